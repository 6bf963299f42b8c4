/*
 * Concrete staff data-privilege entity that adds no fields. Its constructors pass the id,
 * data-privilege id, staff id, add date and adding staff id straight to the base class, which
 * holds all state.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameStaffDataPriv;

import java.util.Date;

/**
 * 员工数据权限表 实体业务类
 * 
 */
public class FrameStaffDataPriv extends BaseFrameStaffDataPriv {

	private static final long serialVersionUID = 1L;

	public FrameStaffDataPriv() {
		super();
	}

	public FrameStaffDataPriv(Integer id) {
		super(id);
	}

	public FrameStaffDataPriv(Integer id, Integer dpId, String staffId, Date addDate, String addStaffid) {
		super(id, dpId, staffId, addDate, addStaffid);
	}

}
