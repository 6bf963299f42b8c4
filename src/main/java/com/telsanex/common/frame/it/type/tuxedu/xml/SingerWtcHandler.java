/*
 * Gathers the text of an element in a buffer. At each closing tag it receives, it adds that text
 * to values as one more string, then calls the base endElement.
 */
package com.telsanex.common.frame.it.type.tuxedu.xml;

import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.SingleHandler;

import java.io.CharArrayWriter;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SingerWtcHandler extends ElementHandler {

	/**
	 * Log output goes under the SingleHandler category.
	 */
	private static final Logger log = Logger.getLogger(SingleHandler.class);

	/**
	 * SAX can deliver an element's text in several chunks, so the text is buffered until the
	 * closing tag.
	 */
	private CharArrayWriter contents = new CharArrayWriter();

	String bname;

	public SingerWtcHandler(String bname) {
		this.bname = bname;
	}

	public void startElement(String uri, String localName, String qName,
							 Attributes atts) throws SAXException {

		// The buffer is reset here and again after each end, so text from an earlier element never
		// leaks into the next value.
		contents.reset();
		if (log.isDebugEnabled()) {
			log.debug("startElement...  qName=" + qName + ",bname=" + bname +
					  ",value=" + contents.toString());
		}
	}


	public void characters(char[] ch, int start, int length) throws SAXException {

		contents.write(ch, start, length);

	}


	public void endElement(String uri, String localName, String qName) throws
			SAXException {



		String value = contents.toString();
		this.values.add(value);
		if (log.isDebugEnabled()) {
			log.debug("characters...  qName=" + qName + ",bname=" + bname +
					  " nodeValue=" + "[index=" + (this.values.size() - 1) + "] " +
					  value);
		}
		contents.reset();
		super.endElement(uri, localName, qName);
	}

}
