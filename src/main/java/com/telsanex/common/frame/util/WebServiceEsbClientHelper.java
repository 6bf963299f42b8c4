/*
 * Calls a SOAP 1.1 service over HTTP POST for the ESB. buildSoapRequestXml wraps the body in an
 * envelope with a WS-Security username token. callWebService posts it with the SOAPAction header
 * and read timeout, then parses the reply. It returns either the Fault element or a chosen node
 * from the reply Body as XML, and releases the connection whether the call succeeds or throws.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.lang.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * ESB对接客户端工具类: 把接口类型组装的报文体放入 SOAP 1.1 请求(用户名密码放在 WS-Security 头中), 返回应答的报文节点
 */
public class WebServiceEsbClientHelper {

	/** ESB 报文体中使用的命名空间前缀, 都指向服务的命名空间 */
	private static final String[] PREFIXES = { "m", "m0", "m1", "m2", "con", "ser" };

	/**
	 * 请求服务方法
	 * @param url 请求的服务的接口
	 * @param soapAction 请求SOAP的名称
	 * @param nameSpace 命名空间
	 * @param method 请求调用的方法名称
	 * @param userName ESB接口请求用户名
	 * @param passWord ESB接口请求密码
	 * @param body 报文体(xml 片段)
	 * @param soapType SOAP_TYPE_1/2/3 时报文体作为字符串参数, 否则直接放入方法节点
	 * @param bodyNodeFlag 不为空时返回 Body 的第一个节点, 否则返回其第一个子节点
	 * @param soTimeout 读超时(毫秒)
	 * @return 应答节点的 xml, 服务出错时为Fault节点的xml
	 * @throws Exception
	 */
	public static String callWebService(String url, String soapAction, String nameSpace, String method,
			String userName, String passWord, String body, String soapType, String bodyNodeFlag, int soTimeout)
			throws Exception {
		String result = null;
		PostMethod post = new PostMethod(url);
		String xmlData = buildSoapRequestXml(nameSpace, method, userName, passWord, body, soapType);
		RequestEntity entity = new StringRequestEntity(xmlData, "text/xml", "UTF-8");
		post.setRequestEntity(entity);
		post.setRequestHeader("SOAPAction", StringUtil.handleNULL(soapAction));
		HttpClient httpclient = new HttpClient();
		// The timeout applies to socket reads on this client, so a silent server raises an
		// exception after soTimeout milliseconds; zero means waiting without limit.
		httpclient.getHttpConnectionManager().getParams().setSoTimeout(soTimeout);
		try {
			// The body is parsed whatever the HTTP status, so a SOAP fault sent with status 500
			// still reaches the Fault branch.
			httpclient.executeMethod(post);
			result = post.getResponseBodyAsString();
			// 禁止 DOCTYPE,防止外部实体注入
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = reader.read(new StringReader(result));
			// The envelope prefix is taken from the reply's root, so Body and Fault are found
			// whether the server uses soapenv, soap or another prefix.
			String prefix = doc.getRootElement().getNamespacePrefix();
			Element elmBody = (Element) doc.getRootElement().selectSingleNode(prefix + ":Body");
			if (elmBody.selectSingleNode(prefix + ":Fault") != null) {
				result = elmBody.selectSingleNode(prefix + ":Fault").asXML();
			} else {
				// With an empty bodyNodeFlag the result is the first child of the Body's first
				// element, usually the return element inside the response wrapper; if that element
				// has no child, the code falls back to the wrapper itself.
				Node node = StringUtil.isEmpty(bodyNodeFlag) ? elmBody.selectSingleNode("*[1]/*[1]") : null;
				if (node == null) {
					// A non-empty flag skips the step above and returns the Body's first element
					// directly.
					node = elmBody.selectSingleNode("*[1]");
				}
				result = node.asXML();
			}
		} finally {
			// Runs even when sending or parsing throws, returning the connection to HttpClient's
			// manager.
			post.releaseConnection();
		}
		return result;
	}

	/**
	 * Builds the request as a string: every prefix in PREFIXES is bound to nameSpace, credentials
	 * are XML-escaped inside the security header, and the method element carries the body in a
	 * form chosen by soapType.
	 */
	private static String buildSoapRequestXml(String nameSpace, String method, String userName, String passWord,
			String body, String soapType) {
		StringBuilder sb = new StringBuilder();
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"");
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		// Six prefixes are declared for one namespace, so bodies written with any of them stay
		// bound when inserted into the envelope.
		for (int i = 0; i < PREFIXES.length; i++)
			sb.append(" xmlns:").append(PREFIXES[i]).append("=\"").append(nameSpace).append('"');
		sb.append("><soapenv:Header>");
		sb.append("<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">");
		sb.append("<wsse:UsernameToken><wsse:Username>").append(StringEscapeUtils.escapeXml(userName)).append("</wsse:Username>");
		sb.append("<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText\">");
		sb.append(StringEscapeUtils.escapeXml(passWord)).append("</wsse:Password></wsse:UsernameToken></wsse:Security>");
		sb.append("</soapenv:Header><soapenv:Body><m:").append(method).append('>');
		if (WebServiceClientHelper.SOAP_TYPE_1.equals(soapType)) {
			// Types 1 to 3 escape the body so it travels as text in a string parameter, for
			// example an angle bracket becomes &lt;. The three differ only in the parameter
			// element's name and type attribute.
			sb.append("<m:in0>").append(StringEscapeUtils.escapeXml(body)).append("</m:in0>");
		} else if (WebServiceClientHelper.SOAP_TYPE_2.equals(soapType)) {
			sb.append("<request>").append(StringEscapeUtils.escapeXml(body)).append("</request>");
		} else if (WebServiceClientHelper.SOAP_TYPE_3.equals(soapType)) {
			sb.append("<in0 xsi:type=\"xsd:string\">").append(StringEscapeUtils.escapeXml(body)).append("</in0>");
		} else {
			// Any other soapType inserts the body unescaped, so it must already be well-formed XML
			// using the declared prefixes.
			sb.append(body);
		}
		sb.append("</m:").append(method).append("></soapenv:Body></soapenv:Envelope>");
		return sb.toString();
	}
}
