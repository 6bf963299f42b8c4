/*
 * Calls a SOAP service through one of two helper classes, chosen by configuration. execute gets an
 * XML string from a DynaBean through the interface type's parseParas, or takes a String directly.
 * callEs passes that string as the single argument of the configured method, along with the URL,
 * SOAPAction and namespace.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.util.WebServiceClientHelper;
import com.telsanex.common.frame.util.WebServiceGonghuaClientHelper;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class SimpleWsExcuter extends AbstractExcuter{

	
	private static final Logger log = Logger.getLogger(SimpleWsExcuter.class);
	
	
	@Override
	public boolean checkInitPara(Map inits) throws PosonException {

		return true;
	}



	@Override
	public void destroy() {
		

	}

	@Override
	public Object execute(Map inits, DynaBean paras) {
		try
		{
			String xml=(String)getInterfaceType().parseParas(paras);
			// A PosonException from parsing is rethrown inside a RuntimeException because this
			// signature declares none.
			return callEs(xml);
		}catch(PosonException e)
		{
			e.printStackTrace();		
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public Object execute(Map inits, Object oriParas)throws PosonException {
		if(oriParas instanceof DynaBean)return execute(inits,(DynaBean)oriParas);
		// Any other parameter type, including null, returns null.
		if(oriParas instanceof String)return callEs((String)oriParas);
		return null;
	}
	
	protected String callEs(String xml)
	{
		try
		{
			String url=getAreaCfg("web.service.url");
			String soapAction=getAreaCfg("web.service.soapAction");
			String nameSpace=getAreaCfg("web.service.nameSpace");
			String method=getAreaCfg("web.service.method");
			String soapType=getAreaCfg("web.service.soapType");
			String result =null;
			// Only SOAP_TYPE_GONGHUA goes to the Gonghua helper, which also takes
			// web.service.processName. Any other value, null included, is passed on as soapType to
			// WebServiceClientHelper.
			if(soapType!=null&&soapType.equals(SimpleWsConstants.SOAP_TYPE_GONGHUA))
			{
				String processName=getAreaCfg("web.service.processName");
				result=WebServiceGonghuaClientHelper.callWebService(url, soapAction, nameSpace, method, new String[]{xml},processName);
				System.out.println("00000"+result);
			}
			else
			{
				result=WebServiceClientHelper.callWebService(url, soapAction, nameSpace, method, new String[]{xml},soapType);
			}
			
			
			return result;		
		}catch(Exception e)
		{
			// Failures are logged and rethrown unchecked, not as PosonException.
			log.error("web service call failed", e);
			throw new RuntimeException(e);
		}
	}
	
	
	
}
