/*
 * Checked exception the plans raise when a limit string has a non-numeric part or a largest value
 * beyond its unit's bound.
 */
package com.telsanex.common.timer.scheduler;

public class UnSuitableLimitException extends Exception {
	public UnSuitableLimitException(){		
	}

	public UnSuitableLimitException(String message, Throwable cause) {
		super(message, cause);		
	}

	public UnSuitableLimitException(String message) {
		super(message);		
	}

	public UnSuitableLimitException(Throwable cause) {
		super(cause);		
	}	

}
