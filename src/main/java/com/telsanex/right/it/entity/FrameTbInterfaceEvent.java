/*
 * Subclass of BaseFrameTbInterfaceEvent that declares no fields of its own; it only passes an id,
 * or an id with eventIdClass, eventClass and asId, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceEvent;

public class FrameTbInterfaceEvent extends BaseFrameTbInterfaceEvent {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceEvent() {
	}

	public FrameTbInterfaceEvent(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceEvent(java.lang.Integer id,
			java.lang.String eventIdClass, java.lang.String eventClass,
			java.lang.Integer asId) {

		super(id, eventIdClass, eventClass, asId);
	}

}
