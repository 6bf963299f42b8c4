/*
 * Builds an XFire client proxy for a service interface at a given URL and prepares it for calls:
 * HTTP timeouts, expect-continue turned off, connection limits, and an outbound message handler
 * that the subclass supplies. The two shorter invoke overloads fill in an empty user IP and the
 * default limits of 100 connections per host and 300 in total, then delegate to the full one. Each
 * call builds a fresh service model, proxy and handler, and the caller casts the returned object
 * to the interface it passed in.
 */
package com.telsanex.common.tools.remote.web.webservice;

import java.net.MalformedURLException;

import org.apache.commons.httpclient.params.HttpClientParams;
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.handler.AbstractHandler;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * 调用WebService入口
 * */
public abstract class AppWebServiceClient {
	/*
	 * 每个主机的最大连接数
	 */
	public final static String DEF_MAX_CONN_PER_HOST = "100";
	/*
	 * 所有请求的最大连接数
	 */
	public final static String DEF_MAX_CONN_TOTAL = "300";

	/**
	 * XFire调用
	 * 
	 */
	public Object invoke(Class c, String url, String name, String pwd,int timeout) throws MalformedURLException {
		 // Passes an empty string as the user IP, which reaches createAutenHandler unchanged.
		 return invoke(c, url, name, pwd, timeout,"");
	}
	
	public Object invoke(Class c, String url, String name, String pwd,
			int timeout, String userIp) throws MalformedURLException {
		return invoke(c, url, name, pwd, timeout, userIp, DEF_MAX_CONN_PER_HOST, DEF_MAX_CONN_TOTAL);
	}

	
	/**
	 * XFire调用
	 * 
	 * 
	 * @param c
	 *            接口类
	 * @param url
	 *            指定目标地址
	 * @param name
	 *            用户名
	 * @param pwd
	 *            密码
	 * @param timeout
	 *            超时时间(发送时过期)
	 * @param userIp
	 *            用户Ip
	 * @return 拼装好超时值，用户信息过的接口
	 * @throws MalformedURLException
	 */
	public Object invoke(Class c, String url, String name, String pwd,
			int timeout, String userIp, String maxConnPerHost, String maxConnTotal)
			throws MalformedURLException {
		// The service model comes from the methods of interface c, and the proxy sends calls on
		// those methods to url.
		Service serviceModel = new ObjectServiceFactory().create(c);
		Object service = new XFireProxyFactory().create(serviceModel, url);
		// Client.getInstance reaches the client behind the proxy, so every setting below applies
		// to calls made through the returned object.
		Client client = Client.getInstance(service);
		// 设置的超时
		HttpClientParams params = new HttpClientParams();
		  params.setParameter("http.protocol.expect-continue", false);
		// The same int timeout feeds all three settings: as a Long for the connection-manager
		// wait, as an Integer for the socket, and directly on the client.
		params.setParameter("http.connection-manager.timeout", new Long(Long.parseLong(timeout + "")));
		params.setParameter("http.socket.timeout", new Integer(timeout));
		client.setTimeout(timeout);
		client.setProperty("httpClient.params", params);
		// 设置超时和禁止发送100链接验证,//设置总并发数//设置每个主机的最大并发数
		client.setProperty("http.timeout", timeout + "");
		client.setProperty("disable.expect-continue", "true");
		client.setProperty("max.total.connections", maxConnTotal);
		client.setProperty("max.connections.per.host", maxConnPerHost);
		
		// 消息拦截器,用户验证
		AbstractHandler messageAuth = createAutenHandler(name, pwd, userIp);
		// Registered as an out handler, so it runs on each outgoing request sent through this
		// proxy.
		client.addOutHandler(messageAuth);

		return service;
	}
	
	/**
	 * 由子类创建用户验证的消息拦截器
	 */
	public abstract AbstractHandler createAutenHandler(String name, String pwd, String userIp);
}
