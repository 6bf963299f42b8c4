/*
 * A concrete handler-parameter entity with a no-arg and an id constructor, inheriting all state
 * from its base class unchanged.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppHandlerparas;

/**
 * 应用处理者参数表 实体业务类
 */
public class FrameTbAppHandlerparas extends BaseFrameTbAppHandlerparas {
	private static final long serialVersionUID = 1L;

	public FrameTbAppHandlerparas() {
		super();
	}

	public FrameTbAppHandlerparas(Integer id) {
		super(id);
	}

}
