/*
 * Concrete entity whose two constructors, no-argument and String id, delegate unchanged to
 * BaseFrameTbsystemstaticvalue.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbsystemstaticvalue;

public class FrameTbsystemstaticvalue extends BaseFrameTbsystemstaticvalue  {
	private static final long serialVersionUID = 1L;

	public FrameTbsystemstaticvalue () {
		super();
	}

	public FrameTbsystemstaticvalue(String id) {
		super(id);
	}

}
