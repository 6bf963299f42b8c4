/*
 * Subclass of BaseFrameTbInterfaceMonitor that declares no fields of its own; it only passes an
 * id, or an id with name, startTime, displayName and running, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceMonitor;

public class FrameTbInterfaceMonitor extends BaseFrameTbInterfaceMonitor {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceMonitor() {
	}

	public FrameTbInterfaceMonitor(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceMonitor(java.lang.Integer id,
			java.lang.String name, java.util.Date startTime,
			java.lang.String displayName, java.lang.String running) {

		super(id, name, startTime, displayName, running);
	}

}
