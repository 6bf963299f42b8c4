/*
 * SAX handler that maps elements onto beans of the class given to the constructor, following the
 * same pattern as MulHandler. Each start tag, after any prefix is dropped, is matched to a
 * property of that class. A cached or newly created child handler then takes over the parser for
 * that element. When the end tag matching the current qName arrives, a new bean receives each
 * child handler's collected values as an array, those lists are cleared, and the bean is appended
 * to values.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd1;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.SoapHdFactory;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SoapHandler extends ElementHandler {
	private static final Logger log = Logger.getLogger(SoapHandler.class);
	
	/**
	 * Its properties name the child elements this handler accepts, and endElement builds its
	 * instances.
	 */
	private DynaClass dynaClass;
	public SoapHandler(DynaClass dynaClass){
		this.dynaClass = dynaClass;
	}
	public void startElement(String uri, String localName, String qName,Attributes atts) throws SAXException {
		try{
			String refId = atts.getValue("href");//多次引用SOAP处理
			// Only the local part after a single prefix is looked up; a name with two or more
			// colons matches nothing and is skipped.
			String qnames[] = qName.split(":");
			AbstractDynaClassProperty dps = null;
			if(qnames.length == 1)
				dps = dynaClass.findProperty(qnames[0]);
			else if(qnames.length == 2)
				dps = dynaClass.findProperty(qnames[1]);
			
			if(log.isDebugEnabled()){
				log.debug("startElement...  qName="+qName);
				if(dps !=null)
					log.debug(new StringBuilder("mapping property [name=").append(dps.getName()).append("][type=").append(dps.getType()).append("]").toString());
				else log.warn(new StringBuilder("unMapping property of hander [name=").append(qName).append("]").toString());
			}
			
			if(dps !=null){
				// Reusing one handler per property name lets repeated elements add to one list,
				// which becomes a multi-valued property.
				ElementHandler dh = (ElementHandler)childhandlers.get(dps.getName());//是否已存在
				if(dh == null){
					dh = SoapHdFactory.newInstance().createHandler1(dps);
					childhandlers.put(dps.getName(), dh);
				}
				dh.setParser(parser);
				parser.setContentHandler(dh);
				dh.setParentHandler(this);//设置parent
				dh.setCurentQname(qName);
			}
		}catch(PosonException e){
			log.error("error code="+e.getErrorCode(),e);
			throw new SAXException("error code="+e.getErrorCode());
		}
	}
	public void endElement(String uri, String localName, String qName) throws SAXException{
		// Only the end tag whose name equals the stored qName completes a bean; other end tags
		// reaching this handler are ignored.
		if(qName.equals(getCurentQname())){
			try{
				DynaBeanPoson value = dynaClass.newInstancePoson();
				Iterator it = dynaClass.getAllPropertys().entrySet().iterator();//获取该对象的属性
				while(it.hasNext()){
					Map.Entry e = (Map.Entry)it.next();
					ElementHandler eh = (ElementHandler)childhandlers.get(e.getKey());
					if(eh !=null){//是否存在幅属性节点
						AbstractDynaClassProperty ap = (AbstractDynaClassProperty)e.getValue();
						// Each property receives an array of everything its child handler
						// gathered; for example, three repeated child elements give a
						// three-element array.
						ap.setValue(value, eh.getValues().toArray());
						eh.getValues().clear();//清数据
					}
				}
				values.add(value);
			}catch(PosonException e){
				log.error("error code="+e.getErrorCode(),e);
				throw new SAXException("error code="+e.getErrorCode());
			}
			super.endElement(uri, localName, qName);
		}
	}
}
