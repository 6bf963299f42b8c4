/*
 * Key class for an attrId and validId pair; the two-argument constructor hands both to the base
 * class, the other passes nothing.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpValidAttrPK;

public class FrameTbFpValidAttrPK extends BaseFrameTbFpValidAttrPK {
	private static final long serialVersionUID = 1L;

	public FrameTbFpValidAttrPK() {
	}

	public FrameTbFpValidAttrPK(java.lang.Integer attrId,
			java.lang.Integer validId) {

		super(attrId, validId);
	}

}
