package com.telsanex.common.frame.exception;

import com.telsanex.common.PosonException;

/**
 * Adds no state of its own. The code, message and optional cause all pass unchanged to
 * PosonException.
 */
@SuppressWarnings("serial")
public class AppConvertException extends PosonException
{

	/**
	 * @param errorCode
	 * @param errorMessage
	 * @param e
	 */
	public AppConvertException(String errorCode, String errorMessage, Throwable e)
	{
		super(errorCode, errorMessage, e);
	}
	
	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public AppConvertException(String errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}



}
