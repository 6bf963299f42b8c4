package com.telsanex.common.frame.util;

/**
 * 调用CNCM(抓取)标准服务: 报文 xml 作为服务方法的唯一字符串参数, 返回结果的文本(StoreDataInfo 报文)
 */
public class WebServiceCncmClientHelper {

	/**
	 * @param url 服务地址
	 * @param soapAction 请求SOAP的名称
	 * @param nameSpace 命名空间
	 * @param method 服务方法名称
	 * @param xml 请求报文(StoreDataInfo)
	 * @return 返回结果的文本，服务出错时为Fault节点的xml
	 * @throws Exception
	 */
	public static String callWebService(String url, String soapAction, String nameSpace, String method, String xml)
			throws Exception {
		return WebServiceClientHelper.callWebService(url, soapAction, nameSpace, method, new String[] { xml },
				WebServiceClientHelper.SOAP_TYPE_3);
	}
}
