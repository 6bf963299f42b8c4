/*
 * Abstract base that holds a privilege-grant row: id, staff id, grant type, grant reference id,
 * grant status, modifying staff and modification date. The constructors set the id if one is given
 * and then call the overridable initialize hook. Only the id takes part in equals and hashCode.
 * The hash is cached after its first computation and cleared whenever setId assigns a new id.
 */
package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameTbSmPrivgrants;

import java.io.Serializable;
import java.util.Date;

/**
 * 权限分配表
 * 
 */
public abstract class BaseFrameTbSmPrivgrants implements Serializable {

	/**
	 * String constants naming the entity and each of its properties, public and static for by-name
	 * access.
	 */
	public static String REF = "FrameTbSmPrivgrants";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_GRANT_STATUS = "GrantStatus";
	public static String PROP_GRANTPRIV_REFID = "GrantprivRefid";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_STAFF_ID = "StaffId";
	public static String PROP_GRANTPRIV_TYPE = "GrantprivType";
	public static String PROP_ID = "Id";

	public BaseFrameTbSmPrivgrants() {
		initialize();
	}

	/**
	 * The id is set first and initialize is called afterwards, so an override sees it; every other
	 * field stays null until its setter runs.
	 */
	public BaseFrameTbSmPrivgrants(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Memoized hash value, where Integer.MIN_VALUE stands for "not computed".
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;
	// fields
	private String staffId;
	private String grantprivType;
	private Integer grantprivRefid;
	private String grantStatus;
	private String modStaff;
	private Date modDate;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Invalidating the cache here is what lets a record get a correct hash after its id is
		// assigned later.
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getGrantprivType() {
		return grantprivType;
	}

	public void setGrantprivType(String grantprivType) {
		this.grantprivType = grantprivType;
	}

	public Integer getGrantprivRefid() {
		return grantprivRefid;
	}

	public void setGrantprivRefid(Integer grantprivRefid) {
		this.grantprivRefid = grantprivRefid;
	}

	public String getGrantStatus() {
		return grantStatus;
	}

	public void setGrantStatus(String grantStatus) {
		this.grantStatus = grantStatus;
	}

	public String getModStaff() {
		return modStaff;
	}

	public void setModStaff(String modStaff) {
		this.modStaff = modStaff;
	}

	public Date getModDate() {
		return modDate;
	}

	public void setModDate(Date modDate) {
		this.modDate = modDate;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Equality holds only between FrameTbSmPrivgrants objects with non-null, equal ids; grants
		// that differ only in staff or status still compare equal if their ids match.
		if (!(obj instanceof FrameTbSmPrivgrants))
			return false;
		else {
			FrameTbSmPrivgrants frameTbSmPrivgrants = (FrameTbSmPrivgrants) obj;
			if (null == this.getId() || null == frameTbSmPrivgrants.getId())
				return false;
			else
				return (this.getId().equals(frameTbSmPrivgrants.getId()));
		}
	}

	@Override
	public int hashCode() {
		// If there is no id, Object's identity hash is returned each time without caching. With id
		// 42, the hash of "<runtime class name>:42" is computed once and kept in the cache field.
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

	@Override
	public String toString() {
		// Relies on Object.toString, whose hex suffix comes from the overridden hashCode above.
		return super.toString();
	}

}
