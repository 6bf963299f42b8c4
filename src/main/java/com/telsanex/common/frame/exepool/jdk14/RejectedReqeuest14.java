/*
 * Alternative rejection policy, selectable through the RejectedExecutionHandler property: a
 * refused task makes the submitting call throw RejectedExecutionException with a request-rejected
 * message.
 */
package com.telsanex.common.frame.exepool.jdk14;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionHandler;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;

public class RejectedReqeuest14 implements RejectedExecutionHandler{

	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		throw new RejectedExecutionException("请求被拒绝!");
	}

}
