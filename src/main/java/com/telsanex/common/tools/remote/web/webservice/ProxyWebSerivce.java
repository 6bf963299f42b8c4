package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;

/**
 * Every method reports failure as PosonException. EcssAuthenticationHandler parses the string
 * argument of the single-argument doService for header fields.
 */
public interface ProxyWebSerivce {
	/**
	 * Constants for the int type arguments of getInDynaClass and doService.
	 */
	public final static int IN_CLASS = 1;
	public final static int OUT_CLASS = 2;
	/**
	 * ps级webservice接口 根据请求的字符串返回被请求后的结果字符串
	 * 
	 * @param xmlStr
	 * @return
	 */
	public String doService(String xmlStr) throws PosonException;
	
	/**
	 * 获得指定前缀的入参，出参的对象
	 * @param prefix
	 * @param reqType
	 * @return
	 * @throws PosonException
	 */
	public String getInDynaClass(String prefix, int reqType)throws PosonException;
	
	/**
	 * ps级webservice接口 根据请求的字符串返回被请求后的结果字符串
	 * second为每个报文头要带的服务路由 服务编码表达式1,服务编码表达式2,...
	 * @param xmlStr
	 * @return
	 */
	public String doService(String second,String xmlStr) throws PosonException;
	
	
	/**
	 * ps级webservice接口，根据报文的前缀，选择不同url,进行相应处理
	 * @param xmlStr
	 * @return
	 */
	public String doServiceWithPrefix(String prefix,String xmlStr) throws PosonException;
	
	
	/**
	 * 将拼装好的请求串，由pS代理进行发送，并不进行任务报文的拼装
	 * second为每个报文头要带的服务路由 服务编码表达式1,服务编码表达式2,...
	 * 不用xml而是读每个dyna bean
	 * @param second
	 * @param dynaBean
	 * @param dynaBeanType
	 * @return
	 */
	public Object doService(String second, Object dynaBean,int dynaBeanType) throws PosonException;
	
	
}
