/*
 * Reads an XML request string with Commons Configuration and fills the parser state from four
 * child elements of its root: ControlInfo, PageInfo and ClientInfo become info objects, and
 * PropertyIn becomes the input bean. Each info element is converted with the bean class registered
 * for that name in CommonStaticValue. ControlInfo goes first because it supplies appKey, which the
 * missing-config error reports. Only String input is parsed; Document input is accepted and
 * ignored.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.util.CommonStaticValue;

import java.io.Reader;
import java.io.StringReader;

import org.apache.commons.configuration.XMLConfiguration;
import org.dom4j.Document;

public class CommonParser extends AbstractParser {
	 public void parser(String xmlstr) throws PosonException{
		 XMLConfiguration xmlpara=new XMLConfiguration();
	 	try {
			Reader reader=new StringReader(xmlstr);		
			xmlpara.setEncoding("UTF-8");
			xmlpara.load(reader);
			// A name with no registered handler fails with a config error before its element is
			// read.
			DynaBeanHandler controlHandler= CommonStaticValue.findCommonAppInDynaProperty("ControlInfo");
			if (controlHandler==null)
				throw new ConfigException("10100028","ControlInfo 配置未初始化",null);
			DynaBeanPoson controlBean=ConfigHelper.paraInParas(
				DefaultConfigurationNodeHandler.getSinglerChild(xmlpara.getRoot(), "ControlInfo"),
				 controlHandler.getValueClass());
 
			
			controlInfo=new ControlInfo(controlBean);
			appKey=controlInfo.getAppKey();
			
			DynaBeanHandler PageInfoHandler= CommonStaticValue.findCommonAppInDynaProperty("PageInfo");
			if (PageInfoHandler==null)
				throw new ConfigException("10100029","PageInfo 配置未初始化",null);
			DynaBeanPoson PageInfoBean=ConfigHelper.paraInParas(
					DefaultConfigurationNodeHandler.getSinglerChild(xmlpara.getRoot(), "PageInfo"),
					 PageInfoHandler.getValueClass()); 
			
				 
			pageInfo=new PageInfo(PageInfoBean);
			
			DynaBeanHandler ClientInfoHandler= CommonStaticValue.findCommonAppInDynaProperty("ClientInfo");
			if (ClientInfoHandler==null)
				throw new ConfigException("10100030","ClientInfo 配置未初始化",null);
			DynaBeanPoson ClientInfoBean=ConfigHelper.paraInParas(
					DefaultConfigurationNodeHandler.getSinglerChild(xmlpara.getRoot(), "ClientInfo"),
					 ClientInfoHandler.getValueClass());
			clientInfo=new ClientInfo(ClientInfoBean);
			
			AppConfig acf=getAppConfig();
			if (acf==null)
				throw new ConfigException("10100031","Appkey["+appKey+"] 不存在或者配置错误!",null);
			// The input bean's class is the entity class of the app's configured input, not the
			// full input class.
			this.inBean=ConfigHelper.paraInParas(
					DefaultConfigurationNodeHandler.getSinglerChild(xmlpara.getRoot(), "PropertyIn"),
					 acf.getIn().findEntityDynaClass());
			
		} catch (PosonException e) {
			// Framework exceptions pass through unchanged; any other failure, including malformed
			// XML, is printed and wrapped as 10600003.
			throw e;
		} catch (Exception e) {
			 e.printStackTrace();
			throw new ASException("10600003", "输入App的请求xml格式不对", e);
		}
		
		 
	}
	public void parser(Document xmlstr) throws PosonException{
		 
	}
	/**
	 * Both checks run independently, and an object matching neither type is ignored without error.
	 */
	public void parser(Object o) throws PosonException{
		 if (o instanceof Document)
			 parser((Document)o);
		 if (o instanceof String)
			 parser((String)o);
		 	 
	}
	 
	
 
}
