/*
 * Concrete privilege-grant entity with no state of its own; both constructors only delegate to the
 * base class.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmPrivgrants;

/**
 * 权限分配表 实体业务类
 * 
 */
public class FrameTbSmPrivgrants extends BaseFrameTbSmPrivgrants {

	private static final long serialVersionUID = 1L;

	public FrameTbSmPrivgrants() {
		super();
	}

	public FrameTbSmPrivgrants(Integer id) {
		super(id);
	}

}
