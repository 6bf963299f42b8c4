/*
 * Does the same SAX collection as the unprefixed handler, for documents whose tags carry an
 * "FRM__" prefix. startElement strips the prefix to look up the property, stores the child handler
 * under the prefixed key and passes the raw tag to the child. endElement rebuilds the same
 * prefixed key to move each child's values into a new bean appended to values.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MulHandlerWithPrefix extends ElementHandler {
	
	private final static Logger log = Logger.getLogger(MulHandlerWithPrefix.class);
	protected DynaClass dynaClass;
	
	public MulHandlerWithPrefix(NoBasicProperty np) {
		dynaClass = (DynaClass) np.getValueClass();
	}

	public MulHandlerWithPrefix(DynaClass dynaClass) {
		this.dynaClass = dynaClass;
	}
	
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		try {
			//去掉“FRM__”前缀
			String trueQName = qName.replaceFirst("FRM__", "");
			AbstractDynaClassProperty dps = dynaClass.findProperty(trueQName);
			if (dps != null) {
				// The key is "FRM__" plus the property name, the same key endElement builds; if
				// the two differed, the bean's properties would stay unset.
				ElementHandler dh = (ElementHandler) childhandlers.get("FRM__" + dps.getName());
				if (dh == null) {
					dh = BXMLFactory.newInstance().createHandlerWithPrefix(dps);
					childhandlers.put("FRM__" + dps.getName(), dh);
				}
				dh.setParser(parser);
				parser.setContentHandler(dh);
				dh.setParentHandler(this);
				// The unstripped name is stored, so the child matches end tags that still carry
				// the prefix.
				dh.setCurentQname(qName);
			}
		} catch (PosonException e) {
			log.error("error code=" + e.getErrorCode(), e);
			throw new SAXException("error code=" + e.getErrorCode());
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Only this handler's own prefixed closing tag builds a bean; nested end tags are ignored.
		if (qName.equals(getCurentQname())) {
			try {
				DynaBeanPoson value = dynaClass.newInstancePoson();
				Iterator it = dynaClass.getAllPropertys().entrySet().iterator();
				while(it.hasNext()) {
					Map.Entry e = (Map.Entry)it.next();
					ElementHandler eh = (ElementHandler)childhandlers.get("FRM__" + e.getKey());
					if (eh == null) {
						continue;
					}
					AbstractDynaClassProperty ap = (AbstractDynaClassProperty)e.getValue();
					ap.setValue(value, eh.getValues().toArray());
					eh.getValues().clear();
				}
				values.add(value);
				if (log.isDebugEnabled()) {
					log.debug("endElement.... uri=" + uri + " , localname=" + localName + " , qName=" + qName + " valueSize=" + values.size());
				}
			} catch (PosonException e) {
				log.error("error code=" + e.getErrorCode(), e);
				throw new SAXException("error code=" + e.getErrorCode());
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
