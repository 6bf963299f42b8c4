/*
 * Adapts the framework ThreadFactory to the JDK interface by forwarding newThread, so an executor
 * such as the one ExePool15 builds gets its workers from the framework factory.
 */
package com.telsanex.common.frame.exepool.jdk15;

import java.util.concurrent.ThreadFactory;

public class ThFactory15 implements ThreadFactory {
	com.telsanex.common.frame.exepool.ThreadFactory threadfatory;

	public ThFactory15(com.telsanex.common.frame.exepool.ThreadFactory threadfatory) {
		super();
		this.threadfatory = threadfatory;
	}

	public Thread newThread(Runnable r) {
		return threadfatory.newThread(r);
	}

}
