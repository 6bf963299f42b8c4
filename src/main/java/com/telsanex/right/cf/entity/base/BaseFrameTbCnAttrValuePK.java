/*
 * Composite key of attrValue, attrId and attrValueName. Two keys are equal only when all three
 * fields are non-null and pairwise equal, and hashCode joins the three field hashes into one
 * string and hashes that, caching the result.
 */
package com.telsanex.right.cf.entity.base;

import java.io.Serializable;

public abstract class BaseFrameTbCnAttrValuePK  implements Serializable {
	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; protected so subclasses share the
	 * cache.
	 */
	protected int hashCode = Integer.MIN_VALUE;
	// fields
	private String attrValue;
	private Integer attrId;
	private String attrValueName;


	public BaseFrameTbCnAttrValuePK() { }

	public BaseFrameTbCnAttrValuePK(
		String attrValue,
		Integer attrId,
		String attrValueName) {
		this.setAttrValue(attrValue);
		this.setAttrId(attrId);
		this.setAttrValueName(attrValueName);

	}

	public String getAttrValue(){
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	public Integer getAttrId(){
		return attrId;
	}

	public void setAttrId(Integer attrId) {
		this.attrId = attrId;
	}

	public String getAttrValueName(){
		return attrValueName;
	}

	public void setAttrValueName(String attrValueName) {
		this.attrValueName = attrValueName;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		// Only FrameTbCnAttrValuePK instances qualify; a null in any of the three fields on either
		// side gives false.
		if (!(obj instanceof com.telsanex.right.cf.entity.FrameTbCnAttrValuePK)) return false;
		else {
			com.telsanex.right.cf.entity.FrameTbCnAttrValuePK mObj = (com.telsanex.right.cf.entity.FrameTbCnAttrValuePK) obj;
			if (null == this.getAttrValue() || null == mObj.getAttrValue()) return false;
			else {
				if (!this.getAttrValue().equals(mObj.getAttrValue())) {
					return false;
				}
			}
			if (null == this.getAttrId() || null == mObj.getAttrId()) return false;
			else {
				if (!this.getAttrId().equals(mObj.getAttrId())) {
					return false;
				}
			}
			if (null == this.getAttrValueName() || null == mObj.getAttrValueName()) return false;
			else {
				if (!this.getAttrValueName().equals(mObj.getAttrValueName())) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Any null field returns the identity hash uncached. Example: attrValue "A" (hash 65), attrId
	 * 7, attrValueName "B" (hash 66) build "65:7:66:", whose hash is stored. No setter clears the
	 * cache, so the stored value is kept after later field changes.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null == this.getAttrValue()) return super.hashCode();
			else sb.append(this.getAttrValue().hashCode());
			sb.append(":");
			if (null == this.getAttrId()) return super.hashCode();
			else sb.append(this.getAttrId().hashCode());
			sb.append(":");
			if (null == this.getAttrValueName()) return super.hashCode();
			else sb.append(this.getAttrValueName().hashCode());
			sb.append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}



}
