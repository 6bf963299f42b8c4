/*
 * A concrete event-parameter entity with a no-arg and an id constructor, inheriting all state from
 * its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppEventPara;

/**
 * 应用事件参数表 实体业务类
 */
public class FrameTbAppEventPara extends BaseFrameTbAppEventPara {
	private static final long serialVersionUID = 1L;

	public FrameTbAppEventPara() {
		super();
	}

	public FrameTbAppEventPara(Integer id) {
		super(id);
	}

}
