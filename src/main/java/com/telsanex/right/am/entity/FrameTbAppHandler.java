/*
 * A concrete handler entity with a no-arg and an id constructor, inheriting all state from its
 * base class unchanged.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppHandler;

/**
 * 应用处理者表 实体业务类
 */
public class FrameTbAppHandler extends BaseFrameTbAppHandler {
	private static final long serialVersionUID = 1L;

	public FrameTbAppHandler() {
		super();
	}

	public FrameTbAppHandler(Integer id) {
		super(id);
	}

}
