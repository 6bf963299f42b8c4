/*
 * Carries an error code, a message and optionally a cause, passing all of them unchanged to
 * PosonException's constructors without adding any state of its own.
 */
package com.telsanex.common.frame.exception;

import com.telsanex.common.PosonException;

@SuppressWarnings("serial")
public class FactoryException extends PosonException
{


	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public FactoryException(String errorCode, String errorMessage, Throwable e)
	{
		super(errorCode, errorMessage, e);
	}
	
	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public FactoryException(String errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}


}
