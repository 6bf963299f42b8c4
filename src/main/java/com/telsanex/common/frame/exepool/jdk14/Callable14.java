/*
 * Adapts the framework Callable to the backport Callable by delegating call() to the wrapped call
 * field.
 */
package com.telsanex.common.frame.exepool.jdk14;

import edu.emory.mathcs.backport.java.util.concurrent.Callable;

public class Callable14 implements Callable {
	com.telsanex.common.frame.exepool.Callable call;

	public Object call() throws Exception {
		return call.call();
	}

}
