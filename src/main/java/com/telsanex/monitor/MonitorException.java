/*
 * Monitor-specific PosonException whose constructors pass the error code, the message and an
 * optional cause straight to the parent.
 */
package com.telsanex.monitor;

import com.telsanex.common.PosonException;

public class MonitorException extends PosonException {

	public MonitorException(String errorCode, String errorMessage, Throwable cause) {
		super(errorCode, errorMessage, cause);
	}

	public MonitorException(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

}
