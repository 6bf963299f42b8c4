/*
 * Concrete role data-privilege entity with no state of its own; each constructor only forwards its
 * arguments to the matching base constructor.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameSmRoleDataPriv;

/**
 * 角色数据权限表 实体业务类
 * 
 */
public class FrameSmRoleDataPriv extends BaseFrameSmRoleDataPriv {

	private static final long serialVersionUID = 1L;

	public FrameSmRoleDataPriv() {
		super();
	}

	public FrameSmRoleDataPriv(Integer id) {
		super(id);
	}

	public FrameSmRoleDataPriv(Integer id, Integer dpid, String roleId) {
		super(id, dpid, roleId);
	}

}
