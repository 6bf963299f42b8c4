package com.telsanex.right.admin.sm.entity.base;

import java.io.Serializable;

/**
 * Composite key of the FRAME_TB_SM_ROLEPRIV table.
 */

public abstract class BaseFrameTbSmRoleprivPK  implements Serializable {

	/**
	 * Integer.MIN_VALUE means not yet computed. The setters do not clear it, so both parts must be
	 * set before the key is first hashed.
	 */
	protected int hashCode = Integer.MIN_VALUE;

	// fields
	private Integer roleId;
	private Integer priviewId;


	// constructors
	public BaseFrameTbSmRoleprivPK () {}
	public BaseFrameTbSmRoleprivPK (
		Integer roleId,
		Integer priviewId) {

		this.setRoleId(roleId);
		this.setPriviewId(priviewId);
	}




	/**
	 * Return the value associated with the column: ROLE_ID
	 */
	public Integer getRoleId () {
		return roleId;
	}

	/**
	 * Set the value related to the column: ROLE_ID
	 * @param roleId the ROLE_ID value
	 */
	public void setRoleId (Integer roleId) {
		this.roleId = roleId;
	}



	/**
	 * Return the value associated with the column: PRIVIEW_ID
	 */
	public Integer getPriviewId () {
		return priviewId;
	}

	/**
	 * Set the value related to the column: PRIVIEW_ID
	 * @param priviewId the PRIVIEW_ID value
	 */
	public void setPriviewId (Integer priviewId) {
		this.priviewId = priviewId;
	}



	/**
	 * ROLE_ID and PRIVIEW_ID must both be non-null on both sides and equal. Any missing part makes
	 * the keys unequal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK)) return false;
		else {
			com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK mObj = (com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK) obj;
			if (null != this.getRoleId() && null != mObj.getRoleId()) {
				if (!this.getRoleId().equals(mObj.getRoleId())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getPriviewId() && null != mObj.getPriviewId()) {
				if (!this.getPriviewId().equals(mObj.getPriviewId())) {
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
	 * For example, roleId 3 and priviewId 7 build the string "3:7:", and its String hash is
	 * cached. If either part is null, the identity hash is returned without caching.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null == this.getRoleId()) return super.hashCode();
			else {
				sb.append(this.getRoleId().hashCode());
				sb.append(":");
			}
			if (null == this.getPriviewId()) return super.hashCode();
			else {
				sb.append(this.getPriviewId().hashCode());
				sb.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


}
