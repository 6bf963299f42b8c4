/*
 * A concrete entity that offers only a no-arg constructor, with no id variant, and inherits all
 * state from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppUsefunctioninfo;

/**
 * 用户可用应用功能表 实体业务类
 */
public class FrameTbAppUsefunctioninfo extends BaseFrameTbAppUsefunctioninfo {
	private static final long serialVersionUID = 1L;

	public FrameTbAppUsefunctioninfo() {
		super();
	}

}
