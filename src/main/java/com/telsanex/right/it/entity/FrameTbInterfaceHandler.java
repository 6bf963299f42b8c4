/*
 * Subclass of BaseFrameTbInterfaceHandler that declares no fields of its own; it only passes an
 * id, or an id with handerImp, appHandlerOrder and asId, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceHandler;

public class FrameTbInterfaceHandler extends BaseFrameTbInterfaceHandler {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceHandler() {
	}

	public FrameTbInterfaceHandler(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceHandler(java.lang.Integer id,
			java.lang.String handerImp, java.lang.Integer appHandlerOrder,
			java.lang.Integer asId) {

		super(id, handerImp, appHandlerOrder, asId);
	}

}
