/*
 * Sends parsed request parameters to a web service through WebServiceCncmClientHelper, taking
 * endpoint, SOAP action, namespace and method from area configuration. execute turns the DynaBean
 * into a String via the interface type, then callEs makes the call. Failures in either step
 * surface as RuntimeException.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.util.WebServiceCncmClientHelper;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class CncmWsExcuter extends SimpleWsExcuter{

	@Override
	public Object execute(Map inits, DynaBean paras) {
		try {
			String queryWsParam = (String) getInterfaceType().parseParas(paras);
			return callEs(queryWsParam);
		} catch (PosonException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected String callEs(String queryWsParam) {
		try {
			// No defaults are applied here; whatever getAreaCfg returns for these four keys goes
			// straight to the helper.
			String url = getAreaCfg("web.service.url");
			String soapAction = getAreaCfg("web.service.soapAction");
			String nameSpace = getAreaCfg("web.service.nameSpace");
			String method = getAreaCfg("web.service.method");
			String result = WebServiceCncmClientHelper.callWebService(url,soapAction, nameSpace, method,queryWsParam);
			return result;
		} catch (Exception e) {
			throw new RuntimeException("Web service call failed", e);
		}
	}
}
