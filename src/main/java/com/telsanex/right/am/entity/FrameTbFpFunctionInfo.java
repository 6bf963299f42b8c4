/*
 * A concrete function-info entity; TbFpFunctionInfoService queries it with Criteria and loads it
 * by id to find its app key.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbFpFunctionInfo;

/**
 * 应用功能信息表 实体业务类
 */
public class FrameTbFpFunctionInfo extends BaseFrameTbFpFunctionInfo {
	private static final long serialVersionUID = 1L;

	public FrameTbFpFunctionInfo() {
		super();
	}

	public FrameTbFpFunctionInfo(Integer id) {
		super(id);
	}

}
