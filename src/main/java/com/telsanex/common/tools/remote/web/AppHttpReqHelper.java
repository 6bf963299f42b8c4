/*
 * Builds a dom4j request document for a remote application call: default parameters are created
 * first, request parameters are copied in, then client information and control credentials are
 * added. Credentials come from the server configuration registered for the app key.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.tools.remote.cfg.AppServer;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.util2.StringUtil;

import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;


public abstract class AppHttpReqHelper {

	public static void addControlMessage(final String appKey, Document doc) {
		// 用户名和密码取自应用服务器的配置(webInit.properties)
		AppServer server = AppServerHelper.getAppServerByAppkey(appKey);
		// When no server is registered under appKey, the default server's init properties are used
		// instead.
		Properties inits = (server == null ? AppServerHelper.getDefaultAppServer() : server).getInits();
		RequestHandler.addOutParas(doc, "#ControlInfo#userName#", StringUtil.handleNULL(inits.getProperty("userName")));
        RequestHandler.addOutParas(doc, "#ControlInfo#password#", StringUtil.handleNULL(inits.getProperty("password")));
        // The caller's appKey is written even when it matched no server.
        RequestHandler.addOutParas(doc, "#ControlInfo#appKey#", appKey);
	}
	public static void addPageMessage(Document doc, int pageNum,
			int pageSize) {
		
	}
	public static void addClientInfo(Document doc,final HttpServletRequest req)
	{
	
	
	
	}
	/**
	 * Uses the supplied map instead of the servlet request's own parameters.
	 */
	public static Document createAppHttpRequestXML(String appKey,Map requestParas, final HttpServletRequest req){
		Document doc=RequestHandler.createDefaultParas();
		RequestHandler.parserParaMapToDocument(doc, requestParas);
		addClientInfo(doc,req);		
		addControlMessage(appKey,doc);
		return doc;
	}
	public static Document createAppHttpRequestXML(String appKey, final HttpServletRequest req){
		Document doc=RequestHandler.createDefaultParas();
		// Parameters come straight from the servlet request.
		RequestHandler.parserParaMapToDocument(doc, req.getParameterMap());
		addClientInfo(doc,req);		
		addControlMessage(appKey,doc);
		return doc;
	}

}
