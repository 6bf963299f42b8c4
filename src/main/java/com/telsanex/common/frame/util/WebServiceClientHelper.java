/*
 * Calls a SOAP service over HTTP. buildSoapRequestXml wraps the method name and string arguments
 * in a SOAP 1.1 envelope, and callWebService posts it with the given SOAPAction header and reduces
 * the reply to a single string. That string is either the serialised Fault element or the text of
 * the first result element in the Body.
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

public class WebServiceClientHelper {

    /**
     * Each constant is matched by string equality in buildSoapRequestXml. Any other value sends
     * the escaped arguments with no wrapper elements.
     */
    public static final String SOAP_TYPE_1 = "SOAP_TYPE_1";// <m:in0>1</m:in0>

    public static final String SOAP_TYPE_2 = "SOAP_TYPE_2";// <request>1</request>

    public static final String SOAP_TYPE_3 = "SOAP_TYPE_3";// <in0 xsi:type="xsd:string">1</in0>

    public WebServiceClientHelper() {
    }

    /**
     * 请求服务方法
     * @param url 请求的服务的接口
     * @param soapAction 请求SOAP的名称
     * @param nameSpace 命名空间
     * @param method 请求调用的方法名称
     * @param args 请求参数(按顺序放入数组)
     * @param soapType 发送SOAP请求文档类型
     * @return
     * @throws Exception 
     */
    public static String callWebService(String url, String soapAction, String nameSpace, String method, String[] args,
            String soapType) throws Exception {
        String result = null;
        PostMethod post = new PostMethod(url);// 设置请求的接口地址
        String xmlData = buildSoapRequestXml(nameSpace, method, args, soapType);
        RequestEntity entity = new StringRequestEntity(xmlData, "text/xml", "UTF-8");
        post.setRequestEntity(entity);
        post.setRequestHeader("SOAPAction", soapAction);
        HttpClient httpclient = new HttpClient();

        try {
            httpclient.executeMethod(post);
            result = post.getResponseBodyAsString();
            // 禁止 DOCTYPE,防止外部实体注入
            SAXReader reader = new SAXReader();
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = reader.read(new StringReader(result));
            // The envelope prefix is taken from the response root, so replies that use a prefix
            // other than SOAP-ENV still resolve their Body and Fault.
            String prefix = doc.getRootElement().getNamespacePrefix();
            Element elmBody = (Element) doc.getRootElement().selectSingleNode(prefix + ":Body");
            if (elmBody.selectSingleNode(prefix + ":Fault") != null) {
                result = elmBody.selectSingleNode(prefix + ":Fault").asXML();
            } else {
                // Reads the first grandchild of Body; for example, Body, then addResponse, then
                // out gives the text of out. When the first child of Body has no child of its own,
                // its own text is used. A Body with no child at all leaves node null, and the
                // resulting NullPointerException is printed and rethrown.
                Node node = elmBody.selectSingleNode("*[1]/*[1]");
                if (node == null) {
                    node = elmBody.selectSingleNode("*[1]");
                }
                result = node.getText();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // Runs on both success and failure, so the HTTP connection is always released.
            post.releaseConnection();
        }
        return result;
    }

    private static String buildSoapRequestXml(String nameSpace, String method, String[] args, String soapType) {
        StringBuilder sb = new StringBuilder();
        sb
                .append(
                        "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
                .append(" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\"  ").append(
                        " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ").append(
                        " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"> ").append(" <SOAP-ENV:Body> ").append(
                        " <m:" + method + " xmlns:m=\"" + nameSpace + "\"> ");
        // Argument order fixes the element names: with SOAP_TYPE_1 and args {a, b}, the body gets
        // m:in0 then m:in1, while SOAP_TYPE_2 repeats a plain request element for each argument.
        // Each value is XML-escaped first. A null soapType with at least one argument throws
        // NullPointerException.
        for (int i = 0; i < args.length; i++) {
            if (soapType.equals(SOAP_TYPE_1)) {
                sb.append("<m:in" + String.valueOf(i) + ">").append(StringEscapeUtils.escapeXml(args[i])).append("</m:in" + String.valueOf(i) + ">");
            } else if (soapType.equals(SOAP_TYPE_2)) {
                sb.append("<request>").append(StringEscapeUtils.escapeXml(args[i])).append("</request>");
            } else if (soapType.equals(SOAP_TYPE_3)) {
                sb.append("<in" + String.valueOf(i) + " xsi:type=\"xsd:string\""+">").append(StringEscapeUtils.escapeXml(args[i])).append("</in" + String.valueOf(i) + ">");
            } else {
                sb.append(StringEscapeUtils.escapeXml(args[i]));
            }
        }
        sb.append(" </m:" + method + ">").append("</SOAP-ENV:Body></SOAP-ENV:Envelope>");

        return sb.toString();
    }


}
