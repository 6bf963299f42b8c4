/*
 * Concrete role-privilege entity keyed by a composite FrameTbSmRoleprivPK rather than a single
 * integer; its constructors just delegate.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmRolepriv;

/**
 * 角色权限表 实体业务类
 * 
 */
public class FrameTbSmRolepriv extends BaseFrameTbSmRolepriv {

	private static final long serialVersionUID = 1L;

	public FrameTbSmRolepriv() {
		super();
	}

	public FrameTbSmRolepriv(FrameTbSmRoleprivPK id) {
		super(id);
	}

}
