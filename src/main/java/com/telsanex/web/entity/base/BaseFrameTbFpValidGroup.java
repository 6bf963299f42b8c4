package com.telsanex.web.entity.base;

import java.io.Serializable;

/**
 * Base entity whose identity is the Integer id alone. Name, description, org, staff and time are
 * ignored by equals and hashCode.
 */
public abstract class BaseFrameTbFpValidGroup  implements Serializable {

	public static String REF = "FrameTbFpValidGroup";
	/**
	 * Property names are the getter names without "get", e.g. "OrgId" for getOrgId.
	 */
	public static String PROP_VALID_GROUP_NAME = "ValidGroupName";
	public static String PROP_ORG_ID = "OrgId";
	public static String PROP_STAFF_ID = "StaffId";
	public static String PROP_ADD_TIME = "AddTime";
	public static String PROP_ID = "Id";
	public static String PROP_DES = "Des";


	// constructors
	public BaseFrameTbFpValidGroup () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpValidGroup (java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbFpValidGroup (
		java.lang.Integer id,
		java.lang.Integer orgId,
		java.lang.String staffId,
		java.util.Date addTime) {

		// Nothing here rejects nulls. The fields are set in order, then initialize() runs.
		this.setId(id);
		this.setOrgId(orgId);
		this.setStaffId(staffId);
		this.setAddTime(addTime);
		initialize();
	}

	/**
	 * Hook for subclasses, run last by every constructor.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the hash is not computed yet. setId resets it.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer id;

	// fields
	private java.lang.Integer orgId;
	private java.lang.String validGroupName;
	private java.lang.String des;
	private java.lang.String staffId;
	private java.util.Date addTime;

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
	 * Return the value associated with the column: org_id
	 */
	public java.lang.Integer getOrgId () {
		return orgId;
	}

	/**
	 * Set the value related to the column: org_id
	 * @param orgId the org_id value
	 */
	public void setOrgId (java.lang.Integer orgId) {
		this.orgId = orgId;
	}



	/**
	 * Return the value associated: valid_group_name
	 */
	public java.lang.String getValidGroupName () {
		return validGroupName;
	}

	/**
	 * Set the value related to the column: valid_group_name
	 * @param validGroupName the valid_group_name value
	 */
	public void setValidGroupName (java.lang.String validGroupName) {
		this.validGroupName = validGroupName;
	}



	/**
	 * Return the value associated with the column: des
	 */
	public java.lang.String getDes () {
		return des;
	}

	/**
	 * Set the value related to the column: des
	 * @param des the des value
	 */
	public void setDes (java.lang.String des) {
		this.des = des;
	}



	/**
	 * Return the value associated with the column: staff_id
	 */
	public java.lang.String getStaffId () {
		return staffId;
	}

	/**
	 * Set the value related to the column: staff_id
	 * @param staffId the staff_id value
	 */
	public void setStaffId (java.lang.String staffId) {
		this.staffId = staffId;
	}



	/**
	 * Return the value associated with the column: add_time
	 */
	public java.util.Date getAddTime () {
		return addTime;
	}

	/**
	 * Set the value related to the column: add_time
	 * @param addTime the add_time value
	 */
	public void setAddTime (java.util.Date addTime) {
		this.addTime = addTime;
	}



	/**
	 * Equal only when both ids are non-null and equal. An instance without an id equals nothing.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.web.entity.FrameTbFpValidGroup)) return false;
		else {
			com.telsanex.web.entity.FrameTbFpValidGroup frameTbFpValidGroup = (com.telsanex.web.entity.FrameTbFpValidGroup) obj;
			if (null == this.getId() || null == frameTbFpValidGroup.getId())  return false;
			else return (this.getId().equals(frameTbFpValidGroup.getId()));
		}
	}

	/**
	 * A null id falls back to the identity hash without caching. Otherwise it hashes class name,
	 * colon and id, e.g. "...FrameTbFpValidGroup:12" for id 12.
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
