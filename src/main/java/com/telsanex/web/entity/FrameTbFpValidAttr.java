/*
 * Entity that declares no fields of its own; its constructors pass an id, or an id with attrId and
 * validId, straight to BaseFrameTbFpValidAttr.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpValidAttr;

public class FrameTbFpValidAttr extends BaseFrameTbFpValidAttr {
	private static final long serialVersionUID = 1L;

	public FrameTbFpValidAttr() {
		super();
	}

	public FrameTbFpValidAttr(java.lang.Integer id) {
		super(id);
	}

	public FrameTbFpValidAttr(java.lang.Integer id, java.lang.Integer attrId,
			java.lang.Integer validId) {

		super(id, attrId, validId);
	}

}
