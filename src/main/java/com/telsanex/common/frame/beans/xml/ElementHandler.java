/*
 * Base SAX handler for parsing reply XML through a tree of handlers, one per element level. Each
 * handler collects values, keeps child handlers keyed by name, and knows its parent and the root
 * above it. When an element ends, the handler returns control to its parent by resetting the
 * reader's content handler, so setParser must be called before parsing begins.
 */
package com.telsanex.common.frame.beans.xml;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ElementHandler extends DefaultHandler{

	private String curentQname;

	protected  XMLReader parser;

	protected Vector values = new Vector();

	protected  ElementHandler parentHandler;
	protected ElementHandler rootHandler;

	/**
	 * Created lazily on the first call to addHandlerToRef.
	 */
	protected Map multiRef_id_p;	//将hrf和handler对应起来
	protected Map multiRef_id_v;	//客户端直接返回的值
	/**
	 * BXML.parseResult reads this map by property name after parsing ends.
	 */
	protected  Map childhandlers = new HashMap();


	public XMLReader getParser() {
		return parser;
	}

	public void setParser(XMLReader parser) {
		this.parser = parser;
	}

	public String getCurentQname() {
		return curentQname;
	}

	public void setCurentQname(String curentQname) {
		this.curentQname = curentQname;
	}

	public Map getChildhandlers() {
		return childhandlers;
	}
	public void setChildhandlers(Map childhandlers) {
		this.childhandlers = childhandlers;
	}

	public Vector getValues() {
		return values;
	}
	public void setValues(Vector values) {
		this.values = values;
	}
	public ElementHandler getParentHandler() {
		return parentHandler;
	}

	public void setParentHandler(ElementHandler parentHandler) {
		this.parentHandler = parentHandler;
		// The root is found by walking up parent links until a handler has no parent. A null
		// parent leaves the root null, not this handler.
		rootHandler = parentHandler ;
		if(rootHandler != null){
			while(rootHandler.getParentHandler()!=null){
				rootHandler = rootHandler.getParentHandler();
			}
		}
	}


	/**
	 * @return Returns the rootHandler.
	 */
	public ElementHandler getRootHandler() {
		return rootHandler;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// With a null parentHandler, the reader is left with a null content handler.
		parser.setContentHandler(parentHandler);
	}

	protected void addHandlerToRef(String refId, ElementHandler eh) {
		if (multiRef_id_p == null) {
			multiRef_id_p = new HashMap();
		}

		multiRef_id_p.put(refId, eh);
	}


}
