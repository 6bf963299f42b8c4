/*
 * Sends a request body inside a SOAP envelope and returns the reply's Fault or its first payload
 * element as XML. execute accepts a DynaBean, which the interface type's parseParas turns into a
 * string, or a String or WebLogic TypedString used directly. callVsop reads the URL and timeouts
 * from area configuration, inserts the body into the envelope template and calls callWebService.
 * callWebService posts the envelope, parses the reply and picks the fragment to return.
 * IVRWsQueueExcuter runs the same execute on a thread pool.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import weblogic.wtc.jatmi.TypedString;

public class IVRWsExcuter extends AbstractExcuter{
	private static final Logger log = Logger.getLogger(IVRWsExcuter.class);
	@Override
	public Object execute(Map inits, Object paras) throws PosonException {
		// A TypedString is reduced to its toString text; unsupported types are logged at debug
		// level and yield null.
		if(paras instanceof DynaBean)return execute(inits,(DynaBean)paras);
		else if(paras instanceof String)return callVsop((String)paras);
		else if(paras instanceof TypedString)return callVsop(((TypedString)paras).toString());
		else{
			log.debug("不支持ESB webservice请求参数类型！");
			return null;
		}
	}
	@Override
	public Object execute(Map inits, DynaBean paras) throws PosonException {

		// This signature declares PosonException, so a parsing failure propagates unwrapped.
		String queryWsParam=	(String)getInterfaceType().parseParas(paras);
		return callVsop(queryWsParam);
	}
	
	protected String callVsop(String queryWsParam) throws PosonException
	{
		try {
			String url=getAreaCfg("web.service.ws.url");
			// Both timeouts default to 100 ms when unset, and the parse fallbacks below also leave
			// 100 ms, so soTimeout "1s" stays at 100.
			String connectionTime=StringUtil.handleNULL(getAreaCfg("web.service.ws.connectionTime"),"100");
			String soTimeout=StringUtil.handleNULL(getAreaCfg("web.service.ws.soTimeout"),"100");
			int contime=100;
			try
			{
				contime=Integer.parseInt(connectionTime);
			}catch(Exception e){}
			int revTimeout=100;
			try
			{
				revTimeout=Integer.parseInt(soTimeout);
			}catch(Exception e){}
				
			String msgFormat = StringUtil.handleNULL(getAreaCfg("web.service.vsop.msg"),"<?xml version=\"1.0\" encoding=\"gb2312\" ?><soapenv:Envelope"
					+ "\txmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					 +"\txmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
					+ "\txmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
					+"	<soapenv:Body>{SessionBody}</soapenv:Body>"
					+"</soapenv:Envelope>");
			// Only {SessionBody} is substituted here; any other placeholder in a configured
			// template is sent as written.
			String msg=msgFormat.replace("{SessionBody}",queryWsParam);
			String result=callWebService(url, msg, contime,revTimeout);
			
			return result;
						
		} catch (Exception e) {
			log.error("ESB服务接口服务错误!",e);
			// Every exception from building or sending the request leaves as PosonException
			// O00202.
			throw new PosonException("O00202","ESB服务接口服务错误!",e);
		}
	}

	/**
	 * Posts the envelope as UTF-8 text/xml with an empty SOAPAction header and the given
	 * millisecond timeouts, on a client created for this call alone. The reply is parsed with
	 * DOCTYPE declarations rejected, and the root element's namespace prefix is reused to locate
	 * Body and Fault, so any envelope prefix matches.
	 */
	public String callWebService(String url,String requestStr,int connectionTime,int soTimeout)
	throws Exception
	{
		PostMethod post = new PostMethod(url);
		if(log.isDebugEnabled())
			log.debug("vsop 接口调用参数:\n"+requestStr);
		   RequestEntity entity = new StringRequestEntity(requestStr,
				   "text/xml", "UTF-8");		
		   post.setRequestEntity(entity);
		HttpClient httpclient = new HttpClient(new HttpClientParams(), new SimpleHttpConnectionManager());
		String result = "";

		try
		{
			 httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTime);
			 httpclient.getHttpConnectionManager().getParams().setSoTimeout(soTimeout);
			 List<Header> headers = new ArrayList<Header>();
			 headers.add(new Header("SOAPAction", ""));
			 httpclient.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
			 
			 httpclient.executeMethod(post);
			
			result = post.getResponseBodyAsString();
			if(log.isDebugEnabled())
				log.debug("vsop 接口调用结果:\n"+result);
			
			SAXReader reader=new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc=reader.read(new StringReader(result));
			String prefix=doc.getRootElement().getNamespacePrefix();
			Element elmBody=(Element)doc.getRootElement().selectSingleNode(prefix+":Body");
			// A Fault is returned as XML text rather than thrown, so callers must inspect the
			// string to tell errors from data.
			if(elmBody.selectSingleNode(prefix+":Fault")!=null)
			{
				result=elmBody.selectSingleNode(prefix+":Fault").asXML();
			}else
			{
				// Prefer the first grandchild of Body, fall back to its first child
				Node node=elmBody.selectSingleNode("*[1]/*[1]");
				if(node==null)
				{
					node=elmBody.selectSingleNode("*[1]");	
				}
				// If Body has no element children, node stays null and asXML throws, which
				// callVsop reports as O00202.
				result=node.asXML();
			}
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			
			// Each cleanup step is caught separately, so a release error cannot mask the result or
			// the original exception.
			try {
				post.releaseConnection();	
				
			} catch (Exception e) {
					
			}
			
			try {
				
				    httpclient.getHttpConnectionManager().closeIdleConnections(0);
					httpclient = null;
				
			} catch (Exception e) {
					
			}
			
		}
		
		return result;
	}
	/**
	 * Checks the prefix and first-child lookups against a sample reply: it prints soap, the Body
	 * XML, and SubscribeToVSOPResp, the local name of Body's first element.
	 */
	public static void main(String[] args) {
		String result="<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" +
						"   <soap:Body xmlns:ns1=\"http://www.mbossvsop.com.cn/vsop\">" +
						"      <ns2:SubscribeToVSOPResp xmlns:ns2=\"http://www.mbossvsop.com.cn/vsop\">" +
						"         <response><![CDATA[<Response><SubscribeToVSOPResp><StreamingNo>2011021812580014</StreamingNo>" +
						"<ResultCode>-1</ResultCode>" +
						"<ResultDesc>重复接收订单！</ResultDesc>" +
						"</SubscribeToVSOPResp>" +
						"</Response>]]>" +
						"</response>" +
						"      </ns2:SubscribeToVSOPResp>" +
						"   </soap:Body>" +
						"</soap:Envelope>";
		try {
			Document doc=DocumentHelper.parseText(result);
			String prefix=doc.getRootElement().getNamespacePrefix();
			System.out.println(prefix);
			Element elmBody=(Element)doc.getRootElement().selectSingleNode(prefix+":Body");
			System.out.println(elmBody.asXML());
			Element l=(Element)elmBody.selectSingleNode("*[1]");
			System.out.println(l.getName());
		} catch (DocumentException e) {
		
			e.printStackTrace();
		}
	}
	

}
