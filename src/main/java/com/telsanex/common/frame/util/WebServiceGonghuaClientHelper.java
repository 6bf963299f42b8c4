/*
 * Sends one SOAP request over HTTP POST and returns the useful part of the reply. callWebService
 * has buildSoapRequestXml write the envelope, posts it as UTF-8 text/xml with the given SOAPAction
 * header, and parses the reply with dom4j. It returns the Fault element's XML when the Body holds
 * a Fault, and otherwise the text of the first result element. The connection is released in every
 * case, including when an exception is thrown.
 */
package com.telsanex.common.frame.util;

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
 * 该类封装从kms调用标准服务接口的底层功能，其中包括创建soap xml消息，发送请求到标准服务，接受并解析标准服务的返回
 */
public class WebServiceGonghuaClientHelper {

	/**
	 * 调用标准服务接口
	 * 
	 * @param url 标准服务的SOAP请求地址，例如：http://localhost:8080/BPMService/services/BPMInterfaceWS
	 * @param soapAction 设置HTTP请求头中的soapAction属性，soapAction用来让SOAP server找到正确的SOAP的功能名称，
	 *             注，如果这个值为null，那么服务器端首先检查是否有对应的soapAction方法，如果有则调用该方法，如果没有则用反射机制根据传入的参数名来找到需要调用的API
	 * @param nameSpace 标准服务中的命名空间，例如： http://localhost:8080/BPMService/services/BPMInterfaceWS
	 * @param method 调用标准服务中的哪个方法，例如：ProcessOrder 方法参数说明
	 * @param args 参数说明，
	 *            在正常情况下传入一个string，该string是一个xml，是要处理的流程实例的参数
	 * @param processName 调用API的类名称，例如：ProcessOrder , KnowledgeService,GetRight等
	 * @return 返回结果的文本，服务出错时为Fault节点的xml
	 */
	public static String callWebService(String url, String soapAction,
			String nameSpace, String method, String[] args,
			String processName) throws Exception {
		String result = null;
		// args[0] is read here and again in buildSoapRequestXml, so args must hold at least one
		// element; an empty array fails before any request is sent.
		System.out.println("soapppppppppp:" + args[0]);

		PostMethod post = new PostMethod(url); // 请求地址
		// 构建SOAP消息体的请求xml
		String xmlData = buildSoapRequestXml(nameSpace, method, args,
				processName);
		RequestEntity entity = new StringRequestEntity(xmlData, // 构建请求体
				"text/xml", "UTF-8");
		post.setRequestEntity(entity);
		post.setRequestHeader("SOAPAction", soapAction); // 对应HTTP请求头的SOAPAction属性
		HttpClient httpclient = new HttpClient();
		try {
			// The HTTP status is not checked; any response body, error pages included, goes
			// straight to the XML parser.
			httpclient.executeMethod(post); // 执行调用
			result = post.getResponseBodyAsString(); // 解析服务器端响应
			// 解析执行结果，从SOAP消息结果中抽取对应的数值，将抽取后的结果做为最终结果返回
			{
				SAXReader reader = new SAXReader();
				// SOAP消息不含DTD，禁止DOCTYPE以防止外部实体注入
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document doc = reader.read(new StringReader(result));
				// Body and Fault are looked up with the same namespace prefix as the envelope
				// root, so the reply has to use a prefixed envelope such as soapenv:Envelope.
				String prefix = doc.getRootElement().getNamespacePrefix();
				// 找第一层的body节点
				Element elmBody = (Element) doc.getRootElement()
						.selectSingleNode(prefix + ':' + "Body");
				// 如果服务出现异常，则取出异常信息
				if (elmBody.selectSingleNode(prefix + ':' + "Fault") != null) {
					// 得到异常信息的xml
					result = elmBody.selectSingleNode(prefix + ':' + "Fault")
							.asXML();
				} else {
					// 取出body中的第一个元素
					Node node = elmBody.selectSingleNode("*[1]/*[1]");// ns1:ProcessOrderResponse
					// When the first body element has no child element, its own text is returned
					// instead.
					if (node == null) {
						node = elmBody.selectSingleNode("*[1]");
					}
					result = node.getText();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// The original exception is rethrown after printing, so callers see the real failure;
			// the finally block still releases the connection.
			throw ex;
		} finally {
			post.releaseConnection();
		}
		return result;
	}

	/**
	 * 构建SOAP消息体的请求xml
	 * 
	 * @param nameSpace 标准服务中的命名空间，例如： http://localhost:8080/BPMService/services/BPMInterfaceWS
	 * @param method 调用标准服务中的哪个方法，例如：ProcessOrder 方法参数说明
	 * @param args 第一个元素作为inputXML的内容
	 * @param processName 调用API的类名称
	 * @return 请求xml
	 */
	private static String buildSoapRequestXml(String nameSpace, String method,
			String[] args, String processName) {
		// Only args[0] is XML-escaped. method, nameSpace and processName are concatenated as
		// given, so they must already be a valid element name, attribute text and element text.
		StringBuilder sb = new StringBuilder();
		sb.append(
				"<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
				.append(" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"  ")
				.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ")
				.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> ")
				.append(" <SOAP-ENV:Body> ").append(
						" <m:" + method + " xmlns:m=\"" + nameSpace + "\"> ");
		sb.append("<processName xsi:type=\"xsd:string\">" + processName
				+ "</processName>");
		sb.append("<inputXML xsi:type=\"xsd:string\">");
		// Escaping lets an XML payload travel as string content; for example "<a/>" is sent as
		// "&lt;a/&gt;".
		sb.append(StringEscapeUtils.escapeXml(args[0]));
		sb.append("</inputXML>");
		sb.append(" </m:" + method + "></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		return sb.toString();
	}

	
}
