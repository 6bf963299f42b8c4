/*
 * Concrete config type entity; constructors forward to BaseFrameTbConfigType, which stores the
 * fields and compares instances by id.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbConfigType;

public class FrameTbConfigType extends BaseFrameTbConfigType {
	private static final long serialVersionUID = 1L;
	public FrameTbConfigType() {
		super();
	}

	public FrameTbConfigType(Integer id) {
		super(id);
	}

	public FrameTbConfigType(Integer id, String typeCode, String typeName) {
		super(id, typeCode, typeName);
	}

}
