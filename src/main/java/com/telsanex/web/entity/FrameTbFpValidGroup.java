/*
 * Entity adding no fields or behaviour; its constructors forward an id, or an id with orgId,
 * staffId and addTime, to BaseFrameTbFpValidGroup.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpValidGroup;

public class FrameTbFpValidGroup extends BaseFrameTbFpValidGroup {
	private static final long serialVersionUID = 1L;

	public FrameTbFpValidGroup() {
		super();
	}

	public FrameTbFpValidGroup(java.lang.Integer id) {
		super(id);
	}

	public FrameTbFpValidGroup(java.lang.Integer id, java.lang.Integer orgId,
			java.lang.String staffId, java.util.Date addTime) {

		super(id, orgId, staffId, addTime);
	}

}
