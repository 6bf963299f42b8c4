/*
 * Acts as the root SAX handler for a reply, mapping top-level tags onto the properties of the
 * return DynaClass. It follows the same steps as MulHandler: a tag matching a property gets a
 * cached child handler from HdFactory, which becomes the parser's content handler, and the end of
 * the tag named by getCurentQname builds one bean from the children's values. XjCrmParser reads
 * the child handler map afterwards to fill its result bean.
 */
package com.telsanex.common.frame.it.type.xj;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SiebelMessage extends ElementHandler{
	private static final Logger log = Logger.getLogger(SiebelMessage.class);
	/**
	 * Return value definition whose properties name the tags accepted at this level.
	 */
	private DynaClass dynaClass;
	//root 节点的处理句柄，按返回值定义解析
	public SiebelMessage(DynaClass dynaClass){
		this.dynaClass = dynaClass;
	}
	
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// A tag with no matching property changes nothing, and this handler keeps receiving
		// events, including those of the tags nested inside it.
		try {
			//通过 qname 获取创建子handler
			AbstractDynaClassProperty property = dynaClass.findProperty(qName);
			//找到对应属性时，取得或创建子handler 并交给解析器
			if(property != null){
					//同名属性复用已创建的handler
					ElementHandler handler = (ElementHandler) childhandlers.get(property.getName());
					if(handler == null){
						handler = HdFactory.newInstance().createHandler(property); 
						//加入子句柄map 中
						childhandlers.put(property.getName(), handler);
					}
					handler.setParser(parser);
					parser.setContentHandler(handler);
					handler.setParentHandler(this);	
					handler.setCurentQname(qName);
			}
		} catch (PosonException e) {
			log.error("error code="+e.getErrorCode(),e);
			throw new SAXException("error code="+e.getErrorCode()); 
		} 
	} 
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(qName.equals(getCurentQname()) ){
			try {
				DynaBeanPoson bean = dynaClass.newInstancePoson();
				Iterator it = dynaClass.getAllPropertys().entrySet().iterator();
				while(it.hasNext()){
					Map.Entry e = (Map.Entry) it.next();
					ElementHandler handler = (ElementHandler) childhandlers.get(e.getKey());
					if(handler != null){
						AbstractDynaClassProperty property = (AbstractDynaClassProperty) e.getValue();
						property.setValue(bean, handler.getValues().toArray());
						// Clearing after the copy means the next bean built here starts from empty
						// child values.
						handler.getValues().clear();
					}
				}
				values.add(bean);
			} catch (PosonException e) {
				log.error("error code="+e.getErrorCode(),e);
				throw new SAXException("error code="+e.getErrorCode()); 
			}
			super.endElement(uri, localName, qName);
		} 
	}
}
