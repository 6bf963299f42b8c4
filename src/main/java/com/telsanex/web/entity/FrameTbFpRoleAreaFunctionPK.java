/*
 * Composite key; two keys are equal only when functionId, groupId and orgId are all non-null and
 * match.
 */
package com.telsanex.web.entity;

import com.telsanex.web.entity.base.BaseFrameTbFpRoleAreaFunctionPK;

public class FrameTbFpRoleAreaFunctionPK extends BaseFrameTbFpRoleAreaFunctionPK {
	private static final long serialVersionUID = 1L;

	public FrameTbFpRoleAreaFunctionPK() {
		super();
	}

}
