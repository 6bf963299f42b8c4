/*
 * Tests WtcTuxeduImp on beans built from TestTool's WTC class, which has a controlinfo block plus
 * random properties filled by initIn. One test only parses the parameters. The other also feeds
 * the produced XML back through parseResult as a reply.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.tuxedu.imp.WtcTuxeduImp;

import java.util.HashMap;

import junit.framework.AssertionFailedError;

import org.apache.commons.beanutils.DynaBean;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import weblogic.wtc.jatmi.TypedString;

public class WtcTuxeduImpTest extends BaseTestCace {

	public WtcTuxeduImpTest() {
		super();
	}

	public WtcTuxeduImpTest(String name) {
		super(name);
	}

	
	public void testparseParas(){
		try{
			DynaBean paras= TestTool.createDynaClassForwtcTest(6).newInstance();
			TestTool.initIn(paras);
			WtcTuxeduImp wti = new WtcTuxeduImp();
			wti.parseParas(paras);
			
		}catch(Exception e){
			// Unlike the other test, no stack trace is printed; only the message goes into the
			// failure.
			throw new junit.framework.AssertionFailedError("错误"+e.getMessage());
		}
	}
	
	public void testPaaserWtcMessage(){
		try{
			
			DynaBean bean =TestTool.createDynaClassForwtcTest(8).newInstance();
			TestTool.initIn(bean);
			WtcTuxeduImp test = new WtcTuxeduImp();
			TypedString set=(TypedString)test.parseParas(bean);
			System.out.println(set);
			Document doc =DocumentHelper.parseText(set.toString());
			Element e = doc.getRootElement();
			// controlinfo is removed both from the XML root and from the property map, so the
			// reply and the TestResult class both hold only the random properties.
			e.remove(e.element("controlinfo"));
			String xml= doc.asXML();
			System.out.println(xml);
			DynaClass  outclass=(DynaClass)bean.getDynaClass();
			HashMap allp=outclass.getAllPropertys();
			allp.remove("controlinfo");
			AbstractDynaClassProperty[] aa=new AbstractDynaClassProperty[allp.size()];
			allp.values().toArray(aa);
			TypedString out= new TypedString(xml);
			test.parseResult(DynaClass.newInstance("TestResult",aa),out);
		}catch(Exception e){
			e.printStackTrace();	
			throw new junit.framework.AssertionFailedError("错误"+e.getMessage());
		}
	}
	public static void main(String[] args){
		
	}
}
