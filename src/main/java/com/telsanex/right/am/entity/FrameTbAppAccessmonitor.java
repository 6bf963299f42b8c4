/*
 * A concrete access-monitor entity that adds only constructors, one of them taking the id, and
 * inherits all state from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppAccessmonitor;

/**
 * 应用访问监控表 实体业务类
 */
public class FrameTbAppAccessmonitor extends BaseFrameTbAppAccessmonitor {
	private static final long serialVersionUID = 1L;

	public FrameTbAppAccessmonitor() {
		super();
	}

	public FrameTbAppAccessmonitor(Integer id) {
		super(id);
	}

}
