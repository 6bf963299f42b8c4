/*
 * A concrete access-log entity that adds only constructors; fields, id-based equality and cached
 * hashing come from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppAccesslog;

/**
 * 应用访问日志表 实体业务类
 */
public class FrameTbAppAccesslog extends BaseFrameTbAppAccesslog {
	private static final long serialVersionUID = 1L;

	public FrameTbAppAccesslog() {
		super();
	}

	public FrameTbAppAccesslog(Integer id) {
		super(id);
	}

}
