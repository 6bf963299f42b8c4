/*
 * Sends one HTTP request built from a parameter string and returns the response body as text. Both
 * execute entry points end in excuteHttp: a String argument goes straight through, while a
 * DynaBean is first turned into the string by the interface type's parseParas. excuteHttp reads
 * the method, URL, timeouts and parameter type from area configuration, and takes its request
 * headers from the inits map. HttpException and IOException are printed and the call returns null.
 */
package com.telsanex.common.frame.it.exe.http;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util2.StringUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.log4j.Logger;

public class HttpExcuter extends AbstractExcuter  {

	private static final Logger log = Logger.getLogger(HttpExcuter.class);
	public HttpExcuter()
	{
	}
	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException {
		// Arguments that are neither a DynaBean nor a String fall through and return null.
		if(oriParas instanceof DynaBean)
		{
			return execute(inits,(DynaBean)oriParas);
		}
		else if(oriParas instanceof String)
		{
			try{
				return excuteHttp((String)oriParas,inits);
			}catch(HttpException e)
			{
				e.printStackTrace();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}

		return null;
	}
	@Override
	public Object execute(Map inits, DynaBean paras) {
		try{
			// The parsed value is cast to String, so parseParas must produce a string for this
			// path.
			Object param=getInterfaceType().parseParas(paras);
	
			return excuteHttp((String)param,inits);
		}catch(PosonException e)
		{
			e.printStackTrace();
		}
		catch(HttpException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Each inits key starting with "http.header." becomes a header named by the rest of the key;
	 * for example, "http.header.Accept" becomes header "Accept". Keys and matching values must be
	 * Strings. Null inits gives an empty list.
	 */
	private List<Header> createHeader(Map inits)
	{
		List<Header> headers = new ArrayList<Header>();
		if(inits!=null)
		{
			Iterator it= inits.entrySet().iterator();
			while(it.hasNext())
			{
				Map.Entry e=(Map.Entry)it.next();
				String key=(String)e.getKey();
				String headerStart="http.header.";
				if(key.startsWith(headerStart))
				{
					String headerName=key.substring(headerStart.length());
					headers.add(new Header(headerName,(String)e.getValue()));
				}

			}
			return headers;
		}
		else
		{
			return headers;
		}
	}
	private Object excuteHttp(String param,Map inits)throws HttpException, IOException
	{
		String method=getAreaCfg("http.method");
		HttpClient client=new HttpClient(new HttpClientParams(),new SimpleHttpConnectionManager());
		List<Header> headers = createHeader(inits);

		HttpMethod httpMethod=null;
		String url=getAreaCfg("http.url");
		String intetimo=getAreaCfg("http.connectionTimeout");
		String sotimo=getAreaCfg("http.soTimeout");
		// These defaults (10 s connect, 60 s read) stay in force when a configured value is
		// missing or not numeric; the parse exception is only logged.
		int connectionTimeout=10000;
		int soTimeout=60000;
		try{
			connectionTimeout=Integer.parseInt(intetimo);
		}catch(Exception e)
		{
			log.error(e.getMessage(),e);
		}
		try{
			soTimeout=Integer.parseInt(sotimo);
		}catch(Exception e)
		{
			log.error(e.getMessage(),e);
		}
		// The headers are set as host-level default headers, so they are sent with the request
		// whether it is a GET or a POST.
		client.getHostConfiguration().getParams().setParameter("http.default-headers", headers);
		// Only "post" in any letter case selects POST; any other value, or no value, uses GET.
		if(method!=null && "post".equals(method.toLowerCase()))
		{
			List partList = new ArrayList();
			PostMethod httpPostMethod = new PostMethod(url);
			httpMethod=httpPostMethod;
			String paramType=getAreaCfg("http.paramType");
			// With "StringPart", the parameter string is sent unchanged as the raw request body.
			if("StringPart".equals(paramType))
			{
				StringRequestEntity stringEntity =new StringRequestEntity(param);

				httpPostMethod.setRequestEntity(stringEntity);
			}
			else if(param!=null)
			{
				String[] splits=param.split("&");
				for(int i=0;i<splits.length;i++)
				{
					if(!StringUtil.isEmpty(splits[i]))
					{
						// A segment is kept only when it splits into exactly two parts. For
						// example, "a=1&b&c=x=y" yields only a=1. Only the value is URL-decoded as
						// UTF-8, not the name.
						String[] nameValue=splits[i].split("=");
						if(nameValue!=null && nameValue.length==2)
						{
							NameValuePair pair=new NameValuePair(nameValue[0],URLDecoder.decode(nameValue[1],"UTF-8"));
							partList.add(pair); 
						}
					}
				}

			}
			// The form body is set only if at least one pair was parsed.
			if (partList.size()!=0){
		    	NameValuePair[] parametersBody =new NameValuePair[partList.size()];
			    for (int i =0; i < parametersBody.length; i++)
			    {
			    	parametersBody[i]=(NameValuePair)partList.get(i);

			    }	
			    httpPostMethod.setRequestBody(parametersBody);
		    }
		}
		else
		{
			// The parameter string is joined with "&" if the URL already has a query, otherwise
			// with "?".
			if(url!=null && url.indexOf("?")!=-1)
			{
				url=url+"&"+param;
			}
			else if(url!=null)
			{
				url=url+"?"+param;
			}
			httpMethod=new GetMethod(url);
		}
		client.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTimeout);
		client.getHttpConnectionManager().getParams().setSoTimeout(soTimeout);
		try{
			client.executeMethod(httpMethod);
			return httpMethod.getResponseBodyAsString();
		}finally
		{
			// Runs even when executeMethod throws. It frees the connection and shuts down the
			// connection manager, which was created for this one call.
			httpMethod.releaseConnection();
			((SimpleHttpConnectionManager)client.getHttpConnectionManager()).shutdown();
		}
	}
	public static void main(String[] ags)
	{

	}


}
