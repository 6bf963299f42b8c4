/*
 * Entity for the area menu table, identified by orgId plus urlId; equality needs both set and
 * matching.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpFrontWeburlAreal;

/**
 * 地区前台菜单表 实体业务类
 */
public class FrameTbFpFrontWeburlAreal extends BaseFrameTbFpFrontWeburlAreal {
	private static final long serialVersionUID = 1L;

	public FrameTbFpFrontWeburlAreal() {
		super();
	}

}
