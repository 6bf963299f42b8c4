/*
 * Posts a request body to a configured HTTP endpoint with a SOAPAction header and returns the
 * response body as a String. Both execute overloads reduce their input to a String and pass it to
 * callEs. callEs reads URL, action, content type, charset and timeouts from area configuration and
 * opens a new HttpClient for each call. The POST connection is released in finally after both
 * success and failure.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util2.StringUtil;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.log4j.Logger;

/**
 *通用Wsclient对接外围服务
 */
public class CommonWsExcuter extends AbstractExcuter{

	private static final Logger log = Logger.getLogger(CommonWsExcuter.class);
	/**
	 * input will be String or DynaBean
	 * output will be the content which has been post to url
	 */
	public Object execute(Map inits, DynaBean paras) {
		try {
			String xml = (String) getInterfaceType().parseParas(paras);
			return callEs(xml);
		} catch (PosonException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Unlike the DynaBean overload, parsing failures here propagate as PosonException. A String is
	 * sent unchanged, and any other type returns null without a request.
	 */
	public Object execute(Map inits, Object oriParas) throws PosonException {
		if(oriParas instanceof DynaBean){
			return callEs((String) getInterfaceType().parseParas((DynaBean)oriParas));
		}else if(oriParas instanceof String){
			return callEs((String)oriParas);
		}
		return null;
	}

	protected String callEs(String xml)throws PosonException {
		String url = getAreaCfg("web.service.url");
		//可以为空
		String soapAction = StringUtil.handleNULL(getAreaCfg("web.service.soapAction"));
		String contentType = StringUtil.handleNULL(getAreaCfg("web.service.contentType"),"text/xml");
		String charset = StringUtil.handleNULL(getAreaCfg("web.service.charset"),"UTF-8");
		String connectionTime = StringUtil.handleNULL(getAreaCfg("web.service.connectionTime"),"60000");
		String soTimeout = StringUtil.handleNULL(getAreaCfg("web.service.soTimeout"),"60000");
		// 100 ms is used only if the configured value cannot be parsed as an integer, for example
		// "60s"; parse errors are swallowed.
		int contime = 100;
		try{
			contime = Integer.parseInt(connectionTime);
		}catch(Exception e){
			
		}
		int revTimeout = 100;
		try{
			revTimeout =  Integer.parseInt(soTimeout);
		}catch(Exception e){
			
		}
		String result = null;
		PostMethod post = new PostMethod(url);
		HttpClient httpclient = new HttpClient();
		try {
			httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(contime);
			httpclient.getHttpConnectionManager().getParams().setSoTimeout(revTimeout);
			if(log.isDebugEnabled()){
				log.debug("url:"+url);
				log.debug("soapAction:"+soapAction);
				log.debug("contentType:"+contentType);
				log.debug("charset:"+charset);
				log.debug("input xml:"+xml);
				log.debug("contime" + contime);
				log.debug("revTimeout:"+revTimeout);
			}
			// Any exception from building, sending or reading the request, such as an unreachable
			// URL or a socket timeout, is caught below and rethrown as PosonException carrying its
			// message.
			RequestEntity entity = new StringRequestEntity(xml,contentType,charset);
			post.setRequestEntity(entity);
			post.setRequestHeader("SOAPAction", soapAction);
			httpclient.executeMethod(post);
			result = post.getResponseBodyAsString();
			if(log.isDebugEnabled()){
				log.debug("output xml:"+result);
			}	
		}catch (Exception ex) {
			ex.printStackTrace();
			throw new PosonException(ex.getMessage(),ex.getMessage(),ex);
		} finally{
			post.releaseConnection();
		}
		return result;
	}

}
