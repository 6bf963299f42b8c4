/*
 * Entity for the front function table; instances with the same non-null Id are equal, and one with
 * a null Id equals nothing.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpFunction;

/**
 * 前台功能表 实体业务类
 */
public class FrameTbFpFunction extends BaseFrameTbFpFunction {
	private static final long serialVersionUID = 1L;

	public FrameTbFpFunction() {
		super();
	}

	public FrameTbFpFunction(Integer id) {
		super(id);
	}

}
