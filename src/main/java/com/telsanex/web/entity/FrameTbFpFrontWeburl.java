/*
 * Concrete entity for the front menu table; fields, Id-based equality and the cached hash come
 * from BaseFrameTbFpFrontWeburl.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpFrontWeburl;

/**
 * 前台菜单表 实体业务类
 */
public class FrameTbFpFrontWeburl extends BaseFrameTbFpFrontWeburl {
	private static final long serialVersionUID = 1L;

	public FrameTbFpFrontWeburl() {
		super();
	}

	public FrameTbFpFrontWeburl(Integer id) {
		super(id);
	}

}
