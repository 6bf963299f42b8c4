/*
 * Concrete entity on top of BaseFrameTestEntityInfo; both constructors only delegate, and the
 * id-based one sets the key that the base equals and hashCode depend on.
 */
package com.telsanex.common.frame.it.exe.tuxedu.entity;

import com.telsanex.common.frame.it.exe.tuxedu.entity.base.BaseFrameTestEntityInfo;

public class FrameTestEntityInfo extends BaseFrameTestEntityInfo {
	private static final long serialVersionUID = 1L;

	/**
	 * default constructor
	 */
	public FrameTestEntityInfo() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public FrameTestEntityInfo(java.lang.Integer id) {
		super(id);
	}


}
