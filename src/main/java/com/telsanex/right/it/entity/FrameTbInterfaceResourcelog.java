/*
 * Subclass of BaseFrameTbInterfaceResourcelog that declares no fields of its own; it only passes
 * an id, or an id with name, startTime and displayName, to the base constructors.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceResourcelog;

public class FrameTbInterfaceResourcelog extends
		BaseFrameTbInterfaceResourcelog {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceResourcelog() {
	}

	public FrameTbInterfaceResourcelog(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceResourcelog(java.lang.Integer id,
			java.lang.String name, java.util.Date startTime,
			java.lang.String displayName) {

		super(id, name, startTime, displayName);
	}

}
