/*
 * A serializable record of one role's code, name, numeric id and localCode; this class itself
 * exposes only setters.
 */
package com.telsanex.right.admin;

import java.io.Serializable;

/**
 * 登陆员工的角色信息, 放在StaffInfo的groupList中
 */
public class RoleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleCode;

	private String roleName;

	private Integer roleId;

	private String localCode;

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public void setLocalCode(String localCode) {
		this.localCode = localCode;
	}
}
