/*
 * Concrete staff entity whose key is a String rather than an Integer; its constructors only
 * delegate to the base.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmSysstaff;

/**
 * 员工信息表 实体业务类
 * 
 */
public class FrameTbSmSysstaff extends BaseFrameTbSmSysstaff {

	private static final long serialVersionUID = 1L;

	public FrameTbSmSysstaff() {
		super();
	}

	public FrameTbSmSysstaff(String id) {
		super(id);
	}

}
