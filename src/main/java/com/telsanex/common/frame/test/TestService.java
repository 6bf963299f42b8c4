/*
 * Round-trips a randomly built DynaClass through DefaultService. It fills an instance with test
 * values, serializes it with parseResult using GBK output encoding, and renames the output tags to
 * input tags. It then loads the text into an XMLConfiguration and passes it to parseParas, with
 * the same class attached as input. Any exception becomes a JUnit assertion failure.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.it.control.util.DefaultService;

import java.io.Reader;
import java.io.StringReader;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;

public class TestService extends TestCase {

	public TestService() {
	}

	public TestService(String name) {
		super(name);
	}

	
	public  void  testDefualtServiceInAndOut(){
		try{
		DynaClass input = TestTool.createDynaClass();
		DynaBean out = input.newInstance();
			TestTool.initIn(out);
			DefaultService service = new DefaultService();
			service.setOutEncoding("GBK");
		
			String docStr= service.parseResult(out);
			
			ParaMeterBean in = new ParaMeterBean();
			in.setIn(input);
			
			// Renaming every PropertyOut to PropertyIn turns the serialized output into input-side
			// element names before it is parsed back.
			docStr=docStr.replaceAll("PropertyOut","PropertyIn");
			System.out.println(docStr);
			service.setParaMeterBean(in);
			
		XMLConfiguration doc= new XMLConfiguration();
		 
		 
		 Reader strreadler= new StringReader(docStr);
		 doc.setEncoding("UTF-8");
		 doc.load(strreadler);
		 service.parseParas(doc);
		}catch(Exception e){
			e.printStackTrace();
			// Wrapping the exception in AssertionFailedError with the 错误 prefix makes JUnit report
			// a failure rather than an error.
			throw new junit.framework.AssertionFailedError("错误"+e.getMessage());
		}
		
	}
	
	public static void main(String[] args){
		TestService test = new TestService();
		test.testDefualtServiceInAndOut();
		
	}
}
