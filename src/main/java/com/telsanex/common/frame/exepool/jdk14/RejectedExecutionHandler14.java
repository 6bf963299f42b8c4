/*
 * Rejection policy used by ExePool14 by default: a refused task is dropped and the submitting call
 * fails with RejectedExecutionException carrying a busy, try-later message.
 */
package com.telsanex.common.frame.exepool.jdk14;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionHandler;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;

public class RejectedExecutionHandler14 implements RejectedExecutionHandler{

	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		throw new RejectedExecutionException("系统繁忙，请稍后再试!");
	}

}
