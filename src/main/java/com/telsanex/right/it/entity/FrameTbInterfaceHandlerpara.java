/*
 * Subclass of BaseFrameTbInterfaceHandlerpara that declares no fields of its own; it only passes
 * an id, or an id with paraCode, paraValue and handerId, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceHandlerpara;

public class FrameTbInterfaceHandlerpara extends
		BaseFrameTbInterfaceHandlerpara {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceHandlerpara() {
	}

	public FrameTbInterfaceHandlerpara(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceHandlerpara(java.lang.Integer id,
			java.lang.String paraCode, java.lang.String paraValue,
			java.lang.Integer handerId) {

		super(id, paraCode, paraValue, handerId);
	}

}
