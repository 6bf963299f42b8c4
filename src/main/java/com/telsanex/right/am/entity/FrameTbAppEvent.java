/*
 * A concrete event entity with a no-arg and an id constructor, inheriting all state from its base
 * class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppEvent;

/**
 * 应用事件表 实体业务类
 */
public class FrameTbAppEvent extends BaseFrameTbAppEvent {
	private static final long serialVersionUID = 1L;

	public FrameTbAppEvent() {
		super();
	}

	public FrameTbAppEvent(Integer id) {
		super(id);
	}

}
