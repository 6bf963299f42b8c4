/*
 * SAX handler for a response's output section. It maps elements onto properties of dclass and
 * builds one bean when outputdatas closes. A result element is passed to a ResultHandler for a
 * table property, and an element named after a basic property is passed to a SingerWtcHandler.
 * Each child handler is cached by property name in childhandlers and made the parser's content
 * handler. When outputdatas ends, the values gathered by the cached handlers are copied into a new
 * bean, the handlers are emptied, and the bean is added to values.
 */
package com.telsanex.common.frame.it.type.tuxedu.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.util2.StringUtil;

import java.util.Vector;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutPutHandler extends ElementHandler {

	private static final Logger log = Logger.getLogger(
			OutPutHandler.class);

	protected DynaClass dclass;

	public OutPutHandler( DynaClass dclass) {
		this.dclass = dclass;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if ("result".equalsIgnoreCase(qName)) {
			startResult(qName, atts);
			return;
		}
		// An element with no matching property is skipped without any message. A matching property
		// that is not a BasicHandler stops the parse.
		AbstractDynaClassProperty dps = dclass.findProperty(qName);
		if (dps == null)
			return;
		if (!(dps instanceof BasicHandler))
			throw new SAXException("set_id \u5fc5\u987b\u5b9a\u4e49\u6210dynaBean!");
		// One handler per property is reused, so repeated elements add to the same value list.
		ElementHandler dh = (ElementHandler) childhandlers.get(dps.getName());
		if (dh == null) {
			dh = new SingerWtcHandler(qName);
			childhandlers.put(dps.getName(), dh);
		}
		dh.setParser(parser);
		parser.setContentHandler(dh);
		dh.setParentHandler(this);
		dh.setCurentQname(qName);
	}

	private void startResult(String qName, Attributes atts) throws
			SAXException, NumberFormatException {
		// Each attribute is looked up by its lower-case name first and then by the upper-case
		// name, for example set_id and then SET_ID.
		String setId = atts.getValue("set_id");
		if (StringUtil.isEmpty(setId)){
			setId = atts.getValue("set_id".toUpperCase());
		}
		String row = atts.getValue("rows");
		if (StringUtil.isEmpty(row)) {
			row = atts.getValue("rows".toUpperCase());
		}
		if (StringUtil.isEmpty(setId)) {
			throw new SAXException("set_id \u4e0d\u80fd\u4e3a\u7a7a!");
		}
		if (log.isDebugEnabled()) {
			log.debug("startElement... setId=" + setId);
		}
		AbstractDynaClassProperty dps = this.dclass.findProperty(setId);
		if (log.isDebugEnabled()) {
			log.debug("startElement...  setId=" + setId);
		}
		if (dps != null) {
			if (log.isDebugEnabled()) {
				log.debug("mapping property [name=" + dps.getName() + "][type=" +
						  dps.getType() + "]");
			}
		} else {
			log.warn("unMapping property of hander [setId=" + setId + "]");
		}
		// An unknown set id is logged and its result is skipped. A known one must be a
		// NoBasicProperty.
		if (dps == null) {
			return;
		}
		if (!(dps instanceof NoBasicProperty))
			throw new SAXException("set_id \u5fc5\u987b\u5b9a\u4e49\u6210dynaBean!");

		ElementHandler dh = (ElementHandler) childhandlers.get(dps.getName());
		if (dh == null) {
			// rows is parsed only when the handler is first created. If rows is missing or not a
			// number, this fails with NumberFormatException. A cached handler keeps its first
			// count.
			dh = new ResultHandler( (NoBasicProperty) dps,
								   Integer.parseInt(row), setId);
			childhandlers.put(dps.getName(), dh);
		}
		dh.setParser(parser);
		parser.setContentHandler(dh);
		dh.setParentHandler(this);
		dh.setCurentQname(qName);
	}

	public void endElement(String uri, String localName, String qName) throws
			SAXException {

		// Closing tags other than outputdatas are ignored.
		if ("outputdatas".equals(qName)) {
			try {
				DynaBeanPoson value = dclass.newInstancePoson();
				DynaProperty[] dps = dclass.getDynaProperties();
				for (int i = 0; i < dps.length; i++) {

					String name = dps[i].getName();
					ElementHandler e = (ElementHandler) childhandlers.get(name);
					AbstractDynaClassProperty ap = (AbstractDynaClassProperty) dps[i];
					// 空性属性值检查 应该在get中检查
					if (e != null) {
						if (e != null)
							ap.setValue(value, e.getValues().toArray());
						else if (ap.isNull())
							continue;
						else {
							throw new SAXException(ap.getName() +
									" \u88ab\u5b9a\u4e49\u6210\u4e0d\u4e3a\u7a7a\u7684\u5c5e\u6027,\u800c\u8fd4\u56de\u53c2\u6570\u4e2d\u6ca1\u6709\u5305\u542b Result");
						}
						e.getValues().clear();
					} else {
						if (!ap.isNull())
							throw new SAXException("\u5b9a\u4e49\u7684\u975e\u7a7a\u5c5e\u6027\u6ca1\u8fd4\u56de\u503c[name=" + ap.getName() + "]");
					}

				}
				values.add(value);
				return;
			}
			catch (PosonException ex) {
				// The PosonException is logged and rethrown as a SAXException whose message
				// carries only the error code.
				log.error("error code=" + ex.getErrorCode(), ex);
				throw new SAXException("error code=" +
									   ex.getErrorCode());
			}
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
