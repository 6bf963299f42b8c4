/*
 * Sends a request body to a SOAP endpoint and returns a chosen fragment of the reply. execute gets
 * the body as XML in one of two ways: it turns a DynaBean into XML through the interface type's
 * parseParas, or it takes a String as it is. callWS then reads the URL, timeouts, result path and
 * SOAPAction from area configuration, fills the envelope template's brace placeholders and hands
 * the finished envelope to callWebService. callWebService posts the envelope, parses the response
 * and returns either the SOAP Fault element or the node at the configured result path. getTag
 * lists the template's placeholders, and INASWsQueueExcuter runs the same execute on a thread
 * pool.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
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
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class INASWsExcuter extends AbstractExcuter{

	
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
			return callWS(xml);
		}catch(PosonException e)
		{
			e.printStackTrace();		
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public Object execute(Map inits, Object oriParas)throws PosonException {
		if(oriParas instanceof DynaBean)return execute(inits,(DynaBean)oriParas);
		if(oriParas instanceof String)return callWS((String)oriParas);
		return null;
	}
	
	protected String callWS(String xml)
	throws PosonException{
		try
		{
			String url=getAreaCfg("web.service.ws.url");
			String connectionTime=StringUtil.handleNULL(getAreaCfg("web.service.ws.connectionTime"),"60000");
			String soTimeout=StringUtil.handleNULL(getAreaCfg("web.service.ws.soTimeout"),"60000");
			String resultLevel=getAreaCfg("web.service.ws.resultLevel");
			String SOAPAction=StringUtil.handleNULL(getAreaCfg("web.service.ws.soapAction"));
			
			// An unparsable timeout keeps this fallback: connectionTime "abc" makes
			// Integer.parseInt throw, which leaves 100 ms instead of the configured value or the
			// 60000 default.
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
			
			
			// A configured template replaces the built-in envelope; either way its {name}
			// placeholders are resolved by the loop below.
			String msgFormat = StringUtil.handleNULL(getAreaCfg("web.service.vsop.msg"),"<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
					+"	<SOAP-ENV:Header>"
					+"	<Username xmlns =\"http://ispp.com.cn/ispp_spi/\">{web.service.ws.userName}</Username>"
					+"<Password xmlns =\"http://ispp.com.cn/ispp_spi/\">{web.service.ws.password}</Password>"
					+"<MessageID xmlns =\"http://ispp.com.cn/ispp_spi/\">{MessageId}</MessageID>"
					+"<Address xmlns =\"http://ispp.com.cn/ispp_spi/\">{web.service.ws.address}</Address>"
					+"	</SOAP-ENV:Header>"
					+"	<SOAP-ENV:Body><m:WorkOrderMsgSYN xmlns:m=\"http://ispp.com.cn/ispp_spi/\">{SessionBody}</m:WorkOrderMsgSYN></SOAP-ENV:Body></SOAP-ENV:Envelope>");
			
			// Fill each {placeholder}: message id, DATE:pattern, request body, or the area config value of that name
			List paraList = getTag(msgFormat, "{", "}");
			// The tag list is taken before any replacement, so braces inside substituted values
			// are not scanned as new tags. String.replace swaps every occurrence, so a repeated
			// placeholder is filled on its first pass and later passes change nothing. A config
			// name with no value leaves its placeholder in the text.
			for (int i = 0; i < paraList.size(); i ++){
				if ("MessageId".equals(paraList.get(i))){
					msgFormat = msgFormat.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
				}else if (paraList.get(i) != null && paraList.get(i).toString().startsWith("DATE:")){
					// A tag such as DATE:yyyyMMdd yields the pattern yyyyMMdd; if formatting
					// fails, the error is printed and the placeholder stays.
					String pattern = paraList.get(i).toString().replace("DATE:", "");
					try{
						String DateStr = DateUtil.convertDateToString(new Date(), pattern);
						msgFormat = msgFormat.replace("{" + paraList.get(i) + "}", DateStr);
					}catch(Exception e){
						e.printStackTrace();
					}
				} else if ("SessionBody".equals(paraList.get(i))) {
					msgFormat = msgFormat.replace("{SessionBody}", xml);
				} else {
					String areacfg=getAreaCfg((String)paraList.get(i));
					if (areacfg != null)
						msgFormat = msgFormat.replace("{" + paraList.get(i) + "}", areacfg);
				}
			}
			// Any exception from this call or from building the envelope is logged and turned into
			// PosonException code O00202.
			String result=callWebService(url, msgFormat, contime, revTimeout, resultLevel, SOAPAction);
			
			return result;			
		}catch(Exception e)
		{
			log.error("INAS服务接口服务错误!",e);
			throw new PosonException("O00202","INAS服务接口服务错误!",e);
		}
		
	}
	
	/**
	 * Posts the envelope as UTF-8 text/xml with the given SOAPAction header and millisecond
	 * timeouts, then narrows the reply. The root element's own namespace prefix is reused to
	 * locate Body and Fault, so replies with any envelope prefix match.
	 */
	public String callWebService(String url,String requestStr,int connectionTime,int soTimeout,String resultLevel,String SOAPAction)
	throws Exception
	{
		PostMethod post = new PostMethod(url);

		if(log.isDebugEnabled())
			log.debug("INAS 接口调用参数:\n"+requestStr);
		   RequestEntity entity = new StringRequestEntity(requestStr,
				   "text/xml", "UTF-8");		
		   post.setRequestEntity(entity);
		// A fresh client with its own SimpleHttpConnectionManager is built for each call, so the
		// timeouts set below affect only this request.
		HttpClient httpclient = new HttpClient(new HttpClientParams(), new SimpleHttpConnectionManager());
		String result = "";

		try
		{
			 httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTime);
			 httpclient.getHttpConnectionManager().getParams().setSoTimeout(soTimeout);
			 
			 List<Header> headers = new ArrayList<Header>();
			 headers.add(new Header("SOAPAction", SOAPAction));
			 // The SOAPAction header is supplied as a default header through the host
			 // configuration parameters rather than on the post itself.
			 httpclient.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
			 
			 httpclient.executeMethod(post);
			
			result = post.getResponseBodyAsString();
			if(log.isDebugEnabled())
				log.debug("INAS 接口调用结果:\n"+result);
			
			SAXReader reader=new SAXReader();
			// DOCTYPE declarations in the reply are rejected, so a response carrying one fails
			// parsing and the exception propagates.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc=reader.read(new StringReader(result));
			String prefix=doc.getRootElement().getNamespacePrefix();
			Element elmBody=(Element)doc.getRootElement().selectSingleNode(prefix+":Body");
			// A Fault takes precedence: its XML is returned as the result string instead of being
			// raised as an error.
			if(elmBody.selectSingleNode(prefix+":Fault")!=null)
			{
				result=elmBody.selectSingleNode(prefix+":Fault").asXML();
			}else
			{
				// resultLevel is an XPath relative to Body. If it selects nothing, node is null,
				// asXML throws, and callWS reports the failure as O00202.
				Node node=elmBody.selectSingleNode(resultLevel);
				result=node.asXML();
			}
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}finally
		{
			
			// Each cleanup step has its own catch, so an error while releasing cannot replace the
			// result or the original exception.
			try {
				post.releaseConnection();	
				
			} catch (Exception e) {
					
			}
			
			try {
				
				    // An idle time of 0 closes the connection left open by this call.
				    httpclient.getHttpConnectionManager().closeIdleConnections(0);
					httpclient = null;
				
			} catch (Exception e) {
					
			}
			
		}
		
		return result;
		
	}
	
	
	// Collects the texts found between each start and end marker, in order
	public List getTag(String msg, String start, String end){
		List list = new ArrayList();
		
		int index = -1;
		// String.indexOf treats the negative fromIndex as 0, so the first search starts at the
		// beginning. In sadfjladsjfk{abc}{efg}sadsaf the first { is at 12 and } is at 16, giving
		// abc and resuming at 17. The next pair gives efg and the search resumes at 22, where no {
		// remains.
		while ((index = msg.indexOf(start, index)) != -1){
			int endIndex = -1;
			// A start marker with no later end marker is skipped by its own length, so the loop
			// still ends. Nesting is not tracked, so {a{b} yields a{b, and {} yields an empty
			// string.
			if ((endIndex = msg.indexOf(end, index + start.length())) != -1){
				list.add(msg.substring(index + start.length(), endIndex));
				index = endIndex + end.length();
			}else {
				index += start.length();
			}
		}
		
		return list;
	}
	
	public static void main(String[] ags){
		// Prints abc and efg, one per line.
		List l = (new INASWsExcuter()).getTag("sadfjladsjfk{abc}{efg}sadsaf", "{", "}");
		for(int i = 0; i < l.size(); i ++)
			System.out.println(l.get(i));
	}
	
}
