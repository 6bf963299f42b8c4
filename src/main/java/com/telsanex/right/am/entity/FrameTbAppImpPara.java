/*
 * A concrete implementation-parameter entity with a no-arg and an id constructor, inheriting all
 * state from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppImpPara;

/**
 * 应用地区实现参数表 实体业务类
 */
public class FrameTbAppImpPara extends BaseFrameTbAppImpPara {
	private static final long serialVersionUID = 1L;

	public FrameTbAppImpPara() {
		super();
	}

	public FrameTbAppImpPara(Integer id) {
		super(id);
	}

}
