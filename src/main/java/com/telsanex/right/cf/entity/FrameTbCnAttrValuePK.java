/*
 * Concrete composite key class; both constructors pass straight to BaseFrameTbCnAttrValuePK, whose
 * equals accepts only instances of this class.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbCnAttrValuePK;

public class FrameTbCnAttrValuePK extends BaseFrameTbCnAttrValuePK {
	private static final long serialVersionUID = 1L;
	public FrameTbCnAttrValuePK() {
		super();
	}

	public FrameTbCnAttrValuePK(String attrValue, Integer attrId, String attrValueName) {
		super(attrValue, attrId, attrValueName);
	}

}
