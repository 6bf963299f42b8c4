/*
 * Carries an error code, a message and optionally a cause, passing all of them unchanged to
 * PosonException's constructors, and declares no fields or methods of its own.
 */
package com.telsanex.common.frame.exception;

import com.telsanex.common.PosonException;

@SuppressWarnings("serial")
public class ParserWebMappingException extends PosonException
{

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public ParserWebMappingException(String errorCode, String errorMessage, Throwable e)
	{
		super(errorCode, errorMessage, e);
	}

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public ParserWebMappingException(String errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

}
