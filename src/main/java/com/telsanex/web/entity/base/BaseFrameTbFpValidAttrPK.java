/*
 * Composite key made of two Integer fields, attrId and validId. equals and hashCode both treat a
 * null field as "no usable key": equals then reports no match, and hashCode falls back to identity
 * hashing without caching. Once both fields are set, the hash is computed from them and stored in
 * hashCode for later calls.
 */
package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpValidAttrPK;

import java.io.Serializable;

public abstract class BaseFrameTbFpValidAttrPK implements Serializable {

	/**
	 * Integer.MIN_VALUE is the sentinel for "hash not yet computed"; it is protected, so
	 * subclasses share the cache.
	 */
	protected int hashCode = Integer.MIN_VALUE;

	// fields
	private java.lang.Integer attrId;
	private java.lang.Integer validId;


	/**
	 * Simple constructor of FrameTbFpValidAttrPK instances.
	 */
	public BaseFrameTbFpValidAttrPK () {}
	
	/**
	 * Constructor of FrameTbFpValidAttrPK instances given the key fields.
	 * @param attrId
	 * @param validId
	 */
	public BaseFrameTbFpValidAttrPK (Integer attrId, Integer validId) {
		this.setAttrId(attrId);
		this.setValidId(validId);
	}
	
	public java.lang.Integer getAttrId () {
		return attrId;
	}
	/**
	 * @param attrId the attrId to set
	 */
	public void setAttrId (java.lang.Integer attrId) {
		this.attrId = attrId;
	}

	public java.lang.Integer getValidId () {
		return validId;
	}
	/**
	 * @param validId the validId to set
	 */
	public void setValidId (java.lang.Integer validId) {
		this.validId = validId;
	}


	/**
	 * Only matches FrameTbFpValidAttrPK instances, and returns false as soon as either key field
	 * is null on either side. Both fields must then be equal for true.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpValidAttrPK)) return false;
		else {
			FrameTbFpValidAttrPK mObj = (FrameTbFpValidAttrPK) obj;
			if (null != this.getAttrId() && null != mObj.getAttrId()) {
				if (!this.getAttrId().equals(mObj.getAttrId())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getValidId() && null != mObj.getValidId()) {
				if (!this.getValidId().equals(mObj.getValidId())) {
					return false;
				}
			}
			else {
				return false;
			}
			return true;
		}
	}

	/**
	 * Hashes the string "attrHash:validHash:". For example, attrId 3 and validId 7 give the hash
	 * of "3:7:". If either field is null, the identity hash is returned and nothing is cached.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null != this.getAttrId()) {
				sb.append(this.getAttrId().hashCode()).append(":");
			}
			else {
				return super.hashCode();
			}
			if (null != this.getValidId()) {
				sb.append(this.getValidId().hashCode()).append(":");
			}
			else {
				return super.hashCode();
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
