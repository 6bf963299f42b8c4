/*
 * Holds one attribute value record keyed by a FrameTbCnAttrValuePK, with sequence, state and
 * modification fields exposed as plain getters and setters. Identity is the key alone: equals
 * compares keys, and hashCode derives from the runtime class name and the key's hash, caching it
 * until setId clears the cache.
 */
package com.telsanex.right.cf.entity.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseFrameTbCnAttrValue  implements Serializable {

	/**
	 * Each PROP_ string equals the suffix of the matching getter and setter, e.g. PROP_MOD_DATE is
	 * ModDate for getModDate.
	 */
	public static String REF = "FrameTbCnAttrValue";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_REMARK = "Remark";
	public static String PROP_ATTR_VALUE_SEQ = "AttrValueSeq";
	public static String PROP_STATE = "State";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_ID = "Id";


	public BaseFrameTbCnAttrValue() {
		initialize();
	}

	/**
	 * Sets the key before initialize runs, so an overriding hook already sees the id.
	 */
	public BaseFrameTbCnAttrValue(com.telsanex.right.cf.entity.FrameTbCnAttrValuePK id) {
		this.setId(id);
		initialize();
	}


	protected void initialize() {}



	/**
	 * Cached hash; Integer.MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private com.telsanex.right.cf.entity.FrameTbCnAttrValuePK id;

	// fields
	private Integer attrValueSeq;
	private String state;
	private String modStaff;
	private Date modDate;
	private String remark;








	/**
	 * Return the unique identifier of this class
	 */
	public com.telsanex.right.cf.entity.FrameTbCnAttrValuePK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (com.telsanex.right.cf.entity.FrameTbCnAttrValuePK id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	public Integer getAttrValueSeq () {
		return attrValueSeq;
	}

	public void setAttrValueSeq (Integer attrValueSeq) {
		this.attrValueSeq = attrValueSeq;
	}



	public String getState () {
		return state;
	}

	public void setState (String state) {
		this.state = state;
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



	/**
	 * Returns false when either key is null, so two records without a key never compare equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.cf.entity.FrameTbCnAttrValue)) return false;
		else {
			com.telsanex.right.cf.entity.FrameTbCnAttrValue frameTbCnAttrValue = (com.telsanex.right.cf.entity.FrameTbCnAttrValue) obj;
			if (null == this.getId() || null == frameTbCnAttrValue.getId()) return false;
			else return (this.getId().equals(frameTbCnAttrValue.getId()));
		}
	}

	/**
	 * Without a key the identity hash is returned and nothing is cached. Otherwise it hashes the
	 * runtime class name, a colon and the key's hash, so the key's own hashCode feeds into this
	 * one.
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


	public String toString () {
		return super.toString();
	}


}
