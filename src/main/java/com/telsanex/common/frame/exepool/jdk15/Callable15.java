/*
 * Adapts the framework's own Callable to java.util.concurrent.Callable by forwarding call() to the
 * wrapped instance.
 */
package com.telsanex.common.frame.exepool.jdk15;

public class Callable15 implements java.util.concurrent.Callable {
	com.telsanex.common.frame.exepool.Callable call;

	public Callable15(com.telsanex.common.frame.exepool.Callable call) {
		super();
		this.call = call;
	}

	public Object call() throws Exception {
		return call.call();
	}
}
