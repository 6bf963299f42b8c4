/*
 * Axis deserializer factory that creates DynabeanDeserializer instances bound to the DynaClass
 * given at construction. getGeneralPurpose builds that deserializer directly when both the Java
 * and XML types are set and the deserializer class is not the enum one. Otherwise it falls back to
 * the superclass.
 */
package com.telsanex.common.frame.it.type.wsAxis.ser;

import com.telsanex.common.frame.beans.DynaClass;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.ser.BaseDeserializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializer;

public class DynaBeanDeserializerFactory extends BaseDeserializerFactory {
	private DynaClass dynaClass;

	public DynaBeanDeserializerFactory(DynaClass dynaClass, Class javaType,
			QName xmlType) {
		super(DynabeanDeserializer.class, xmlType, javaType);
		this.dynaClass = dynaClass;
	}

	protected Deserializer getGeneralPurpose(String mechanismType) {
		if (javaType != null && xmlType != null) {
			if (deserClass == EnumDeserializer.class) {
				return super.getGeneralPurpose(mechanismType);
			} else {
				return new DynabeanDeserializer(dynaClass);
			}
		} else {
			return super.getGeneralPurpose(mechanismType);
		}
	}
}
