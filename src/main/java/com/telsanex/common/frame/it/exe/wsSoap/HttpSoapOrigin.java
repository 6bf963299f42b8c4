/*
 * Posts a prepared SOAP request body over HTTP and returns the raw reply bytes. execute(Map,
 * DynaBean) has the interface type turn bean parameters into a request body, then hands it to
 * execute(Map, Object). That method accepts only a StringBuffer, reads the endpoint, timeouts and
 * SOAPAction from area configuration, writes the body in the output encoding of getAs(), and reads
 * the whole reply. Exceptions from the exchange are rethrown as SoapExcepions with the cause
 * attached. main posts a fixed createFlow envelope to a fixed endpoint and prints the reply.
 */
package com.telsanex.common.frame.it.exe.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.SoapExcepions;
import org.apache.commons.io.IOUtils;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;


public class HttpSoapOrigin extends AbstractExcuter {
	private static final long serialVersionUID = 1L;
	/**
	 * Instance logger, used only for debug tracing of the endpoint and payload before sending.
	 */
	Logger log = Logger.getLogger(HttpSoapOrigin.class);

    public HttpSoapOrigin() {

    }

    @Override
    public Object execute(Map inits, DynaBean paras) throws PosonException {
        // The parsed value must be a StringBuffer, or the overload below throws before any
        // connection is opened.
        Object ps = getInterfaceType().parseParas(paras);
        return this.execute(inits, ps);
    }

    @Override
    public Object execute(Map inits, Object ps) throws PosonException {
        InputStream in = null;
        OutputStream os = null;
        try {
            // instanceof is false for null, so a null body is rejected here as well.
            if (!(ps instanceof StringBuffer)) {
                throw new SoapExcepions("", "配置的soap 解析器错误！");
            }
            StringBuffer sb = (StringBuffer) ps;

            // ************配置取值
            String webUrl = getAreaCfg("web.service.url");
            // The guard skips building the two log strings when debug is off, which matters for
            // large payloads.
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("connect url ").append(webUrl).toString());
                log.debug(new StringBuilder("sendData ;\n").append(sb.toString()).toString());
            }

            URL url = new URL(webUrl);
            URLConnection conn = url.openConnection();
            // URLConnection timeouts are in milliseconds, so the literal 30000 is 30 seconds and
            // 120000 is 2 minutes.
            conn.setConnectTimeout(this.getAreaCfgInt("check.overtime.interval", 30000));
            conn.setReadTimeout(this.getAreaCfgInt("overtime", 120000));

            conn.setUseCaches(false);
            conn.setDoInput(true);
            // With doOutput set, an HTTP connection sends the request as a POST once
            // getOutputStream is called.
            conn.setDoOutput(true);

            String ecode = System.getProperty("sun.jnu.encoding");
            ecode = (ecode == null ? "gbk" : ecode);

            // The declared charset must match the encoding used to turn the body into bytes below,
            // or the server decodes the XML with the wrong charset.
            conn.setRequestProperty("Content-Type", new StringBuilder("text/xml; charset=").append(getAs().getOutEncoding()).toString());
            conn.setRequestProperty("Accept", "application/soap+xml, application/dime, multipart/related, text/*");
            conn.setRequestProperty("SOAPAction", this.getAreaCfg("web.service.soapAction", ""));

            // getOutputStream opens the connection, so every request property has to be set before
            // this call.
            os = conn.getOutputStream();

            // Copying the chars out and building a String yields the same text as sb.toString().
            char[] s = new char[sb.length()];
            sb.getChars(0, sb.length(), s, 0);
            os.write(new String(s).getBytes(getAs().getOutEncoding()));

            in = conn.getInputStream();

            // The reply is read fully into memory and left undecoded, so the caller picks the
            // charset.
            return IOUtils.toByteArray(in);
        } catch (MalformedURLException e) {

            // Each catch adds its own message prefix and keeps the original exception as the
            // cause.
            throw new SoapExcepions("", new StringBuilder("调用webservice出错！").append(e.getMessage()).toString(), e);
        } catch (IOException e) {

            throw new SoapExcepions("", new StringBuilder("调用webservice出现IO错误！").append(e.getMessage()).toString(), e);
        } catch (Exception e) {

            throw new SoapExcepions("", new StringBuilder("调用webservice异常！").append(e.getMessage()).toString(), e);
        } finally {
            // Close failures are only printed, so they cannot replace the returned bytes or the
            // exception already being thrown.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean checkInitPara(Map inits) throws PosonException {
        // Returns false whatever the contents of inits.
        return false;
    }

    @Override
    public void destroy() {
    }

    public static void main(String[] args) {
        InputStream in = null;
        OutputStream os = null;
        String paras = "<?xml version=\"1.0\" encoding=\"GBK\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">        <SOAP-ENV:Body>                <m:createFlow xmlns:m=\"http://tempuri.org/net.emice.wfs.fed.service.FlowService\">                        <contactReasonId>40300606</contactReasonId>                        <profileNo>100000001</profileNo>                        <custName>张三</custName>                        <contactNo>5550100</contactNo>                        <contactName>网厅测试</contactName>                        <contactAddress>网上营业厅</contactAddress>                        <businessBig>01</businessBig>                        <businessSmall>0101</businessSmall>                        <custType>03</custType>                        <complaintContent>网厅测试</complaintContent>                        <custClaim>网上营业厅</custClaim>                        <validateStr>soapService/PASSWORD</validateStr>                </m:createFlow>        </SOAP-ENV:Body></SOAP-ENV:Envelope>";
        String rs = "";
        try {
            URL url = new URL("http://203.0.113.10:9081/wfs/soap/urn:flowService");
            URLConnection conn = url.openConnection();
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            String ecode = System.getProperty("sun.jnu.encoding");
            ecode = (ecode == null ? "gbk" : ecode);

            conn.setRequestProperty("Content-Type", new StringBuilder("text/xml; charset=").append(ecode).toString());
            conn.setRequestProperty("Accept", "application/soap+xml, application/dime, multipart/related, text/*");
            conn.setRequestProperty("SOAPAction", "createFlow");
            os = conn.getOutputStream();

            // The fixed envelope is sent as UTF-8 bytes. Unlike execute, it does not use a
            // configured encoding.
            os.write(paras.getBytes("UTF-8"));

            in = conn.getInputStream();

            byte[] b = IOUtils.toByteArray(in);

            // The reply is decoded as UTF-8 and appended after a newline, so a successful run
            // prints a blank line and then the body.
            rs = new StringBuilder(rs).append("\n").append(new String(b, "UTF-8")).toString();

        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } catch (Exception e) {
            StackTraceElement[] sts = e.getStackTrace();
            rs = new StringBuilder(rs).append(e.getMessage()).toString();
            if (sts != null) {
                for (int i = 0; i < sts.length; i++) {
                    rs = new StringBuilder(rs).append("<br>\n").append(sts[i].toString()).toString();
                }
            }

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println(rs);
    }
}
