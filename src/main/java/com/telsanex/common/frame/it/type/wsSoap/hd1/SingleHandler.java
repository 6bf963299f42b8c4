/*
 * Collects the text of a leaf element. The buffer is reset on the start tag and filled by
 * characters, which SAX may call several times for one text node. On the end tag the whole text is
 * appended to values and the buffer is cleared.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd1;

import java.io.CharArrayWriter;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SingleHandler extends BaseSoapHandler {
	private static final Logger log = Logger.getLogger(SingleHandler.class);
	private CharArrayWriter contents = new CharArrayWriter();//内容数据
	public SingleHandler(){}
	public void startElement(String uri, String localName, String qName,Attributes atts) throws SAXException {
		contents.reset();
		if(log.isDebugEnabled())
			log.debug(new StringBuilder("startElement...  qName=").append(qName).append(",value=").append(contents.toString()).toString());
	}
	@Override//重写
	public void characters(char[] ch, int start, int length)throws SAXException {//值内容取得
		contents.write(ch, start, length);
	}
	
	public void endElement(String uri, String localName, String qName) throws SAXException{
		// An element with no text adds an empty string, so the number of values still matches the
		// number of elements.
		String value = contents.toString();
		values.add(value);
		if(log.isDebugEnabled())
			log.debug(new StringBuilder("characters...  qName=").append(getCurentQname()).append(" nodeValue=").append("[index=").append(values.size()-1).append("] ").append(value).toString());
		
		contents.reset();
		super.endElement(uri, localName, qName);
	}
}
