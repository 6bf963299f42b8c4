/*
 * Describes a dynamic bean type on top of BeanUtils' BasicDynaClass, where each property is an
 * AbstractDynaClassProperty that can be found by name, by XML mapping name or by alias. The
 * mapping and alias indexes are built lazily from getDynaProperties on the first lookup and then
 * reused. Each bean this class creates wraps a BasicDynaBean in DynaBeanPoson, and the bean for a
 * nested property value comes from that property's own value class. The entity methods delegate to
 * FrameDynaClass and throw ASException for any other class.
 */
package com.telsanex.common.frame.beans;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.beanutils.BasicDynaBean;
import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

public class DynaClass extends BasicDynaClass implements Cloneable {
	private String localEncoding;

	private String paraEncoding;

	private String resultEncoding;

	private String namedisplay;

	private static final long serialVersionUID = -7816768996915209863L;

	/**
	 * Lazy index from mapping name to property, filled on the first findPropertyByMapping call;
	 * because it is transient, a deserialized instance starts with null and rebuilds it.
	 */
	private transient Map mappingProperty;

	/**
	 * Lazy index from alias to property, filled on the first findPropertyByAliasName call and
	 * rebuilt the same way after deserialization.
	 */
	private transient Map alaisMapping;

	public static DynaClass newInstance(String name, AbstractDynaClassProperty[] propertyes) {
		DynaClass dc = new DynaClass(name, BasicDynaBean.class, propertyes);
		return dc;
	}

	protected DynaClass(String name, Class dynaBeanClass, DynaProperty[] properties) {
		super(name, dynaBeanClass, properties);
	}

	/**
	 * Looks only in the name-keyed map inherited from BasicDynaClass and returns null for an
	 * unknown name.
	 */
	public AbstractDynaClassProperty findProperty(String name) {
		if (propertiesMap.containsKey(name)) {
			return (AbstractDynaClassProperty) propertiesMap.get(name);
		}
		return null;
	}

	public AbstractDynaClassProperty findPropertyByMapping(String mapping) {
		if (mappingProperty == null) {
			mappingProperty = new ConcurrentHashMap();
			// The array cast needs getDynaProperties to return an array created as
			// AbstractDynaClassProperty[], like the one newInstance passes in. The index is built
			// only once, so it reflects the properties present at the first lookup.
			AbstractDynaClassProperty[] allp = (AbstractDynaClassProperty[]) getDynaProperties();
			for (int i = 0; i < allp.length; i++) {
				// Mappings shorter than two characters are not indexed, so a mapping "x" can't be
				// found here.
				if (allp[i].getMapping() != null && allp[i].getMapping().length() > 1) {
					mappingProperty.put(allp[i].getMapping(), allp[i]);
				}
			}
		}

		if (mappingProperty.containsKey(mapping)) {
			return (AbstractDynaClassProperty) mappingProperty.get(mapping);
		}
		return null;
	}

	public AbstractDynaClassProperty findPropertyByAliasName(String aliasName) throws PosonException {
		if (alaisMapping == null) {
			alaisMapping = new ConcurrentHashMap();
			AbstractDynaClassProperty[] allp = (AbstractDynaClassProperty[]) getDynaProperties();
			for (int i = 0; i < allp.length; i++) {
				// getAlias falls back to the property name, so a property without an alias is
				// indexed under its name when that name has at least two characters.
				if (allp[i].getAlias() != null && allp[i].getAlias().length() > 1) {
					alaisMapping.put(allp[i].getAlias(), allp[i]);
				}
			}
		}

		if (alaisMapping.containsKey(aliasName)) {
			return (AbstractDynaClassProperty) alaisMapping.get(aliasName);
		}
		return null;
	}

	/**
	 * 为某个属性创建值对象类型
	 */
	public DynaBeanPoson newPropertyValueInstance(String proname) throws PosonException {
		// The cast assumes the named property is a NoBasicProperty, whose value class creates the
		// new nested bean.
		NoBasicProperty p = (NoBasicProperty) findProperty(proname);
		if (p == null) {
			throw new PosonException("", "没有找到属性[" + proname + "]");
		}
		return p.getValueClass().newInstancePoson();
	}

	public DynaBeanPoson newPropertyValueInstancebyAliasName(String proname) throws PosonException {
		NoBasicProperty p = (NoBasicProperty) findPropertyByAliasName(proname);
		return p.getValueClass().newInstancePoson();
	}

	/**
	 * Returns the inherited map itself, not a copy, so changes made through it change name lookup
	 * on this class.
	 */
	public HashMap getAllPropertys() {
		return this.propertiesMap;
	}

	public String getLocalEncoding() {
		return localEncoding;
	}

	public void setLocalEncoding(String localEncoding) {
		this.localEncoding = localEncoding;
	}

	public String getParaEncoding() {
		return paraEncoding;
	}

	public void setParaEncoding(String paraEncoding) {
		this.paraEncoding = paraEncoding;
	}

	public String getResultEncoding() {
		return resultEncoding;
	}

	public void setResultEncoding(String resultEncoding) {
		this.resultEncoding = resultEncoding;
	}

	@Override
	public DynaBean newInstance() throws IllegalAccessException, InstantiationException {
		DynaBeanPoson dynaBean = new DynaBeanPoson(super.newInstance());
		return dynaBean;
	}

	public DynaBeanPoson newInstancePoson() throws PosonException {
		try {
			DynaBeanPoson dynaBean = new DynaBeanPoson(super.newInstance());
			return dynaBean;
		} catch (Exception e) {
			e.printStackTrace();
			// Any creation failure is printed and rethrown as ConfigException Config00001, with
			// the original exception kept as its cause.
			throw new ConfigException("Config00001", e.getMessage(), e);
		}
	}

	public DynaBeanPoson newEntityInstance() throws PosonException {
		// Only FrameDynaClass knows which property holds the result type, so any other instance
		// gets ASException 10600002.
		if (this instanceof FrameDynaClass) {
			FrameDynaClass o = (FrameDynaClass) this;
			return o.newInResultInstance();
		} else {
			throw new ASException("10600002", "DynaClass 不是可匹配的类型", null);
		}
	}

	public DynaClass findEntityDynaClass() throws PosonException {
		if (this instanceof FrameDynaClass) {
			FrameDynaClass o = (FrameDynaClass) this;
			return o.findResultClass();
		} else {
			throw new ASException("10600002", "DynaClass 不是可匹配的类型", null);
		}
	}

	public DynaBeanHandler findEntityProperty() {
		// This class has no entity property; FrameDynaClass overrides the method to return one.
		return null;
	}

	public String getNamedisplay() {
		return namedisplay;
	}

	public void setNamedisplay(String namedisplay) {
		this.namedisplay = namedisplay;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		DynaClass dc = (DynaClass) super.clone();
		dc.getDynaProperties();
		return dc;
	}
}
