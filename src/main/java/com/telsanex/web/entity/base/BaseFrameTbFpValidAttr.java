package com.telsanex.web.entity.base;

import java.io.Serializable;

/**
 * Base entity whose identity is the Integer id alone. The other columns play no part in equality
 * or hashing.
 */
public abstract class BaseFrameTbFpValidAttr  implements Serializable {

	public static String REF = "FrameTbFpValidAttr";
	public static String PROP_VALID_ID = "ValidId";
	public static String PROP_ATTR_SEQ = "AttrSeq";
	public static String PROP_ID = "Id";
	public static String PROP_ATTR_ID = "AttrId";


	// constructors
	public BaseFrameTbFpValidAttr () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpValidAttr (java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbFpValidAttr (
		java.lang.Integer id,
		java.lang.Integer attrId,
		java.lang.Integer validId) {

		this.setId(id);
		this.setAttrId(attrId);
		this.setValidId(validId);
		initialize();
	}

	/**
	 * Hook for subclasses. Every constructor calls it last, so it sees the fields already set.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed. setId resets it so the hash follows a
	 * new id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer id;

	// fields
	private java.lang.Integer attrId;
	private java.lang.Integer attrSeq;
	private java.lang.Integer validId;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: attr_id
	 */
	public java.lang.Integer getAttrId () {
		return attrId;
	}

	/**
	 * Set the value related to the column: attr_id
	 * @param attrId the attr_id value
	 */
	public void setAttrId (java.lang.Integer attrId) {
		this.attrId = attrId;
	}



	/**
	 * Return the value associated with the column: attr_seq
	 */
	public java.lang.Integer getAttrSeq () {
		return attrSeq;
	}

	/**
	 * Set the value related to the column: attr_seq
	 * @param attrSeq the attr_seq value
	 */
	public void setAttrSeq (java.lang.Integer attrSeq) {
		this.attrSeq = attrSeq;
	}



	/**
	 * Return the value associated with the column: valid_id
	 */
	public java.lang.Integer getValidId () {
		return validId;
	}

	/**
	 * Set the value related to the column: valid_id
	 * @param validId the valid_id value
	 */
	public void setValidId (java.lang.Integer validId) {
		this.validId = validId;
	}



	/**
	 * Two instances are equal only when both have a non-null id and the ids match. An instance
	 * with a null id equals nothing.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.web.entity.FrameTbFpValidAttr)) return false;
		else {
			com.telsanex.web.entity.FrameTbFpValidAttr frameTbFpValidAttr = (com.telsanex.web.entity.FrameTbFpValidAttr) obj;
			if (null == this.getId() || null == frameTbFpValidAttr.getId())  return false;
			else return (this.getId().equals(frameTbFpValidAttr.getId()));
		}
	}

	/**
	 * With a null id, the identity hash is returned and nothing is cached, so the hash changes
	 * once an id is set. Otherwise it is the hash of runtime class name, colon and id, e.g.
	 * "com.telsanex.web.entity.FrameTbFpValidAttr:5" for id 5.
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
