/*
 * Subclass of BaseFrameTbInterfaceResourcelogPK that declares no fields and passes an inEventId
 * and name pair to the base constructor.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceResourcelogPK;

public class FrameTbInterfaceResourcelogPK extends
		BaseFrameTbInterfaceResourcelogPK {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceResourcelogPK() {
	}

	public FrameTbInterfaceResourcelogPK(java.lang.Integer inEventId,
			java.lang.String name) {

		super(inEventId, name);
	}

}
