/*
 * Carries an error code, a message and optionally a cause, handing them unchanged to
 * PosonException's constructors; it adds no state.
 */
package com.telsanex.common.frame.exception;

import com.telsanex.common.PosonException;

public class FuncException extends PosonException
{

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public FuncException(String errorCode, String errorMessage, Throwable e)
	{
		super(errorCode, errorMessage, e);
	}

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public FuncException(String errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

}
