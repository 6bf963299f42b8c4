/*
 * Entity linking a groupId to a validId with an orderNum; equality and the hash depend only on Id.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpGroupValidRation;

/**
 * 验证组与验证类型关系表 实体业务类
 */
public class FrameTbFpGroupValidRation extends BaseFrameTbFpGroupValidRation {
	private static final long serialVersionUID = 1L;

	public FrameTbFpGroupValidRation() {
		super();
	}

	public FrameTbFpGroupValidRation(Integer id) {
		super(id);
	}

}
