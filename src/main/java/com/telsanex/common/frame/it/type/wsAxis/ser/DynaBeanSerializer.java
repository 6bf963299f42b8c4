/*
 * Writes a DynaBean as one SOAP element for Axis. serialize opens the element and walks every
 * property of the bean's DynaClass in order. It writes one child per value, recursing for nested
 * DynaBean values, and then closes the element. Only the SAX mechanism is reported, and no schema
 * is produced.
 */
package com.telsanex.common.frame.it.type.wsAxis.ser;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

/**
 * DynaBean 写为 soap 元素: 每个属性值一个同名子元素, DynaBean 值嵌套写出
 */
public class DynaBeanSerializer implements Serializer {

	public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException {
		DynaBean bean = (DynaBean) value;
		context.startElement(name, attributes);
		DynaProperty[] dps = bean.getDynaClass().getDynaProperties();
		for (int i = 0; i < dps.length; i++) {
			Object v = bean.get(dps[i].getName());
			// A scalar is wrapped in a one-element array so both cases share the inner loop; an
			// array of three values yields three sibling elements with the same name.
			Object[] vs = v instanceof Object[] ? (Object[]) v : new Object[] { v };
			// Children reuse the parent's namespace, with the property name as the local part.
			QName q = new QName(name.getNamespaceURI(), dps[i].getName());
			for (int j = 0; j < vs.length; j++) {
				// Nested beans go through this same method with no attributes; null values,
				// including a null property, emit no element at all.
				if (vs[j] instanceof DynaBean) {
					serialize(q, null, vs[j], context);
				} else if (vs[j] != null) {
					context.startElement(q, null);
					// writeSafeString escapes XML markup characters in the text before writing it.
					context.writeSafeString(String.valueOf(vs[j]));
					context.endElement();
				}
			}
		}
		context.endElement();
	}

	public Element writeSchema(Class javaType, Types types) throws Exception {
		return null;
	}

	public String getMechanismType() {
		return Constants.AXIS_SAX;
	}
}
