/*
 * Extends the BeanUtils DynaProperty descriptor with the metadata the frame uses to move a
 * property between XML and a DynaBean: a nullable flag, an array flag, an alias, an XML mapping
 * name, extra string attributes, a length and an optional linked property. Values are read from
 * the bean as Object arrays under the property name, and subclasses supply the type name through
 * getNameSpace. Cloning copies the attribute map and clones the linked property, so changing a
 * clone's attributes does not touch the original.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.util2.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

public abstract class AbstractDynaClassProperty extends DynaProperty implements InterfaceHander, Cloneable {

	/**
	 * 是否允许为空
	 */
	public static final boolean defaultNull = false;

	/**
	 * 是否为空
	 */
	private boolean isNull = defaultNull;

	/**
	 * Read by the handlers' setValue: when false, only the first of several incoming values is
	 * stored.
	 */
	private boolean array = false;

	/**
	 * 在某些XML标签中属性对应不是变量本身的名字 (alias="beans/personal/idorpassport")
	 */
	private String alias;

	/**
	 * XML 转化 bean 时属性对应的名字
	 */
	private String mapping;

	/**
	 * 当前属性的额外属性
	 */
	private Map attributes;

	/**
	 * 变量允许输入长度
	 */
	private int length;

	/**
	 * Another descriptor linked to this one; clone clones it too instead of sharing it.
	 */
	protected AbstractDynaClassProperty mappingProperty;

	/**
	 * @return the mappingProperty
	 */
	public AbstractDynaClassProperty getMappingProperty() {
		return mappingProperty;
	}

	/**
	 * @param mappingProperty
	 *            the mappingProperty to set
	 */
	public void setMappingProperty(AbstractDynaClassProperty mappingProperty) {
		this.mappingProperty = mappingProperty;
	}

	/**
	 * @return Returns the mapping.
	 */
	public String getMapping() {
		return mapping;
	}

	/**
	 * @param mapping
	 *            The mapping to set.
	 */
	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	/**
	 * @return Returns the isNull.
	 */
	public boolean isNull() {
		return isNull;
	}

	/**
	 * @param isNull
	 *            The isNull to set.
	 */
	public void setNull(boolean isNull) {
		this.isNull = isNull;
	}

	public Map getAttributes() {
		return attributes;
	}

	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	/**
	 * @return Returns the length.
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @param length
	 *            The length to set.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * Returns defaultvalue when there is no attribute map, when the attribute is missing, or when
	 * StringUtil.isEmpty reports the value empty. For example, with no "pattern" attribute,
	 * getAttrivalue("pattern", "yyyy-MM-dd") returns "yyyy-MM-dd".
	 */
	public String getAttrivalue(String attname, String defaultvalue) {
		String value = null;
		if (this.attributes != null) {
			// Attribute values are cast to String, so a value of any other type in the map throws
			// ClassCastException.
			value = (String) this.attributes.get(attname);
		}
		return StringUtil.isEmpty(value) ? defaultvalue : value;
	}

	public String getAttrivalue(String attname) {
		if (this.attributes == null) {
			return null;
		}
		return (String) this.attributes.get(attname);
	}

	/**
	 * @return the alias
	 */
	public String getAlias() {
		// An unset or empty alias yields the property name, which is the key DynaClass uses when
		// it indexes aliases.
		if (alias == null || alias.length() == 0) {
			return this.getName();
		} else {
			return alias;
		}
	}

	/**
	 * @param alias
	 *            the alias to set
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public boolean isArray() {
		return array;
	}

	public void setArray(boolean array) {
		this.array = array;
	}

	public AbstractDynaClassProperty(String name) {
		super(name);
	}


	public AbstractDynaClassProperty(String name, Class type) {
		super(name, type);
	}

	public AbstractDynaClassProperty(String name, Class type, Class contentType) {
		super(name, type, contentType);
	}

	/**
	 * Expects the bean to store this property as an Object array; a single non-array value makes
	 * the cast throw ClassCastException.
	 */
	public Object[] getValues(DynaBean dynaUtil) throws PosonException {
		return (Object[]) dynaUtil.get(this.getName());
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		AbstractDynaClassProperty ac = (AbstractDynaClassProperty) super.clone();
		if (this.getAttributes() != null) {
			// A new map keeps later attribute changes on the clone away from the original, but the
			// attribute values themselves are shared.
			ac.attributes = new HashMap();
			ac.attributes.putAll(this.getAttributes());
		}
		if (this.mappingProperty != null) {
			ac.setMappingProperty((AbstractDynaClassProperty) this.mappingProperty.clone());

		}
		return ac;
	}

	/**
	 * Type name written into the PropertyValueTyp attribute when BasicHandler builds XML, such as
	 * "date" for DateHandler.
	 */
	protected abstract String getNameSpace();

}
