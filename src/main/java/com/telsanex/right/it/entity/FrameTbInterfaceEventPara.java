/*
 * Subclass of BaseFrameTbInterfaceEventPara that declares no fields of its own; it only passes an
 * id, or an id with paraCode, paraValue and appEventId, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceEventPara;

public class FrameTbInterfaceEventPara extends BaseFrameTbInterfaceEventPara {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceEventPara() {
	}

	public FrameTbInterfaceEventPara(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceEventPara(java.lang.Integer id,
			java.lang.String paraCode, java.lang.String paraValue,
			java.lang.Integer appEventId) {

		super(id, paraCode, paraValue, appEventId);
	}

}
