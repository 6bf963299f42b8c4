/*
 * Adapts the framework ThreadFactory to the backport interface so ExePool14 can pass it to
 * ThreadPoolExecutor; newThread delegates unchanged.
 */
package com.telsanex.common.frame.exepool.jdk14;

import edu.emory.mathcs.backport.java.util.concurrent.ThreadFactory;

public class ThFactory14  implements ThreadFactory{
	com.telsanex.common.frame.exepool.ThreadFactory threadFactory;
	public ThFactory14(com.telsanex.common.frame.exepool.ThreadFactory threadFactory){
		this.threadFactory = threadFactory;
	}
	public Thread newThread(Runnable r) {
		return threadFactory.newThread(r);
	}

}
