/*
 * Describes one attribute: an Integer id plus descriptive, typing, default-value and audit fields
 * held as strings, numbers and dates behind plain getters and setters. Constructors set the fields
 * they receive, then call the empty initialize hook. Identity rests on id alone: equals compares
 * ids of FrameTbCnAttribute instances, and hashCode hashes the runtime class name with the id and
 * caches it until setId resets the cache.
 */
package com.telsanex.right.cf.entity.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseFrameTbCnAttribute  implements Serializable {

	/**
	 * REF names the entity; each PROP_ string matches the getter/setter suffix of one property,
	 * e.g. PROP_ATTR_DEFA_VALUE is AttrDefaValue.
	 */
	public static String REF = "FrameTbCnAttribute";
	public static String PROP_ATTR_VALUE_DESC = "AttrValueDesc";
	public static String PROP_REMARK = "Remark";
	public static String PROP_ATTR_INPUT_TYPE = "AttrInputType";
	public static String PROP_PARSE_CLASS = "ParseClass";
	public static String PROP_ATTR_DATA_TYPE = "AttrDataType";
	public static String PROP_ATTR_LENGTH = "AttrLength";
	public static String PROP_ATTR_NULLABLE = "AttrNullable";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_ATTR_CODE = "AttrCode";
	public static String PROP_ATTR_TYPE = "AttrType";
	public static String PROP_ATTR_DEFA_VALUE = "AttrDefaValue";
	public static String PROP_CREATE_DATE = "CreateDate";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_ATTR_NAME = "AttrName";
	public static String PROP_PROPERTY_NAME = "PropertyName";
	public static String PROP_ID = "Id";


	/**
	 * Leaves every field null; initialize still runs, so a subclass override applies whichever
	 * constructor is used.
	 */
	public BaseFrameTbCnAttribute() {
		initialize();
	}

	public BaseFrameTbCnAttribute(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Sets id through setId, which also resets the hash cache, and sets the other four properties
	 * before initialize; the remaining fields stay null.
	 */
	public BaseFrameTbCnAttribute(
		Integer id,
		String attrCode,
		String attrName,
		String attrNullable,
		String propertyName) {

		this.setId(id);
		this.setAttrCode(attrCode);
		this.setAttrName(attrName);
		this.setAttrNullable(attrNullable);
		this.setPropertyName(propertyName);
		initialize();
	}

	/**
	 * Empty hook called last in each constructor; an override runs before the subclass's own field
	 * initializers.
	 */
	protected void initialize() {}



	/**
	 * Integer.MIN_VALUE means the hash has not been computed for the current id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String attrCode;
	private String attrName;
	private String attrType;
	private String attrDataType;
	private String attrInputType;
	private Integer attrLength;
	private String attrNullable;
	private String attrDefaValue;
	private String attrValueDesc;
	private String propertyName;
	private String parseClass;
	private Date createDate;
	private String modStaff;
	private Date modDate;
	private String remark;








	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (Integer id) {
		this.id = id;
		// Clearing the cache makes the next hashCode use the new id instead of a value computed
		// from the old one.
		this.hashCode = Integer.MIN_VALUE;
	}




	public String getAttrCode () {
		return attrCode;
	}

	public void setAttrCode (String attrCode) {
		this.attrCode = attrCode;
	}



	public String getAttrName () {
		return attrName;
	}

	public void setAttrName (String attrName) {
		this.attrName = attrName;
	}



	public String getAttrType () {
		return attrType;
	}

	public void setAttrType (String attrType) {
		this.attrType = attrType;
	}



	public String getAttrDataType () {
		return attrDataType;
	}

	public void setAttrDataType (String attrDataType) {
		this.attrDataType = attrDataType;
	}



	public String getAttrInputType () {
		return attrInputType;
	}

	public void setAttrInputType (String attrInputType) {
		this.attrInputType = attrInputType;
	}



	public Integer getAttrLength () {
		return attrLength;
	}

	public void setAttrLength (Integer attrLength) {
		this.attrLength = attrLength;
	}



	public String getAttrNullable () {
		return attrNullable;
	}

	public void setAttrNullable (String attrNullable) {
		this.attrNullable = attrNullable;
	}



	public String getAttrDefaValue () {
		return attrDefaValue;
	}

	public void setAttrDefaValue (String attrDefaValue) {
		this.attrDefaValue = attrDefaValue;
	}



	public String getAttrValueDesc () {
		return attrValueDesc;
	}

	public void setAttrValueDesc (String attrValueDesc) {
		this.attrValueDesc = attrValueDesc;
	}



	public String getPropertyName () {
		return propertyName;
	}

	public void setPropertyName (String propertyName) {
		this.propertyName = propertyName;
	}



	public String getParseClass () {
		return parseClass;
	}

	public void setParseClass (String parseClass) {
		this.parseClass = parseClass;
	}



	public Date getCreateDate () {
		return createDate;
	}

	public void setCreateDate (Date createDate) {
		this.createDate = createDate;
	}



	public String getModStaff () {
		return modStaff;
	}

	public void setModStaff (String modStaff) {
		this.modStaff = modStaff;
	}



	public Date getModDate () {
		return modDate;
	}

	public void setModDate (Date modDate) {
		this.modDate = modDate;
	}



	public String getRemark () {
		return remark;
	}

	public void setRemark (String remark) {
		this.remark = remark;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The instanceof test names the concrete subclass, so instances of other subclasses of
		// this base never compare equal; a null id on either side also gives false.
		if (!(obj instanceof com.telsanex.right.cf.entity.FrameTbCnAttribute)) return false;
		else {
			com.telsanex.right.cf.entity.FrameTbCnAttribute frameTbCnAttribute = (com.telsanex.right.cf.entity.FrameTbCnAttribute) obj;
			if (null == this.getId() || null == frameTbCnAttribute.getId()) return false;
			else return (this.getId().equals(frameTbCnAttribute.getId()));
		}
	}

	/**
	 * Example: id 5 in a FrameTbCnAttribute hashes the string
	 * "com.telsanex.right.cf.entity.FrameTbCnAttribute:5", since Integer 5 hashes to 5. With a
	 * null id the identity hash is returned on each call and not cached.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Object.toString prints the class name, @ and the hex of hashCode(), so the output follows
	 * the id-based hash once id is set.
	 */
	public String toString () {
		return super.toString();
	}


}
