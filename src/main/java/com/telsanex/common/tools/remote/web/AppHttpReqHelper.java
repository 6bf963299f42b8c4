/*
 * Builds the XML request document for an HTTP-style app call. Request parameters go in first, then
 * client information, then control information carrying the appKey. Both builders start from
 * RequestHandler's default document.
 */
package com.telsanex.common.tools.remote.web;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;


public abstract class AppHttpReqHelper {

	/**
	 * Writes the fixed user name, the fixed password and the given appKey into the document under
	 * the ControlInfo out-parameter paths.
	 */
	public static void addControlMessage(final String appKey, Document doc) {
		RequestHandler.addOutParas(doc, "#ControlInfo#userName#", "appuser");
        RequestHandler.addOutParas(doc, "#ControlInfo#password#", "password");
        RequestHandler.addOutParas(doc, "#ControlInfo#appKey#", appKey);
	}
	public static void addPageMessage(Document doc, int pageNum,
			int pageSize) {
		
	}
	public static void addClientInfo(Document doc,final HttpServletRequest req)
	{
	
	
	
	}
	/**
	 * The caller supplies the parameter map here. The overload below takes it from the servlet
	 * request instead.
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
		// Uses every parameter the request carries, so the request must not be null.
		RequestHandler.parserParaMapToDocument(doc, req.getParameterMap());
		addClientInfo(doc,req);		
		addControlMessage(appKey,doc);
		return doc;
	}

}
