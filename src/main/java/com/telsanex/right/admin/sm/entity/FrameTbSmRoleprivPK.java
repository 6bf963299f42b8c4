/*
 * Composite key of a role id plus a priview id for the role-privilege entity; both constructors
 * simply forward to the base key class.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmRoleprivPK;

/**
 * 角色权限表 实体业务类
 * 
 */
public class FrameTbSmRoleprivPK extends BaseFrameTbSmRoleprivPK {

	private static final long serialVersionUID = 1L;

	public FrameTbSmRoleprivPK() {
		super();
	}

	public FrameTbSmRoleprivPK(Integer roleId, Integer priviewId) {
		super(roleId, priviewId);
	}

}
