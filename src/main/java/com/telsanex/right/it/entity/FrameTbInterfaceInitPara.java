/*
 * Subclass of BaseFrameTbInterfaceInitPara that declares no fields of its own; it only passes an
 * id, or an id with paraCode, paraValue and asId, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceInitPara;

public class FrameTbInterfaceInitPara extends BaseFrameTbInterfaceInitPara {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceInitPara() {
	}

	public FrameTbInterfaceInitPara(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceInitPara(java.lang.Integer id,
			java.lang.String paraCode, java.lang.String paraValue,
			java.lang.Integer asId) {

		super(id, paraCode, paraValue, asId);
	}

}
