/*
 * Sends a request body to a SOAP service over HTTP and returns one element of the reply as XML
 * text. execute accepts a DynaBean, a String or a TypedString. A DynaBean is first turned into
 * body text by the interface type's parseParas; text is passed through unchanged. callVsop picks
 * credentials from the adminSet configuration, reads the URL and timeouts from area settings, and
 * wraps the body in a WS-Security envelope. callWebService then posts it and extracts the Fault or
 * the first payload element from the response Body.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.StringReader;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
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

/**
 * Vsop接口执行器
 * 
 */
public class VSOPWsExcuter extends AbstractExcuter {
    private static final Logger log = Logger.getLogger(VSOPWsExcuter.class);

    /**
     * Dispatches on the runtime type of paras; any type other than the three handled ones is
     * logged at debug level and yields null rather than an exception.
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object execute(Map inits, Object paras) throws PosonException {
        if (paras instanceof DynaBean) {
            return execute(inits, (DynaBean) paras);
        } else if (paras instanceof String) {
            // Text is taken as the finished body and is not parsed or checked.
            return callVsop((String) paras);
        } else if (paras instanceof TypedString) {
            return callVsop(((TypedString) paras).toString());
        } else {
            log.debug("不支持ESB webservice请求参数类型！");
            return null;
        }
    }

    @Override
    @SuppressWarnings({ "rawtypes" })
    public Object execute(Map inits, DynaBean paras) throws PosonException {

        // parseParas turns the bean into the XML fragment that callVsop places inside
        // soapenv:Body; the cast expects it to return a String.
        String queryWsParam =  (String) getInterfaceType().parseParas(paras);
        return callVsop(queryWsParam);
    }
  
    /**
     * Returns the extracted response element as XML text; every exception, whether from
     * configuration, decryption or HTTP, is logged and rethrown as PosonException O00202 with the
     * cause attached.
     */
    protected String callVsop(String queryWsParam) throws PosonException{
        try {

            CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
            // The web_syscode value selects the credential set: wap and sms switch to their own
            // code and password keys, and any other value is used as a prefix for lookup keys.
            String userName = StringUtil.handleNULL(cf
                    .getContentValueByCode("web_syscode"), "GDWEBIBSS");
            // Stored passwords are decrypted with Crypto43DES before they are placed in the
            // header.
            String passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf
                    .getContentValueByCode("web_syspwd")), "WEB_PASSWORD");
            if ("wap".equals(userName)) {
                userName = StringUtil.handleNULL(cf
                        .getContentValueByCode("wap_syscode"), "GDWAPIBSS");
                passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf
                        .getContentValueByCode("wap_syspwd")), "WAP_PASSWORD");
            } else if ("sms".equals(userName)) {
                userName = StringUtil.handleNULL(cf
                        .getContentValueByCode("sms_syscode"), "GDSMSNET");
                passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf
                        .getContentValueByCode("sms_syspwd")), "SMS_PASSWORD");
            } else {
                // For example, if web_syscode is abc, the keys abc_syscode and abc_syspwd are
                // read; they replace the user name and password only when both are non-empty,
                // otherwise abc and the web_syspwd password stay.
                String sysUserName = cf.getContentValueByCode(userName+"_syscode");
                String sysPassowrd = Crypto43DES.decryptToString(cf
                        .getContentValueByCode(userName+"_syspwd"));
                if (!(sysUserName == null || "".equals(sysUserName) || 
                        sysPassowrd == null || "".equals(sysPassowrd))) {
                    userName = sysUserName;
                    passWord = sysPassowrd;
                }
            }

            String url = getAreaCfg("web.service.vsop.url");
            String connectionTime = StringUtil.handleNULL(getAreaCfg("web.service.vsop.connectionTime"),"100");
            String soTimeout = StringUtil.handleNULL(getAreaCfg("web.service.vsop.soTimeout"),"100");
            // If the setting is not a valid integer, parseInt throws, the exception is ignored and
            // the preset 100 remains; HttpClient reads both timeouts as milliseconds.
            int contime = 100;
            try {
                contime = Integer.parseInt(connectionTime);
            } catch (Exception e) {
            }
            int revTimeout = 100;
            try {
                revTimeout = Integer.parseInt(soTimeout);
            } catch (Exception e) {
            }
            // Default envelope: a WS-Security UsernameToken header carrying the user name and
            // plain-text password, and a Body holding the {SessionBody} placeholder.
            StringBuilder headXml = new StringBuilder("<soapenv:Envelope ");
            headXml
                    .append("xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
            headXml.append("xmlns:vsop=\"http://www.mbossvsop.com.cn/vsop\">");
            headXml
                    .append("<soap:Header  xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
            headXml.append("<wsse:Security  soap:mustUnderstand=\"1\" xmlns:wsse=\"");
            headXml
                    .append("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">");

            headXml
                    .append("<wsse:UsernameToken  wsu:Id=\"unt_6dAHoomHa1zCl2En\" xmlns:wsu=\"");
            headXml
                    .append("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">");
            headXml.append("<wsse:Username>").append(userName).append(
                    "</wsse:Username>");
            headXml
                    .append("<wsse:Password  Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-");
            headXml.append("username-token-profile-1.0#PasswordText\">");
            headXml
                    .append(passWord)
                    .append(
                            "</wsse:Password></wsse:UsernameToken></wsse:Security></soap:Header>");
            headXml
                    .append("<soapenv:Body>{SessionBody} </soapenv:Body></soapenv:Envelope>");
            // The area setting web.service.vsop.msg can supply the whole envelope template
            // instead; it must contain {SessionBody} for the request body to be inserted.
            String msgFormat = StringUtil.handleNULL(getAreaCfg("web.service.vsop.msg"),headXml.toString()); 

            // String.replace substitutes every occurrence of the placeholder literally, not as a
            // regular expression.
            String msg = msgFormat.replace("{SessionBody}", queryWsParam);
            String result = callWebService(url, msg, contime, revTimeout);
            return result;
        } catch (Exception e) {
            log.error("ESB服务接口服务错误!", e);
            throw new PosonException("O00202", "ESB服务接口服务错误!", e);
        }
        
    }
    
    /**
     * Posts requestStr as UTF-8 text/xml to url and returns the XML of either the SOAP Fault or
     * the first payload element; exceptions are printed and rethrown to the caller.
     */
    public String callWebService(String url, String requestStr, int connectionTime, int soTimeout)throws Exception  {
    
        PostMethod post = new PostMethod(url);
        // the password in the security header is masked before logging
        if (log.isDebugEnabled()) log.debug("vsop 接口调用参数:\n"
                + requestStr.replaceAll("(<wsse:Password[^>]*>)[^<]*(</wsse:Password>)", "$1******$2")); 
        RequestEntity entity = new StringRequestEntity(requestStr, "text/xml",
                "UTF-8");
        post.setRequestEntity(entity);
        // Each call builds its own client and SimpleHttpConnectionManager, so no connection is
        // shared between calls; the finally block closes it.
        HttpClient httpclient = new HttpClient(new HttpClientParams(), new SimpleHttpConnectionManager());
        
        String result = "";
        try {
        	
        	// The timeouts go on the manager's parameters and must be set before executeMethod
        	// opens the connection.
        	httpclient.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTime);
        	httpclient.getHttpConnectionManager().getParams().setSoTimeout(soTimeout);
            
            httpclient.executeMethod(post);
            result = post.getResponseBodyAsString();
            if (log.isDebugEnabled()) log.debug("vsop 接口调用结果:\n" + result);  
            // the response is remote input: external entities and DTDs are not loaded
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = reader.read(new StringReader(result)); 
            // Body and Fault are looked up with the prefix the response's root element uses, e.g.
            // soap:Body when the root is soap:Envelope.
            String prefix = doc.getRootElement().getNamespacePrefix();
            Element elmBody = (Element) doc.getRootElement().selectSingleNode(prefix + ":Body");        
            if (elmBody.selectSingleNode(prefix+":Fault") != null) {
            	result = elmBody.selectSingleNode(prefix+":Fault").asXML();
            } else {
            	// Without a Fault, the result is the first child of the Body's first element; with
            	// the sample in main that is Body, then SubscribeToVSOPResp, then the response
            	// element, which is returned.
            	Node node = elmBody.selectSingleNode("*[1]/*[1]");
            	if (node == null) {
            		// When the Body's first element has no child elements, that element itself is
            		// returned.
            		node = elmBody.selectSingleNode("*[1]");
            	}
            	result = node.asXML();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                post.releaseConnection();
            } catch (Exception e) {}
            try {
                // Closing connections idle for 0 ms shuts every idle connection of this call's
                // manager; errors during cleanup are ignored so they cannot replace the result or
                // the original exception.
                httpclient.getHttpConnectionManager().closeIdleConnections(0);
                httpclient = null;
            } catch (Exception e) {}
        }
        return result;

    }



    /**
     * Runs the Body lookup on a sample reply and prints soap, the Body XML and
     * SubscribeToVSOPResp.
     */
    public static void main(String[] args) {
        String result = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                "   <soap:Body xmlns:ns1=\"http://www.mbossvsop.com.cn/vsop\">" +
                "      <ns2:SubscribeToVSOPResp xmlns:ns2=\"http://www.mbossvsop.com.cn/vsop\">" +
                "         <response><![CDATA[<Response><SubscribeToVSOPResp><StreamingNo>2011021812580014</StreamingNo><ResultCode>-1</ResultCode><ResultDesc>重复接收订单！</ResultDesc></SubscribeToVSOPResp></Response>]]></response>" +
                "      </ns2:SubscribeToVSOPResp>" +
                "   </soap:Body>" +
                "</soap:Envelope>";
        
     
        try {
            Document doc = DocumentHelper.parseText(result);
            String prefix = doc.getRootElement().getNamespacePrefix();
            System.out.println(prefix);
            Element elmBody = (Element) doc.getRootElement().selectSingleNode(prefix + ":Body");
            System.out.println(elmBody.asXML());
            Element l = (Element) elmBody.selectSingleNode("*[1]");
            System.out.println(l.getName());
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
}
