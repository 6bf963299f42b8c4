/*
 * Concrete entity for BaseFrameTbInterfaceErrorLogo that adds no fields. Its full constructor
 * takes errorDailText as a LongTextType rather than a String, and base equals() matches only
 * instances of this class.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceErrorLogo;

public class FrameTbInterfaceErrorLogo extends BaseFrameTbInterfaceErrorLogo {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceErrorLogo() {
	}

	public FrameTbInterfaceErrorLogo(java.lang.Integer id) {
		super(id);
	}

	public FrameTbInterfaceErrorLogo(java.lang.Integer id,
			java.lang.String errcode, java.lang.String itKey,
			java.lang.String name, java.util.Date logTime,
			com.telsanex.hib.type.LongTextType errorDailText) {

		super(id, errcode, itKey, name, logTime, errorDailText);
	}

}
