/*
 * Holds nine properties of a persistent entity plus a cached hash code, and bases identity on the
 * Integer id alone. Constructors set the given fields and then call the initialize() hook. setId
 * clears the cached hash, and hashCode refills it lazily from the runtime class name and the id.
 * equals compares ids of FrameTbInterfaceConfig instances and treats a missing id as never equal.
 */
package com.telsanex.right.it.entity.base;

import java.io.Serializable;

public abstract class BaseFrameTbInterfaceConfig implements Serializable {

	/**
	 * REF and the PROP_ constants spell the entity name and each property name as strings, in the
	 * capitalised form that criteria restrictions use elsewhere in this code.
	 */
	public static String REF = "FrameTbInterfaceConfig";
	public static String PROP_INTERFACE_PARA_PARSERCLASS = "InterfaceParaParserclass";
	public static String PROP_INTERFACE_OUT_ENCODING = "InterfaceOutEncoding";
	public static String PROP_INTERFACE_PARA_PATH = "InterfaceParaPath";
	public static String PROP_INTERFACE_DESC = "InterfaceDesc";
	public static String PROP_INTERFACE_NAME = "InterfaceName";
	public static String PROP_INTERFACE_MAXENTITYS = "InterfaceMaxentitys";
	public static String PROP_INTERFACE_CODE = "InterfaceCode";
	public static String PROP_INTERFACE_IMPCLASS = "InterfaceImpclass";
	public static String PROP_ID = "Id";

	public BaseFrameTbInterfaceConfig() {
		initialize();
	}

	public BaseFrameTbInterfaceConfig(java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Goes through the setters, so setId's cache reset applies during construction.
	 */
	public BaseFrameTbInterfaceConfig(java.lang.Integer id,
			java.lang.String interfaceCode,
			java.lang.String interfaceImpclass,
			java.lang.String interfaceParaParserclass,
			java.lang.String interfaceParaPath,
			java.lang.Integer interfaceMaxentitys) {

		this.setId(id);
		this.setInterfaceCode(interfaceCode);
		this.setInterfaceImpclass(interfaceImpclass);
		this.setInterfaceParaParserclass(interfaceParaParserclass);
		this.setInterfaceParaPath(interfaceParaPath);
		this.setInterfaceMaxentitys(interfaceMaxentitys);
		initialize();
	}

	/**
	 * Empty hook that each constructor calls last, after the setters, so an override sees the
	 * fields already filled; none of the subclasses shown overrides it.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; hashCode() fills it and setId resets
	 * it.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private java.lang.Integer id;

	private java.lang.String interfaceCode;
	private java.lang.String interfaceImpclass;
	private java.lang.String interfaceParaParserclass;
	private java.lang.String interfaceParaPath;
	private java.lang.String interfaceDesc;
	private java.lang.Integer interfaceMaxentitys;
	private java.lang.String interfaceName;
	private java.lang.String interfaceOutEncoding;

	public java.lang.Integer getId() {
		return id;
	}

	/**
	 * Clearing the cache keeps the hash tied to the current id. An object hashed while its id was
	 * null gets a different hash once an id is set.
	 */
	public void setId(java.lang.Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.String getInterfaceCode() {
		return interfaceCode;
	}

	public void setInterfaceCode(java.lang.String interfaceCode) {
		this.interfaceCode = interfaceCode;
	}

	public java.lang.String getInterfaceDesc() {
		return interfaceDesc;
	}

	public void setInterfaceDesc(java.lang.String interfaceDesc) {
		this.interfaceDesc = interfaceDesc;
	}

	public java.lang.String getInterfaceImpclass() {
		return interfaceImpclass;
	}

	public void setInterfaceImpclass(java.lang.String interfaceImpclass) {
		this.interfaceImpclass = interfaceImpclass;
	}

	public java.lang.Integer getInterfaceMaxentitys() {
		return interfaceMaxentitys;
	}

	public void setInterfaceMaxentitys(java.lang.Integer interfaceMaxentitys) {
		this.interfaceMaxentitys = interfaceMaxentitys;
	}

	public java.lang.String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(java.lang.String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public java.lang.String getInterfaceOutEncoding() {
		return interfaceOutEncoding;
	}

	public void setInterfaceOutEncoding(java.lang.String interfaceOutEncoding) {
		this.interfaceOutEncoding = interfaceOutEncoding;
	}

	public java.lang.String getInterfaceParaParserclass() {
		return interfaceParaParserclass;
	}

	public void setInterfaceParaParserclass(
			java.lang.String interfaceParaParserclass) {
		this.interfaceParaParserclass = interfaceParaParserclass;
	}

	public java.lang.String getInterfaceParaPath() {
		return interfaceParaPath;
	}

	public void setInterfaceParaPath(java.lang.String interfaceParaPath) {
		this.interfaceParaPath = interfaceParaPath;
	}

	/**
	 * Equality rests only on the id, and only against FrameTbInterfaceConfig instances. If either
	 * id is null the result is false, even when obj is this same instance.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.telsanex.right.it.entity.FrameTbInterfaceConfig))
			return false;
		else {
			com.telsanex.right.it.entity.FrameTbInterfaceConfig frameTbInterfaceConfig = (com.telsanex.right.it.entity.FrameTbInterfaceConfig) obj;
			if (null == this.getId() || null == frameTbInterfaceConfig.getId())
				return false;
			else
				return (this.getId().equals(frameTbInterfaceConfig.getId()));
		}
	}

	/**
	 * With a null id, the identity hash is returned and not cached. With id 7, the string is the
	 * runtime class name plus ":7", and that string's hash is stored; if the hash itself equals
	 * Integer.MIN_VALUE, it is recomputed on every call.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * Returns Object's default text, whose hash part comes from the hashCode above.
	 */
	public String toString() {
		return super.toString();
	}

}
