/*
 * Fills the parser state from a web mapping request given as an XML String or a dom4j Document.
 * RequestHandler splits the request into common parameters and request parameters. The common ones
 * fill ControlInfo, PageInfo and ClientInfo beans, and the request ones become the input bean
 * under the app config. ControlInfo is read first because its appKey is needed to look up that
 * config when none is set yet.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.exception.ParserWebMappingException;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.tools.remote.util.DynaBeanHelper;
import com.telsanex.common.tools.remote.util.ParaHelper;
import com.telsanex.common.tools.remote.web.RequestHandler;
import com.telsanex.common.util2.StringUtil;

import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;

public class MappingParser extends AbstractParser {
	public static final Logger log = Logger.getLogger(MappingParser.class);

	

	/**
	 * Framework exceptions are rethrown as they are; any other failure is printed and wrapped as
	 * 11200001 with its message appended.
	 */
	private void parser(String xmlstr) throws PosonException {

		try {
			Map commonParas = RequestHandler.parseXMLToOutParas(xmlstr);
			Map requestParas = RequestHandler.paraXMLToParas(xmlstr);
			parser(commonParas, requestParas);

		} catch (PosonException e) {
			throw e;

		} catch (Exception e) {

			e.printStackTrace();
			throw new ParserWebMappingException("11200001", "解析webmapping得xml 错误"
					+ e.getMessage(), e);
		}

	}

	/**
	 * Works like the String form, but also logs the failure before wrapping it.
	 */
	private void parser(Document xmlstr) throws PosonException {
		try {
			Map commonParas = RequestHandler.parseXMLToOutParas(xmlstr);
			Map requestParas = RequestHandler.parseXMLToParas(xmlstr);
			parser(commonParas, requestParas);

		} catch (PosonException e) {
			throw e;

		} catch (Exception e) {

			e.printStackTrace();
			log.error("", e);
			throw new ParserWebMappingException("11200001", "解析webmapping得xml 错误"
					+ e.getMessage(), e);
		}

	}

	/**
	 * Each info bean is built by DynaBeanHelper from the common parameters, using the class
	 * registered for its name.
	 */
	private void parser(Map commonParas, Map requestParas)
			throws PosonException, Exception {

		 DynaBeanHandler controlHandler= CommonStaticValue.findCommonAppInDynaProperty("ControlInfo");
 			DynaBeanPoson controlBean=DynaBeanHelper.parserInput(controlHandler.getValueClass(),"ControlInfo",commonParas);
 			controlInfo=new ControlInfo(controlBean);
			appKey=controlInfo.getAppKey();
			
			DynaBeanHandler PageInfoHandler= CommonStaticValue.findCommonAppInDynaProperty("PageInfo");
			if (PageInfoHandler==null)
				throw new ConfigException("10100029","PageInfo 配置未初始化",null);
			DynaBeanPoson PageInfoBean=DynaBeanHelper.parserInput(PageInfoHandler.getValueClass(),"PageInfo",commonParas); 
			
				 
			pageInfo=new PageInfo(PageInfoBean);
			
			DynaBeanHandler ClientInfoHandler= CommonStaticValue.findCommonAppInDynaProperty("ClientInfo");
			if (ClientInfoHandler==null)
				throw new ConfigException("10100030","ClientInfo 配置未初始化",null);
			DynaBeanPoson ClientInfoBean=DynaBeanHelper.parserInput(ClientInfoHandler.getValueClass(),"ClientInfo",commonParas);
			clientInfo=new ClientInfo(ClientInfoBean);
			// The config is fetched from ConfigCache only when none is set and appKey is
			// non-empty, so a config set beforehand is kept even if the request names another key.
			if (this.getAppConfig()==null&&!StringUtil.isEmpty(this.getAppKey())){
				this.appConfig= ConfigCache.getAppImp(getAppKey());
			}
			AppConfig acf=getAppConfig();

			this.inBean=ParaHelper.convertRequesltParaTODynabean(acf,requestParas);
			 
			  
	}
	/**
	 * Only Document and String inputs are handled; any other type is ignored without error.
	 */
	public void parser(Object o) throws PosonException {

		if (o instanceof Document)
			parser((Document) o);
		if (o instanceof String)
			parser((String) o);

	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

}
