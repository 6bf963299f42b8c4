/*
 * Registers DynaBeanSerializer as the Axis serializer class for the given Java type and XML type
 * pair.
 */
package com.telsanex.common.frame.it.type.wsAxis.ser;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.ser.BaseSerializerFactory;

public class DynaBeanSerializerFactory extends BaseSerializerFactory {

	public DynaBeanSerializerFactory(Class javaType, QName xmlType) {
		super(DynaBeanSerializer.class, xmlType, javaType);
	}
}
