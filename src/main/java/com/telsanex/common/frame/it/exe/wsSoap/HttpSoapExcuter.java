/*
 * Posts SOAP XML over a plain URLConnection to the configured endpoint and returns the raw
 * response body. The DynaBean overload parses the parameters through the interface type and
 * delegates to the Object overload. That overload requires a StringBuffer and reads the URL and
 * SOAPAction from the area config. It enforces minimum connect and read timeouts and writes the
 * body in the platform encoding, falling back to gbk. It then reads the whole reply into a byte
 * array. Every failure is rethrown as SoapExcepions with an empty code, and all streams are closed
 * in finally. HttpSoap163 reuses this execute on a pool thread.
 */
package com.telsanex.common.frame.it.exe.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.SoapExcepions;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class HttpSoapExcuter extends AbstractExcuter {
	private static final long serialVersionUID = 1L;
	/**
	 * Used only for debug output of the endpoint and the full request body.
	 */
	Logger log = Logger.getLogger(HttpSoapExcuter.class);

    public HttpSoapExcuter() {

    }

    @Override
    public Object execute(Map inits, DynaBean paras) throws PosonException {
        Object ps = getInterfaceType().parseParas(paras);
        return this.execute(inits, ps);
    }

    @Override
    public Object execute(Map inits, Object ps) throws PosonException {
        InputStream in = null;
        OutputStreamWriter osw = null;
        OutputStream os = null;
        try {
            // The parser configured for the interface must produce a StringBuffer; anything else
            // is rejected before the connection is opened.
            if (!(ps instanceof StringBuffer)) {
                throw new SoapExcepions("", "配置的soap 解析器错误！");
            }
            StringBuffer sb = (StringBuffer) ps;

            // ************配置取值
            String webUrl = getAreaCfg("web.service.url");
            // The guard skips building the two strings when debug logging is off.
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("connect url ").append(webUrl).toString());
                log.debug(new StringBuilder("sendData ;\n").append(sb.toString()).toString());
            }

            URL url = new URL(webUrl);
            URLConnection conn = url.openConnection();

            // 连接超时时间
            int connectTimeout = this.getAreaCfgInt("check.overtime.interval", 30000);
            if (connectTimeout < 30000) {
                connectTimeout = 30000;
            }
            conn.setConnectTimeout(connectTimeout);

            // 读超时时间
            int readTimeout = this.getAreaCfgInt("overtime", 120000);
            if (readTimeout < 120000) {
                readTimeout = 120000;
            }
            conn.setReadTimeout(readTimeout);

            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // One charset feeds both the Content-Type header and the writer, so the declared
            // charset matches the bytes sent.
            String ecode = System.getProperty("sun.jnu.encoding");
            ecode = (ecode == null ? "gbk" : ecode);

            conn.setRequestProperty("Content-Length", Integer.toString(sb.length()));
            conn.setRequestProperty("Content-Type", new StringBuilder("text/xml; charset=").append(ecode).toString());

            conn.setRequestProperty("Accept", "application/soap+xml, application/dime, multipart/related, text/*");
            // An unset SOAPAction is sent as an empty header value.
            conn.setRequestProperty("SOAPAction", this.getAreaCfg("web.service.soapAction", ""));

            os = conn.getOutputStream();
            osw = new OutputStreamWriter(os, ecode);

            char[] outs = new char[sb.length()];
            sb.getChars(0, sb.length(), outs, 0);
            osw.write(outs);

            // The request must be completely written before the response stream is requested. osw
            // is closed again in finally, where a second close does nothing.
            osw.flush();
            osw.close();
            in = conn.getInputStream();

            // Reads to end of stream, so the whole response is held in memory.
            return IOUtils.toByteArray(in);
        } catch (MalformedURLException e) {

            // Each handler rewraps with an empty code and a prefixed message that appends the
            // original message, keeping the exception as cause.
            throw new SoapExcepions("", new StringBuilder("调用webservice出错！").append(e.getMessage()).toString(), e);
        } catch (IOException e) {

            throw new SoapExcepions("", new StringBuilder("调用webservice出现IO错误！").append(e.getMessage()).toString(), e);
        } catch (Exception e) {

            throw new SoapExcepions("", new StringBuilder("调用webservice异常！").append(e.getMessage()).toString(), e);
        } finally {
            // Each stream is closed in its own try, so a failing close is printed and does not
            // stop the others from closing or replace the thrown exception.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (osw != null) {
                try {
                    osw.close();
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
        // Always reports the init parameters as not valid.
        return false;
    }

    @Override
    public void destroy() {
    }

}
