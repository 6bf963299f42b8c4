/*
 * Specializes DynaClass for beans whose result entity is held in one nested property named by
 * rpname; both the entity type and new entity beans come from that property's value class.
 */
package com.telsanex.common.frame.beans;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;

import org.apache.commons.beanutils.DynaProperty;

public class FrameDynaClass extends DynaClass {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of the nested property whose value class is the result entity type.
	 */
	private String rpname;

	public FrameDynaClass(String name, Class dynaBeanClass, DynaProperty[] properties, String rpname) {
		super(name, dynaBeanClass, properties);
		this.rpname = rpname;
	}

	public DynaBeanPoson newInResultInstance() throws PosonException {
		return findResultClass().newInstancePoson();
	}

	public DynaClass findResultClass() {
		// If rpname names no property, findEntityProperty returns null and this call throws
		// NullPointerException.
		return findEntityProperty().getValueClass();
	}

	@Override
	public DynaBeanHandler findEntityProperty() {
		return (DynaBeanHandler) findProperty(rpname);
	}

	public String getRpname() {
		return rpname;
	}

	public void setRpname(String rpname) {
		this.rpname = rpname;
	}
}
