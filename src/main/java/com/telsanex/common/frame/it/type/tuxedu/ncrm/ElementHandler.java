/*
 * Base SAX content handler for a tree of handlers that share one XMLReader and pass control
 * between themselves. A parent installs a child as the reader's content handler. When an element
 * ends, the handler reinstalls its parent. Each handler gathers results in its values Vector,
 * which the parent later reads.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ElementHandler extends DefaultHandler
{
    private static final Logger log = Logger.getLogger(ElementHandler.class);
	protected XMLReader parser;
	/**
	 * Results gathered for this handler's element. The parent reads them through getValues and may
	 * clear them once it has consumed them.
	 */
	protected Vector values = new Vector();
	protected ElementHandler parentHandler;
	protected ElementHandler rootHandler;
	private String curentQname;
	protected Map multiRef_id_p;
	protected Map multiRef_id_v;
	/**
	 * Child handlers keyed by property name. Subclasses reuse a cached handler each time the same
	 * child element appears again.
	 */
	protected Map childhandlers = new HashMap();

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

	/**
	 * Also recomputes rootHandler by walking up the parent chain to the topmost ancestor. For
	 * example, if C's parent is B and B's parent is A, which has no parent, then C's root is A. A
	 * null parent leaves the root null. The root is fixed at call time, so later changes to an
	 * ancestor's parent are not reflected.
	 */
	public void setParentHandler(ElementHandler parentHandler) {
		this.parentHandler = parentHandler;
		rootHandler = parentHandler;
		if(rootHandler!=null)
		{
			while(rootHandler.getParentHandler()!=null)
			{
				rootHandler = rootHandler.getParentHandler();
			}
		}
	}

	public ElementHandler getRootHandler() {
		return rootHandler;
	}
	

	/**
	 * Returns control to the parent by making it the reader's content handler again. Later events
	 * go to the parent, so parser must already be set.
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		parser.setContentHandler(parentHandler);
	}
	
	/**
	 * The map is created on first use. A repeated refId replaces the handler stored earlier.
	 */
	protected void addHandlerToRef(String refId,ElementHandler eh)
	{
		if(multiRef_id_p==null)
			multiRef_id_p = new HashMap();
		multiRef_id_p.put(refId, eh);
	}	
}
