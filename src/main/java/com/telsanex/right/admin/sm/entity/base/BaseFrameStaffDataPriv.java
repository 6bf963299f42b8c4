/*
 * Abstract base that holds a staff data-privilege row: id, data-privilege id, staff id, add date
 * and adding staff id. The constructors assign through the setters and then call the overridable
 * initialize hook. Equality and hashing depend only on id: equals needs two non-null equal ids,
 * and hashCode caches a hash built from the class name and id, which setId resets.
 */
package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameStaffDataPriv;

import java.io.Serializable;
import java.util.Date;

/**
 * 员工数据权限表
 * 
 */
public abstract class BaseFrameStaffDataPriv implements Serializable {

	/**
	 * Entity and property names as plain strings, exposed as public static fields for code that
	 * addresses properties by name.
	 */
	public static String REF = "FrameStaffDataPriv";
	public static String PROP_STAFF_ID = "StaffId";
	public static String PROP_DP_ID = "DpId";
	public static String PROP_ADD_DATE = "AddDate";
	public static String PROP_ID = "Id";
	public static String PROP_ADD_STAFFID = "AddStaffid";

	public BaseFrameStaffDataPriv() {
		initialize();
	}

	public BaseFrameStaffDataPriv(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * The full constructor sets all five fields before initialize runs, so an overriding hook can
	 * read every one of them.
	 */
	public BaseFrameStaffDataPriv(Integer id, Integer dpId, String staffId,
			Date addDate, String addStaffid) {

		this.setId(id);
		this.setDpId(dpId);
		this.setStaffId(staffId);
		this.setAddDate(addDate);
		this.setAddStaffid(addStaffid);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Holds the computed hash; Integer.MIN_VALUE means nothing is cached yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;
	// fields
	private Integer dpId;
	private String staffId;
	private Date addDate;
	private String addStaffid;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Resetting the cache here keeps hashCode in step with equals, which compares ids only.
		this.hashCode = Integer.MIN_VALUE;
	}

	public Integer getDpId() {
		return dpId;
	}

	public void setDpId(Integer dpId) {
		this.dpId = dpId;
	}

	public String getStaffId() {
		return staffId;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public String getAddStaffid() {
		return addStaffid;
	}

	public void setAddStaffid(String addStaffid) {
		this.addStaffid = addStaffid;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only FrameStaffDataPriv objects qualify; if either id is null the result is false,
		// otherwise the Integer ids are compared by value.
		if (!(obj instanceof FrameStaffDataPriv))
			return false;
		else {
			FrameStaffDataPriv frameStaffDataPriv = (FrameStaffDataPriv) obj;
			if (null == this.getId() || null == frameStaffDataPriv.getId())
				return false;
			else
				return (this.getId().equals(frameStaffDataPriv.getId()));
		}
	}

	@Override
	public int hashCode() {
		// A null id falls back to Object's identity hash and caches nothing. With id 12, the hash
		// of "<runtime class name>:12" is computed once and reused until setId changes the id.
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
		// Defers to Object.toString, which embeds the id-based hashCode in hex after the class
		// name.
		return super.toString();
	}

}
