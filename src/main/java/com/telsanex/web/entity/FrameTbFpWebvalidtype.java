/*
 * Entity adding no fields or behaviour; its constructors forward an id, or an id with validType
 * and validClass, to BaseFrameTbFpWebvalidtype.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpWebvalidtype;

public class FrameTbFpWebvalidtype extends BaseFrameTbFpWebvalidtype {
	private static final long serialVersionUID = 1L;

	public FrameTbFpWebvalidtype() {
		super();
	}

	public FrameTbFpWebvalidtype(java.lang.Integer id) {
		super(id);
	}

	public FrameTbFpWebvalidtype(java.lang.Integer id,
			java.lang.String validType, java.lang.String validClass) {

		super(id, validType, validClass);
	}

}
