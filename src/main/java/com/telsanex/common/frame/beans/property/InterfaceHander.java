/*
 * Contract that each property handler meets, so that a bean's properties can be given default or
 * test values, loaded from configuration nodes, set and read as object arrays, and written out as
 * XML elements under a parent.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.Element;

public interface InterfaceHander
{
	public void setDefaultValueIfNull(DynaBean dynaUtil) throws PosonException;

	public void setTestValueIfNull(DynaBean dynaUtil) throws PosonException;

	/**
	 * Each node is one occurrence of the property's element; NoBasicProperty returns without
	 * setting anything when the array is null or empty.
	 */
	public void setValueFromXml(DynaBean dynaUtil, DefaultConfigurationNode[] value)
			throws PosonException;

	public void setValue(DynaBean dynaUtil, Object[] value) throws PosonException;

	public Object[] getValues(DynaBean dynaUtil) throws PosonException;

	public Element[] buildOutXml(DynaBean dynaUtil, Element parentElement) throws PosonException;

	public Element[] buildInXml(DynaBean dynaUtil, Element parentElement) throws PosonException;

}
