/*
 * Standard service that reads its input from the PropertyIn child of a request document, using the
 * input DynaClass of its parameter bean. It renders a result bean as XML under its service name
 * and re-decodes the text when an output encoding conversion is configured. main only assembles a
 * sample mapping string and an instance.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public class DefaultService extends AbstractService {
	
	public DefaultService(){
		super();
	}
	public DefaultService(String serviceName){
		super(serviceName);
	}
	
	public static void main(String[] args){
		StringBuffer sbxml=new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>");
		
		
		sbxml.append("<ServiceMapping name=\"TuxedoJolt1\" type=\"TuxedoJoltExcuter\">");
		sbxml.append("<Init>");
		sbxml.append("<poolName>Testpool</poolName>");
		sbxml.append("<serviceName>TestServiceName</serviceName>");
		sbxml.append("</Init>");
		sbxml.append("<InterFaceType>JoltTuxeduType</InterFaceType>");
		sbxml.append("<Para name=\"para1\">/interfacePara/para1.xml</Para>");
		sbxml.append("<ParaCode>ISO-8859-1</ParaCode>");
		sbxml.append("<ReturnType>OnlyResult</ReturnType>");
		sbxml.append("<Filter>After</Filter>");
		sbxml.append("<Filter>Before</Filter>");
		sbxml.append("<Filter>Exception</Filter>");
		sbxml.append("<InExpression>key</InExpression>");
		sbxml.append("<OutExpression>key</OutExpression>");
		sbxml.append("</ServiceMapping>");
		
		
		DefaultService aa=new DefaultService();
		
		
	}

	@Override
	public DynaBean parseParas(XMLConfiguration doc) throws PosonException {
		 DefaultConfigurationNode PropertyIn=DefaultConfigurationNodeHandler.getSinglerChild(doc.getRoot(),"PropertyIn");
		 DynaClass in=this.getParaMeterBean().getIn();
		 return ConfigHelper.paraInParas(PropertyIn,in);
	}

	@Override
	public String parseResult(DynaBean result) throws PosonException {
		String str=CommonDynaBeanHandler.buildResultXML(getServiceName(),result);
		// When conversion applies, the XML text is encoded with the output encoding and the bytes
		// are decoded with the local encoding. For example, with ISO-8859-1 out and UTF-8 local,
		// each character becomes one byte and those bytes are then read as UTF-8.
		if(needconvertOutEncoding()){
			
			try {
				return new String(str.getBytes(getOutEncoding()),getLoacalEncoding());
			} catch (Exception e) {
				e.printStackTrace();
				throw new ASException("AS10000",e.getMessage(),e);
			}
		}else{
			return str;
		}
	}


}
