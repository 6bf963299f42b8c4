/*
 * A concrete area-implementation entity with a no-arg and an id constructor; all fields and
 * behaviour come from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppAreaImp;

/**
 * 应用地区实现表 实体业务类
 */
public class FrameTbAppAreaImp extends BaseFrameTbAppAreaImp {
	private static final long serialVersionUID = 1L;

	public FrameTbAppAreaImp() {
		super();
	}

	public FrameTbAppAreaImp(Integer id) {
		super(id);
	}

}
