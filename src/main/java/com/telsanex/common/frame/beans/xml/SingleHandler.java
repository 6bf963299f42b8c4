/*
 * Collects the text of one element per occurrence. startElement clears the buffer, characters
 * appends each chunk the parser delivers, and endElement adds the buffered text to values before
 * resetting and passing on to ElementHandler.endElement.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.frame.beans.property.BasicHandler;

import java.io.CharArrayWriter;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SingleHandler extends ElementHandler {
	private static final Logger log = Logger.getLogger(SingleHandler.class);

	protected BasicHandler bh;

	private CharArrayWriter contents = new CharArrayWriter();

	public SingleHandler(BasicHandler bh) {
		this.bh = bh;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		contents.reset();
		if(log.isDebugEnabled()){
			log.debug("startElement...  qName="+qName+",value="+contents.toString());
		}
	}

	public void characters(char[] ch, int start, int length)
	throws SAXException
	{
		// SAX may split one text node across several characters calls, so chunks are appended
		// instead of replacing the buffer.
		contents.write(ch,start,length);
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = contents.toString();
		values.add(value);
		if(log.isDebugEnabled()){
			log.debug("characters...  qName="+getCurentQname()+" nodeValue="+"[index="+(values.size()-1)+"] "+value);
		}
		contents.reset();
		super.endElement(uri, localName, qName);
	}
	
}
