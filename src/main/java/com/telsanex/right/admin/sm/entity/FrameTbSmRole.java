/*
 * Concrete role entity with no state of its own; its constructors only forward to the base
 * constructors.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmRole;

/**
 * 角色 实体业务类
 * 
 */
public class FrameTbSmRole extends BaseFrameTbSmRole {

	private static final long serialVersionUID = 1L;

	public FrameTbSmRole() {
		super();
	}

	public FrameTbSmRole(Integer id) {
		super(id);
	}

}
