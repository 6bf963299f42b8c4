/*
 * Handles a repeating complex XML element during SAX parsing, turning each occurrence into one
 * bean of the property's value class. startElement looks the child tag up among that class's
 * properties, obtains or creates a handler for it through HdFactory, and makes that handler the
 * parser's content handler. On the closing tag of the element this handler was started for,
 * endElement copies every child handler's collected values into a new bean, clears them and
 * appends the bean to values.
 */
package com.telsanex.common.frame.it.type.xj;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 多值句柄
 */
public class MulHandler extends ElementHandler{
	private static final Logger log = Logger.getLogger(MulHandler.class);
	/**
	 * Definition of the repeating element; its value class lists which child tags are mapped.
	 */
	protected NoBasicProperty noBasicProperty;
	
	public MulHandler(NoBasicProperty noBasicProperty){
		this.noBasicProperty = noBasicProperty;
	}
	
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		try {
			//获取子属性定义
			DynaClass ddc = noBasicProperty.getValueClass();
			//通过 qname 获取创建子handler
			AbstractDynaClassProperty property = ddc.findProperty(qName);
			if(log.isDebugEnabled()){
				log.debug("startElement...  qName="+qName);
				if(property != null){
					log.debug("mapping property [name="+property.getName()+"][type="+property.getType()+"]");
				}
				else{
					log.warn("unMapping property of hander [name="+qName+"]");
				}
			}
			//找到对应属性时，取得或创建子handler 并交给解析器
			if(property != null){
					//同名属性复用已创建的handler
					ElementHandler handler = (ElementHandler) childhandlers.get(property.getName());
					// Child handlers are cached by property name, so repeated child tags reuse one
					// handler and their values pile up there until this element ends.
					if(handler == null){
						handler = HdFactory.newInstance().createHandler(property); 
						//加入子句柄map 中
						childhandlers.put(property.getName(), handler);
					}
					handler.setParser(parser);
					// Control moves to the child: later SAX events go to it instead of this
					// handler.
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
		// Closing tags with other names are ignored; only the tag recorded by setCurentQname
		// completes a bean.
		if(qName.equals(getCurentQname()) ){
			DynaClass dynaClass = noBasicProperty.getValueClass();
			try {
				DynaBeanPoson bean = dynaClass.newInstancePoson();
				Iterator it = dynaClass.getAllPropertys().entrySet().iterator();
				while(it.hasNext()){
					Map.Entry e = (Map.Entry) it.next();
					ElementHandler handler = (ElementHandler) childhandlers.get(e.getKey());
					if(handler != null){
						AbstractDynaClassProperty property = (AbstractDynaClassProperty) e.getValue();
						// Each property receives all the values its handler collected, as an
						// array, and the clear afterwards keeps them out of the next occurrence,
						// so two sibling occurrences give two beans, each holding only its own
						// children.
						property.setValue(bean, handler.getValues().toArray());
						//清除handler value
						handler.getValues().clear();
					}
				}
				values.add(bean);
				if(log.isDebugEnabled()){
					log.debug("endElement.... uri="+uri+" , localname="+localName+" , qName="+qName +" valueSize="+values.size());
				}
			} catch (PosonException e) {
				log.error("error code="+e.getErrorCode(),e);
				throw new SAXException("error code="+e.getErrorCode()); 
			}
			super.endElement(uri, localName, qName);
		} 
	}
	public static void main(String[] args) {
		Vector v = new Vector();
		v.add("ssss1");
		v.add("ssss2");
		v.add("ddddd");
		Object vs = v.toArray();
		System.out.println(vs);
	}
	

}
