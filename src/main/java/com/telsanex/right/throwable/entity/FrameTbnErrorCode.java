package com.telsanex.right.throwable.entity;

import com.telsanex.right.throwable.entity.base.BaseFrameTbnErrorCode;

/**
 * Concrete entity over BaseFrameTbnErrorCode. The base equals only accepts instances of this
 * class.
 */
public class FrameTbnErrorCode extends BaseFrameTbnErrorCode {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Simple constructor of FrameTbnErrorCode instances.
	 */
	public FrameTbnErrorCode () {}
	
	/**
	 * Constructor of FrameTbnErrorCode instances given a simple primary key.
	 * @param id
	 */
	public FrameTbnErrorCode (java.lang.String id) {
		super(id);
	}
	/**
	 * Sets the required fields id, errorDesc and errorGrade.
	 */
	public FrameTbnErrorCode (java.lang.String id, java.lang.String errorDesc, java.lang.String errorGrade) {
		super (
			id, errorDesc, errorGrade);
	}


}
