/*
 * Concrete entity for BaseFrameTbInterfaceErrorLog that adds no fields. The base equals() tests
 * instanceof against this class, so equality holds only between instances of it.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceErrorLog;

public class FrameTbInterfaceErrorLog extends BaseFrameTbInterfaceErrorLog {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceErrorLog() {
	}

	public FrameTbInterfaceErrorLog(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceErrorLog(java.lang.Integer id,
			java.lang.String errcode, java.lang.String itKey,
			java.lang.String name, java.util.Date logTime,
			java.lang.String errorDailText) {

		super(id, errcode, itKey, name, logTime, errorDailText);
	}

}
