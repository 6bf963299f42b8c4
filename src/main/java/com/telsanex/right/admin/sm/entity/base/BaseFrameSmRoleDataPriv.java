/*
 * Abstract base that holds the columns of a role data-privilege row: id, data-privilege id, role
 * id, adding staff id and add date. The constructors set values through the setters and then call
 * the empty initialize hook, which subclasses can override. Identity rests on id alone: equals
 * needs both ids non-null and equal, and hashCode caches a value built from the class name and id,
 * which setId clears.
 */
package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameSmRoleDataPriv;

import java.io.Serializable;
import java.util.Date;

/**
 * 角色数据权限表
 * 
 */
public abstract class BaseFrameSmRoleDataPriv implements Serializable {

	/**
	 * String names of the entity and of each property, held as public static fields for callers
	 * that refer to properties by name.
	 */
	public static String REF = "FrameSmRoleDataPriv";
	public static String PROP_ADD_DATE = "AddDate";
	public static String PROP_ID = "Id";
	public static String PROP_ROLE_ID = "RoleId";
	public static String PROP_DPID = "Dpid";
	public static String PROP_ADD_STAFFID = "AddStaffid";

	public BaseFrameSmRoleDataPriv() {
		initialize();
	}

	public BaseFrameSmRoleDataPriv(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Setters run before initialize, so an override sees the assigned values; addStaffid and
	 * addDate stay null here.
	 */
	public BaseFrameSmRoleDataPriv(Integer id, Integer dpid, String roleId) {

		this.setId(id);
		this.setDpid(dpid);
		this.setRoleId(roleId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Cached hash, where Integer.MIN_VALUE means it has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;
	// fields
	private Integer dpid;
	private String roleId;
	private String addStaffid;
	private Date addDate;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Changing the id drops the cached hash, so the next hashCode call recomputes it from the
		// new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	public Integer getDpid() {
		return dpid;
	}

	public void setDpid(Integer dpid) {
		this.dpid = dpid;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getAddStaffid() {
		return addStaffid;
	}

	public void setAddStaffid(String addStaffid) {
		this.addStaffid = addStaffid;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only FrameSmRoleDataPriv instances can be equal, and a null id on either side gives
		// false.
		if (!(obj instanceof FrameSmRoleDataPriv))
			return false;
		else {
			FrameSmRoleDataPriv frameSmRoleDataPriv = (FrameSmRoleDataPriv) obj;
			if (null == this.getId() || null == frameSmRoleDataPriv.getId())
				return false;
			else
				return (this.getId().equals(frameSmRoleDataPriv.getId()));
		}
	}

	@Override
	public int hashCode() {
		// With no id, Object's identity hash is returned without caching, so the value changes
		// once an id is set. For id 7, the string is the runtime class name plus ":7", and its
		// String hash is stored.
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
		// Object.toString prints the class name and the hex hashCode, so the id-based hash above
		// appears in the output.
		return super.toString();
	}

}
