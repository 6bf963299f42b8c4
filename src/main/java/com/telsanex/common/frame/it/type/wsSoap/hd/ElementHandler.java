package com.telsanex.common.frame.it.type.wsSoap.hd;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>Description: soap 回复消息中元素解析处理器的基类 </p>
 */
public class ElementHandler extends DefaultHandler {
	private static final Logger log = Logger.getLogger(ElementHandler.class);

	/**
	 * 每个元素 在解析的时候 的当前元素名称
	 *  
	 */
	private String curentQname;

	/**
	 * 确保子解析使用同一个解析器
	 *  
	 */
	protected XMLReader parser;

	/**
	 * 该元素解析后的结果
	 */
	protected Vector values = new Vector();

	/**
	 * 父节点 处理器
	 */
	protected ElementHandler parentHandler;
	
	/**
	 * 最父节点
	 */
	protected ElementHandler rootHandler;

	/**
	 * 以 Multiref 标签组织的 id 对应的参数结构 (paras structure)
	 */
	protected Map multiRef_id_p;

	/**
	 * 以Multiref 标签组织的id 对应数据的 
	 */
	protected Map multiRef_id_v;

	/**
	 * 子handler qName 对应的handler
	 */
	protected Map childhandlers = new HashMap();

	
	
	/**
	 * @return the parser
	 */
	public XMLReader getParser() {
		return parser;
	}

	/**
	 * @param parser
	 *            the parser to set
	 */
	public void setParser(XMLReader parser) {
		this.parser = parser;
	}

	/**
	 * @return the curentQname
	 */
	public String getCurentQname() {
		return curentQname;
	}

	/**
	 * @param curentQname
	 *            the curentQname to set
	 */
	public void setCurentQname(String curentQname) {
		this.curentQname = curentQname;
	}

	/**
	 * @return the childhandlers
	 */
	public Map getChildhandlers() {
		// Keyed by property name, one handler per property, reused for every occurrence of that
		// element.
		return childhandlers;
	}

	/**
	 * @param childhandlers
	 *            the childhandlers to set
	 */
	public void setChildhandlers(Map childhandlers) {
		this.childhandlers = childhandlers;
	}

	/**
	 * @return the values
	 */
	public Vector getValues() {
		return values;
	}

	/**
	 * @param values
	 *            the values to set
	 */
	public void setValues(Vector values) {
		this.values = values;
	}

	/**
	 * @return the parentHandler
	 */
	public ElementHandler getParentHandler() {
		return parentHandler;
	}

	/**
	 * @param parentHandler
	 *            the parentHandler to set
	 */
	public void setParentHandler(ElementHandler parentHandler) {
		// rootHandler is resolved once by walking parent links to the top, e.g. C under B under A
		// gets A. A null parent leaves rootHandler null, so the top handler has no root of its
		// own. Later changes above the parent are not picked up.
		this.parentHandler = parentHandler;
		this.rootHandler = parentHandler;
		if (rootHandler != null)
			while (rootHandler.getParentHandler() != null) {
				rootHandler = rootHandler.getParentHandler();
			}
	}

	/**
	 * @return the rootHandler
	 */
	public ElementHandler getRootHandler() {
		return rootHandler;
	}



	/**
	 * 元素结束，将解析交还父节点处理器
	 * 
	 * @param uri
	 * @param localName
	 * @param qName
	 * @throws SAXException
	 */

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// This end tag reaches only this handler. The parent receives events again from the next
		// tag onward.
		parser.setContentHandler(parentHandler);

	}

	/**
	 * The map is created on first use, and a repeated refId replaces the earlier handler.
	 */
	protected void addHandlerToRef(String refId, ElementHandler eh) {

		if (multiRef_id_p == null)
			multiRef_id_p = new HashMap();
		multiRef_id_p.put(refId, eh);
	}

}
