/*
 * Turns an XML request string into a service call. The text is parsed into an XMLConfiguration
 * with a builder that has external entities disabled, and the root's ServiceKey attribute selects
 * a service from ConfigCache. In excute, that service runs the document and returns its result
 * text. In buildJavaBeanResult, the PropertyOut section is instead read into the service's output
 * DynaClass and converted to a BillResultBean. Both paths print any exception and return null;
 * main sends a hand-built sample document through excute.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.InterfaceHander;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.test.BillResultBean;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public class DefaultRemote extends AbstractRemote{
	public static void main(String[] args){
		StringBuffer sbxml=new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>");
		
		
		sbxml.append("<InterFaceMapping name=\"TuxedoJolt1\">");
		
		sbxml.append("<PropertyIn>");
		sbxml.append("<COL1 type=\"string\">12345678</COL1>");
		sbxml.append("<COL2 type=\"string\">0</COL2>	");
		sbxml.append("<COL3 type=\"string\">0</COL3>");
		sbxml.append("<COL4 type=\"string\">2</COL4>");
		sbxml.append("<COL5 type=\"string\">0</COL5>");
		sbxml.append("<COLS type=\"string\">5</COLS>");
		sbxml.append("<ROWS type=\"string\">1</ROWS>	");
		sbxml.append("</PropertyIn>	");
		sbxml.append("</InterFaceMapping>");
		
		
		DefaultRemote aa=new DefaultRemote();
		
		aa.excute(sbxml.toString());
		
		
	}

	/**
	 * Builds a document builder that does not resolve external entities.
	 */
	private static DocumentBuilder createSafeDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		// With both external entity features off and reference expansion disabled, the parser
		// neither loads nor expands entity declarations found in the incoming string.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder();
	}

	@Override
	public String excute(String xmlstr) {
		XMLConfiguration doc=new XMLConfiguration();
		Reader inReader=new StringReader(xmlstr);
		try {
			// The builder is installed before load, so the parse uses it rather than a default
			// one.
			doc.setDocumentBuilder(createSafeDocumentBuilder());
			doc.setEncoding("UTF-8");
			doc.load(inReader);
			
			// The ServiceKey attribute on the root element names the configured service to use.
			String serviceName=DefaultConfigurationNodeHandler.valueAttribute(doc.getRoot(), "ServiceKey");
			AbstractService service=ConfigCache.getServices(serviceName);
			String str=service.execute(doc);
			return str;
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers see null for any parse, lookup or execution
		// failure.
		return null;

	}

	public Object buildJavaBeanResult(String xmlstr) {
		XMLConfiguration doc=new XMLConfiguration();
		Reader inReader=new StringReader(xmlstr);
		try {
			doc.setDocumentBuilder(createSafeDocumentBuilder());
			doc.setEncoding("UTF-8");
			doc.load(inReader);
			
			String serviceName=DefaultConfigurationNodeHandler.valueAttribute(doc.getRoot(), "ServiceKey");
			AbstractService service=ConfigCache.getServices(serviceName);
			// This path reads the PropertyOut section into the output class; the service itself is
			// not executed.
			DynaBean bean=parseParas(doc,service,"PropertyOut");
			return getFirstBean(bean);
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	 /**
	  * Fills a new output-class bean from the named child of the root. For each output property it
	  * gathers every child element with that property's name and hands them to the property, which
	  * must be an InterfaceHander, to set its value. For example, a property COL1 with two COL1
	  * elements receives an array of two nodes, and a property with no matching elements receives
	  * an empty array.
	  */
	 private DynaBean parseParas(XMLConfiguration doc,AbstractService service,String nodeName) throws Exception{
		  DefaultConfigurationNode PropertyIn=DefaultConfigurationNodeHandler.getSinglerChild(doc.getRoot(),nodeName);
		  DynaClass out=service.getParaMeterBean().getOut();
		  DynaProperty[] dyp=out.getDynaProperties();
		  DynaBean inBean=out.newInstance();
		  for(int i=0;i<dyp.length;i++){
			  String name=dyp[i].getName();
			  List valuesnode=PropertyIn.getChildren(name);
			  DefaultConfigurationNode[] nodes=new DefaultConfigurationNode[valuesnode.size()];
			  valuesnode.toArray(nodes);
			  InterfaceHander ifh=(InterfaceHander)dyp[i];
			  ifh.setValueFromXml(inBean,nodes);
		  }
		  return inBean;
		  
	  }
	  /**
	   * Converts the bean to a BillResultBean through a JavaBeanHandler bound to the bean's own
	   * DynaClass; a conversion failure is printed and yields null.
	   */
	  private Object getFirstBean(DynaBean bean){
			JavaBeanHandler jbh=new JavaBeanHandler("beanvalue",Object[].class,BillResultBean.class);
			jbh.setValueClass((DynaClass)bean.getDynaClass());
			BillResultBean firstBean=null;
			try {
				firstBean = (BillResultBean)jbh.convertDynaBeanToJavaBean(bean);
			} catch (PosonException e) {
				e.printStackTrace();
			}
			return firstBean;
	  }
				
}
