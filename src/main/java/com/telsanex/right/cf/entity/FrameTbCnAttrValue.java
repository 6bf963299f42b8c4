/*
 * Concrete entity for attribute value records; both constructors delegate to
 * BaseFrameTbCnAttrValue, which holds all fields and identity logic.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbCnAttrValue;

public class FrameTbCnAttrValue extends BaseFrameTbCnAttrValue {
	private static final long serialVersionUID = 1L;

	public FrameTbCnAttrValue() {
		super();
	}

	public FrameTbCnAttrValue(com.telsanex.right.cf.entity.FrameTbCnAttrValuePK id) {
		super(id);
	}
}
