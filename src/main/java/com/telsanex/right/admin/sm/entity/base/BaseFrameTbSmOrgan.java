/*
 * Abstract base that holds an organization row: id, code, name, parent id, branch id, type id,
 * status and description. The constructors set the id if one is given and then call the empty
 * initialize hook. Equality uses only the id, and hashCode caches a class-name-and-id hash that
 * setId invalidates. FrameTbSmOrgan reads the parent id to decide whether an organization is a
 * tree root.
 */
package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;

import java.io.Serializable;

/**
 * 机构
 * 
 */
public abstract class BaseFrameTbSmOrgan implements Serializable {

	/**
	 * Names of the entity and each property as strings, public and static for callers that need
	 * property names.
	 */
	public static String REF = "FrameTbSmOrgan";
	public static String PROP_ORG_STATUS = "OrgStatus";
	public static String PROP_ORG_TYPEID = "OrgTypeid";
	public static String PROP_ORG_BRANCHID = "OrgBranchid";
	public static String PROP_ORG_DESC = "OrgDesc";
	public static String PROP_ORG_CODE = "OrgCode";
	public static String PROP_ORG_NAME = "OrgName";
	public static String PROP_ORG_PARENTID = "OrgParentid";
	public static String PROP_ID = "Id";

	public BaseFrameTbSmOrgan() {
		initialize();
	}

	/**
	 * The id is assigned before initialize, so an overriding hook can already use it; every other
	 * field starts as null.
	 */
	public BaseFrameTbSmOrgan(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Lazily filled hash cache, where Integer.MIN_VALUE means it has not been computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;
	// fields
	private String orgCode;
	private String orgName;
	/**
	 * Parent organization id; FrameTbSmOrgan.isRoot treats null, -1 and 0 as having no parent.
	 */
	private Integer orgParentid;
	private String orgBranchid;
	private String orgTypeid;
	private String orgStatus;
	private String orgDesc;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Clears the cached hash, because the hash derives from the id being replaced.
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public Integer getOrgParentid() {
		return orgParentid;
	}

	public void setOrgParentid(Integer orgParentid) {
		this.orgParentid = orgParentid;
	}

	public String getOrgBranchid() {
		return orgBranchid;
	}

	public void setOrgBranchid(String orgBranchid) {
		this.orgBranchid = orgBranchid;
	}

	public String getOrgTypeid() {
		return orgTypeid;
	}

	public void setOrgTypeid(String orgTypeid) {
		this.orgTypeid = orgTypeid;
	}

	public String getOrgStatus() {
		return orgStatus;
	}

	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}

	public String getOrgDesc() {
		return orgDesc;
	}

	public void setOrgDesc(String orgDesc) {
		this.orgDesc = orgDesc;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only FrameTbSmOrgan instances can match, and both ids must be non-null and equal by
		// value, so other fields such as the name play no part.
		if (!(obj instanceof FrameTbSmOrgan))
			return false;
		else {
			FrameTbSmOrgan frameTbSmOrgan = (FrameTbSmOrgan) obj;
			if (null == this.getId() || null == frameTbSmOrgan.getId())
				return false;
			else
				return (this.getId().equals(frameTbSmOrgan.getId()));
		}
	}

	@Override
	public int hashCode() {
		// With a null id, the identity hash is returned on each call without caching. For id 3,
		// the hash of the string "<runtime class name>:3" is stored and reused until setId resets
		// it.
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
		// Falls through to Object.toString, so the output is the class name plus the hex id-based
		// hash, not the field values.
		return super.toString();
	}

}
