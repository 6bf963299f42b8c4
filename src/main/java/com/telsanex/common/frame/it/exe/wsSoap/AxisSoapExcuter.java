/*
 * Sends SOAP request text through the SAAJ SOAPConnection API and returns the raw response as
 * bytes. The DynaBean overload turns the parameters into a request object with the interface
 * type's parseParas, then hands it to the Object overload. That overload accepts only a
 * StringBuffer. It parses the buffer into a SOAPMessage with empty MIME headers and calls the
 * endpoint configured under web.service.url. It then serializes the reply to a byte array. SAAJ
 * and IO failures are printed and produce null rather than an exception.
 */
package com.telsanex.common.frame.it.exe.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.commons.beanutils.DynaBean;

public class AxisSoapExcuter extends AbstractExcuter {

    @Override
    public Object execute(Map inits, DynaBean paras) throws PosonException {
        return execute(inits, getInterfaceType().parseParas(paras));
    }

    @Override
    public Object execute(Map inits, Object ps) throws PosonException {

        try {

            // Create message from the SOAP XML text
            MessageFactory mf = MessageFactory.newInstance();
            StringWriter sbs = null;
            // Any input other than a StringBuffer yields null before a connection is created.
            if (!(ps instanceof StringBuffer)) {
                return null;
            }
            StringBuffer sb = (StringBuffer) ps;
            // The text is turned into bytes with the platform default charset.
            SOAPMessage smsg = mf.createMessage(new MimeHeaders(), new ByteArrayInputStream(sb.toString().getBytes()));

            // Retrieve the SOAP part and envelope
            SOAPPart sp = smsg.getSOAPPart();
            // Asking for the envelope makes SAAJ parse the text, so a malformed envelope raises
            // SOAPException here, before any network call.
            sp.getEnvelope();

            // Open the SOAP connection and send the request to the web service.
            SOAPConnectionFactory scf = SOAPConnectionFactory.newInstance();
            SOAPConnection conn = scf.createConnection();
            // Blocks until the endpoint answers.
            SOAPMessage response = conn.call(smsg, this.getAreaCfg("web.service.url"));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            response.writeTo(out);
            return out.toByteArray();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (SOAPException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions has been printed.
        return null;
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
