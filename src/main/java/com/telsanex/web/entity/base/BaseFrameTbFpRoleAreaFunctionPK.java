package com.telsanex.web.entity.base;

import java.io.Serializable;

/**
 * Composite key of the FRAME_TB_FP_ROLE_AREA_FUNCTION table.
 */

public abstract class BaseFrameTbFpRoleAreaFunctionPK  implements Serializable {

	protected int hashCode = Integer.MIN_VALUE;

	// fields
	private Integer functionId;
	private Integer groupId;
	private Integer orgId;


	// constructors
	public BaseFrameTbFpRoleAreaFunctionPK () {}




	/**
	 * Return the value associated with the column: FUNCTIONID
	 */
	public Integer getFunctionId () {
		return functionId;
	}

	/**
	 * Set the value related to the column: FUNCTIONID
	 * @param functionId the FUNCTIONID value
	 */
	public void setFunctionId (Integer functionId) {
		this.functionId = functionId;
	}


	/**
	 * Return the value associated with the column: GROUPID
	 */
	public Integer getGroupId () {
		return groupId;
	}

	/**
	 * Set the value related to the column: GROUPID
	 * @param groupId the GROUPID value
	 */
	public void setGroupId (Integer groupId) {
		this.groupId = groupId;
	}


	/**
	 * Return the value associated with the column: ORG_ID
	 */
	public Integer getOrgId () {
		return orgId;
	}

	/**
	 * Set the value related to the column: ORG_ID
	 * @param orgId the ORG_ID value
	 */
	public void setOrgId (Integer orgId) {
		this.orgId = orgId;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK)) return false;
		else {
			com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK mObj = (com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK) obj;
			if (null != this.getFunctionId() && null != mObj.getFunctionId()) {
				if (!this.getFunctionId().equals(mObj.getFunctionId())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getGroupId() && null != mObj.getGroupId()) {
				if (!this.getGroupId().equals(mObj.getGroupId())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getOrgId() && null != mObj.getOrgId()) {
				if (!this.getOrgId().equals(mObj.getOrgId())) {
					return false;
				}
			}
			else {
				return false;
			}
			return true;
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null == this.getFunctionId()) return super.hashCode();
			else {
				sb.append(this.getFunctionId().hashCode());
				sb.append(":");
			}
			if (null == this.getGroupId()) return super.hashCode();
			else {
				sb.append(this.getGroupId().hashCode());
				sb.append(":");
			}
			if (null == this.getOrgId()) return super.hashCode();
			else {
				sb.append(this.getOrgId().hashCode());
				sb.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


}
