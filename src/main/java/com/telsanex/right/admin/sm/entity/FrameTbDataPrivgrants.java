/*
 * Concrete data-privilege class entity whose constructors forward the id, parent id, name and rank
 * to BaseFrameTbDataPrivgrants; this subclass adds no state of its own.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbDataPrivgrants;

/**
 * 数据权限类 实体业务类
 * 
 */
public class FrameTbDataPrivgrants extends BaseFrameTbDataPrivgrants {

	private static final long serialVersionUID = 1L;

	public FrameTbDataPrivgrants() {
		super();
	}

	public FrameTbDataPrivgrants(Integer id) {
		super(id);
	}

	public FrameTbDataPrivgrants(Integer id, Integer parentId, String name, Integer rank) {
		super(id, parentId, name, rank);
	}
}
