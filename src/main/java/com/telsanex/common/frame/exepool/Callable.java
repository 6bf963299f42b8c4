/*
 * Task whose call returns an Object and may throw any exception.
 */
package com.telsanex.common.frame.exepool;

public interface Callable {

	public Object call() throws java.lang.Exception;

}
