/*
 * Reads one SOAP element into a new bean of the given DynaClass under Axis's SAX callbacks.
 * onStartElement creates the empty bean, and onStartChild picks a deserializer per child and
 * collects what it produces, grouped by property. onEndElement then copies the collected lists
 * into the bean. Children with no matching property add nothing, and properties that had no child
 * element are left unset.
 */
package com.telsanex.common.frame.it.type.wsAxis.ser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.encoding.ser.SimpleDeserializer;
import org.apache.axis.message.SOAPHandler;
import org.apache.commons.beanutils.DynaBean;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * soap 元素读为 dynaClass 的 DynaBean: 子元素按属性名取值, 非基本属性嵌套解析
 */
public class DynabeanDeserializer extends DeserializerImpl {
	/**
	 * Describes the target bean and is also used to find each child element's property by its
	 * local name.
	 */
	private DynaClass dynaClass;

	/** 属性名 -> 该属性的值 */
	private Map propValues = new HashMap();

	public DynabeanDeserializer(DynaClass dynaClass) {
		this.dynaClass = dynaClass;
	}

	public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
			DeserializationContext context) throws SAXException {
		try {
			// value is the field Axis reads as this deserializer's result; the bean is created
			// here so it exists before any child value is stored.
			value = dynaClass.newInstancePoson();
		} catch (PosonException e) {
			throw new SAXException(e);
		}
	}

	public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
			DeserializationContext context) throws SAXException {
		AbstractDynaClassProperty p = dynaClass.findProperty(localName);
		// An unknown child gets no deserializer from this method and contributes nothing to the
		// bean.
		if (p == null)
			return null;
		// Repeated children with the same name append to one list, so three such children give
		// that property three values.
		if (!propValues.containsKey(p.getName()))
			propValues.put(p.getName(), new ArrayList());
		final List values = (List) propValues.get(p.getName());
		// Non-basic properties recurse with their own value class; every other property is read as
		// an xsd:string.
		Deserializer d = p instanceof NoBasicProperty ? new DynabeanDeserializer(((NoBasicProperty) p).getValueClass())
				: (Deserializer) new SimpleDeserializer(String.class, Constants.XSD_STRING);
		// The anonymous target appends each finished child value to this property's list.
		d.registerValueTarget(new Target() {
			public void set(Object v) {
				values.add(v);
			}
		});
		// Links the child deserializer to this one through DeserializerImpl's child tracking.
		addChildDeserializer(d);
		return (SOAPHandler) d;
	}

	public void onEndElement(String namespace, String localName, DeserializationContext context) throws SAXException {
		try {
			for (Iterator it = propValues.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				// Each property receives its whole list as an Object array; a PosonException from
				// setValue is rethrown wrapped in a SAXException, as at bean creation.
				dynaClass.findProperty((String) e.getKey()).setValue((DynaBean) value, ((List) e.getValue()).toArray());
			}
		} catch (PosonException e) {
			throw new SAXException(e);
		}
	}
}
