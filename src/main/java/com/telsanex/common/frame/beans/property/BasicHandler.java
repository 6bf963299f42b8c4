/*
 * Base for properties that hold plain values and are written to and read from XML as text. Values
 * enter the bean either directly through setValue or as strings through setValueFromXml and the
 * default and test helpers, and the string paths all end in the subclass's setStringValues. Output
 * goes through getStringValues, with one child element per string. Each subclass decides how
 * strings map to its stored type.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.Element;

public abstract class BasicHandler extends AbstractDynaClassProperty {

	/**
	 * Text stored by setDefaultValueIfNull when the property has no value; null or empty means
	 * there is no default.
	 */
	private String defaultValue;

	public BasicHandler(String name, Class type, Class contentType) {
		super(name, type, contentType);
	}

	public BasicHandler(String name, Class type) {
		super(name, type);
	}

	public BasicHandler(String name) {
		super(name);
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Null or empty input is logged and leaves the bean unchanged, and surplus values for a
	 * non-array property are logged and dropped. For example, three values on a non-array property
	 * store only the first, at index 0.
	 */
	public void setValue(DynaBean dynaUtil, Object[] value) throws PosonException {
		if (value == null || value.length == 0) {
			AppLogger.getLoggerByClass(this.getClass()).error("参数缺少属性 " + this.getName() + " 得值");
			return;
		} else if (value.length > 1 && !this.isArray()) {

			AppLogger.getLoggerByClass(this.getClass()).warn(
					"属性[" + this.getName() + "]" + "在参数定义中为单值对象.但在接受参数中却又多个值,系统将自动过滤后面得值");
		}
		if (this.isArray()) {
			dynaUtil.set(this.getName(), value);
		} else {
			dynaUtil.set(this.getName(), 0, value[0]);
		}
	}

	public Element[] buildInXml(DynaBean dynaUtil, Element parentElement) throws PosonException {
		// Basic values use the same XML layout for input and output.
		return buildOutXml(dynaUtil, parentElement);
	}

	public Element[] buildOutXml(DynaBean dynaUtil, Element parentElement) throws PosonException {
		List<Element> elements = new ArrayList<Element>();
		String[] values = getStringValues(dynaUtil);
		// A null from getStringValues gives an empty array and adds no elements.
		if(values!=null){
			for (int i = 0; i < values.length; i++) {
				Element e = buildOneValue(parentElement, values[i]);
				elements.add(e);
			}
		}
		Element[] es = new Element[elements.size()];
		elements.toArray(es);
		return es;
	}

	protected Element buildOneValue(Element parentElement, String valueO) throws PosonException {
		Element e = parentElement.addElement(this.getName());
		// Each element records whether the property is an array and its getNameSpace type, under
		// attribute names looked up in NameSpaceDefine.
		e.addAttribute(NameSpaceDefine.getNameDefine("ProperyArray"), this.isArray() ? "true" : "false");
		e.addAttribute(NameSpaceDefine.getNameDefine("PropertyValueTyp"), this.getNameSpace());
		// Null and empty values both produce an element with empty text.
		if (valueO != null && valueO.length() != 0) {
			String value = valueO;
			e.addText(value);
		} else {
			e.addText("");
		}
		return e;
	}

	/**
	 * A null or empty node array leaves the bean untouched, and a non-array property reads only
	 * the first node. Null node values become empty strings, so nodes with values 5 and null on an
	 * array property give {"5", ""}.
	 */
	public void setValueFromXml(DynaBean dynaUtil, DefaultConfigurationNode[] value) throws PosonException {
		if (value != null && value.length > 0) {
			Object nodeValue;
			String[] val=(String[])null;
			if (this.isArray()) {
				val=new String[value.length];
				for (int k = 0; k < value.length; k++) {
					nodeValue = value[k].getValue();
					val[k] = nodeValue == null ? "" : String.valueOf(nodeValue);
				}
			} else {
				val=new String[1];
				nodeValue = value[0].getValue();
				val[0] = nodeValue == null ? "" : String.valueOf(nodeValue);
			}
			setStringValues(dynaUtil,val);
		}
	}

	/**
	 * The default is applied only when getValues finds nothing and a non-empty default is set.
	 */
	public void setDefaultValueIfNull(DynaBean dynaUtil) throws PosonException {
		Object[] old = getValues(dynaUtil);
		if (old == null || old.length == 0) {
			if (this.getDefaultValue() != null && this.getDefaultValue().length() > 0) {
				setStringValues(dynaUtil, new String[]{this.getDefaultValue()});
			}
		}
	}


	/**
	 * Unlike the default, the testvalue attribute is stored even when it is missing, which gives a
	 * one-element array holding null.
	 */
	public void setTestValueIfNull(DynaBean dynaUtil) throws PosonException {
		Object[] ob = getValues(dynaUtil);
		if (ob == null || ob.length == 0) {
			setStringValues(dynaUtil, new String[]{this.getAttrivalue("testvalue")});
		}
	}

	/**
	 * Each subclass converts between stored values and their text form; a null result means there
	 * is no value.
	 */
	public abstract String[] getStringValues(DynaBean dynaUtil) throws PosonException;

	public abstract void setStringValues(DynaBean dynaUtil,String[] values) throws PosonException;

}
