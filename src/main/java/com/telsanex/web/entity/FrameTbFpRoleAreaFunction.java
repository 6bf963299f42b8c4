/*
 * Entity keyed by a FrameTbFpRoleAreaFunctionPK holding function, group and org ids, with an
 * ordernum.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpRoleAreaFunction;

/**
 * 地区功能验证组表 实体业务类
 */
public class FrameTbFpRoleAreaFunction extends BaseFrameTbFpRoleAreaFunction {
	private static final long serialVersionUID = 1L;

	public FrameTbFpRoleAreaFunction() {
		super();
	}

}
