package com.telsanex.right.throwable.entity;

import com.telsanex.right.throwable.entity.base.BaseFrameTbnErrorInfo;

/**
 * Concrete entity over BaseFrameTbnErrorInfo. The base equals only accepts instances of this
 * class.
 */
public class FrameTbnErrorInfo extends BaseFrameTbnErrorInfo {

	private static final long serialVersionUID = 1L;
/**
 * Simple constructor of FrameTbnErrorInfo instances.
 */
public FrameTbnErrorInfo () {}

/**
 * Constructor of FrameTbnErrorInfo instances given a simple primary key.
 * @param id
 */
public FrameTbnErrorInfo (java.lang.Integer id) {
	super(id);
}
/**
 * Sets the required fields, then runs initialize.
 */
public FrameTbnErrorInfo (java.lang.Integer id, java.lang.String errorId, java.lang.String latnId, java.lang.String busiId, java.lang.String errorSourceName, java.util.Date errorTime) {
	super (
		id, errorId, latnId, busiId, errorSourceName, errorTime);
}


}
