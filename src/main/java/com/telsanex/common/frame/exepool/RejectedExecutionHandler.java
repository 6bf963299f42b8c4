package com.telsanex.common.frame.exepool;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Unlike the JDK interface, the method is named rejected, so an implementation cannot be passed
 * where java.util.concurrent.RejectedExecutionHandler is expected.
 */
public interface RejectedExecutionHandler {
	/**
	 * Method that may be invoked by a ThreadPoolExecutor when
	 * execute cannot accept a task.  This may occur when no
	 * more threads or queue slots are available because their bounds
	 * would be exceeded, or upon shutdown of the Executor.
	 *
	 * <p>In the absence of other alternatives, the method may throw
	 * an unchecked RejectedExecutionException, which will be 
	 * propagated to the caller of execute.
	 * 
	 * @param task the runnable task requested to be executed
	 * @param executor the executor attempting to execute this task
	 * @throws RejectedExecutionException if there is no remedy
	 */
	void rejected(Runnable task, ThreadPoolExecutor executor);
}
