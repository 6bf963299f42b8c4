/*
 * A checked Throwable outside the Exception hierarchy, so catch (Exception) misses it;
 * constructors pass straight through.
 */
package com.telsanex.huawei;

public class EndConnException extends Throwable {

	public EndConnException() {
		super();
	}

	public EndConnException(String message, Throwable cause) {
		super(message, cause);
	}

	public EndConnException(String message) {
		super(message);
	}

	public EndConnException(Throwable cause) {
		super(cause);
	}
}
