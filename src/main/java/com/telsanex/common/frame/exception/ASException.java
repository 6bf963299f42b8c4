package com.telsanex.common.frame.exception;

import com.telsanex.common.PosonException;

/**
 * 
 * AS子系统不可恢复的异常
 *
 */
public class ASException extends PosonException {

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public ASException(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	/**
	 * @param errorCode
	 * @param errorMessage
	 * @param e
	 */
	public ASException(String errorCode, String errorMessage, Throwable e) {
		// The cause e reaches PosonException together with the code and message, so both stay
		// attached to this error.
		super(errorCode, errorMessage, e);
	}

}
