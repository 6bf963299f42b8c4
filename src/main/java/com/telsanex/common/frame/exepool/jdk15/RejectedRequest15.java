/*
 * Same rejection policy as RejectedExecutionHandler15: it throws RejectedExecutionException to the
 * submitter, but with a system-busy, try-later message.
 */
package com.telsanex.common.frame.exepool.jdk15;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectedRequest15 implements RejectedExecutionHandler {

	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		throw new RejectedExecutionException("系统繁忙，请稍后再试!");

	}

}
