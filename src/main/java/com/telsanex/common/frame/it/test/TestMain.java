/*
 * Tries SOAP handling by hand from a main method, outside any test runner. testEnvelope turns a
 * fixed envelope string into a SAAJ message and posts it through a SOAPConnection. parserXml feeds
 * the same envelope, with an XML declaration added, through a SAX reader to ElementHandler. main
 * calls only testEnvelope.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class TestMain {

	public void testEnvelope() throws Exception {
		  // The body nests four levels: inputmsg, then mulparas, mulparas1 and one mulparas2.
		  // strpars1, intpars1 and mulparas have no prefix and no default namespace is declared,
		  // so they are in no namespace, unlike the m0-prefixed elements.
		  String xmlstring="<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" >\n"
				+"	<SOAP-ENV:Body> \n"
				+"		<m:inputmsg xmlns:m=\"http://moon.webservice.namespace\" xmlns:m0=\"http://paras.webservice.namespace\">\n"
				+"			<strpars1>String</strpars1>\n"
				+"			<intpars1>0</intpars1>\n"
				+"			<mulparas>\n"
				+"				<m0:strpara11>String</m0:strpara11>\n"
				+"				<m0:intpara11>0</m0:intpara11>\n"
				+"				<m0:mulparas1>\n"
				+"					<m0:strpara111>String</m0:strpara111>\n"
				+"					<m0:intpara111>0</m0:intpara111>\n"
				+"					<m0:mulparas2>\n"
				+"						<m0:strpara1111>String</m0:strpara1111>\n"
				+"						<m0:intpara1111>0</m0:intpara1111>\n"
				+"					</m0:mulparas2>\n"
				+"				</m0:mulparas1>\n"
				+"			</mulparas>\n"
				+"		</m:inputmsg>\n"
				+"	</SOAP-ENV:Body>\n"
				+"</SOAP-ENV:Envelope>\n";
		System.out.println(xmlstring);
		// Create the message
		MessageFactory mf = MessageFactory.newInstance();
		// getBytes() uses the platform default charset. The envelope is plain ASCII, so any
		// ASCII-compatible default gives the same bytes.
		SOAPMessage smsg = mf.createMessage(new MimeHeaders(), new ByteArrayInputStream(xmlstring.getBytes()));
		SOAPPart sp = smsg.getSOAPPart();
		 // The returned envelope is not kept. Asking for it reads the SOAP part as an envelope
		 // now, before any network call.
		 sp.getEnvelope();
		 
		 SOAPConnection conn = SOAPConnectionFactory.newInstance().createConnection();
		 // call blocks until the endpoint replies, and the reply message it returns is dropped. A
		 // failed connection throws SOAPException out to main.
		 conn.call(smsg, "http://localhost:8088/services/operAct");

	}
	
	public void parserXml(){
	    	SAXParserFactory factory = SAXParserFactory.newInstance();
	    	try {
				String xmlstring="<?xml version='1.0' encoding='UTF-8'?>\n<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" >\n"
			+"	<SOAP-ENV:Body> \n"
			+"		<m:inputmsg xmlns:m=\"http://moon.webservice.namespace\" xmlns:m0=\"http://paras.webservice.namespace\">\n"
			+"			<strpars1>String</strpars1>\n"
			+"			<intpars1>0</intpars1>\n"
			+"			<mulparas>\n"
			+"				<m0:strpara11>String</m0:strpara11>\n"
			+"				<m0:intpara11>0</m0:intpara11>\n"
			+"				<m0:mulparas1>\n"
			+"					<m0:strpara111>String</m0:strpara111>\n"
			+"					<m0:intpara111>0</m0:intpara111>\n"
			+"					<m0:mulparas2>\n"
			+"						<m0:strpara1111>String</m0:strpara1111>\n"
			+"						<m0:intpara1111>0</m0:intpara1111>\n"
			+"					</m0:mulparas2>\n"
			+"				</m0:mulparas1>\n"
			+"			</mulparas>\n"
			+"		</m:inputmsg>\n"
			+"	</SOAP-ENV:Body>\n"
			+"</SOAP-ENV:Envelope>\n";
				// createXMLReader gives the default SAX2 reader, which reports namespace URIs by
				// default, so ElementHandler sees the m and m0 namespaces.
				XMLReader xr = XMLReaderFactory.createXMLReader();
			      xr.setContentHandler(new ElementHandler());
			      // The text goes in as a character stream, so the encoding named in the
			      // declaration is not used to decode it.
			      xr.parse(new InputSource(new StringReader(xmlstring)));
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}   
	    }

	/**
	 * Any exception from testEnvelope is printed, and main then ends.
	 */
	public static void main(String[] args) {
		TestMain test  = new TestMain();
		
		try {
			test.testEnvelope();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
