/*
 * Concrete attribute entity whose constructors forward to BaseFrameTbCnAttribute; the
 * five-argument form sets id, attrCode, attrName, attrNullable and propertyName before the
 * initialize hook runs.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbCnAttribute;

public class FrameTbCnAttribute extends BaseFrameTbCnAttribute {
	private static final long serialVersionUID = 1L;
	public FrameTbCnAttribute() {
		super();
	}

	public FrameTbCnAttribute(Integer id) {
		super(id);
	}

	public FrameTbCnAttribute(
		Integer id,
		String attrCode,
		String attrName,
		String attrNullable,
		String propertyName) {
		super(
			id,
			attrCode,
			attrName,
			attrNullable,
			propertyName);
	}

}
