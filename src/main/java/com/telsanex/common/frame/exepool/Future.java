package com.telsanex.common.frame.exepool;

import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;

/**
 * Untyped form of java.util.concurrent.Future whose result comes back as Object. Unlike the JDK
 * version, the no-argument get also declares TimeoutException. get(long) takes no TimeUnit, so the
 * unit of timeout is fixed by the implementation.
 */
public interface Future {
	/**
	 * Attempts to cancel execution of this task. This attempt will fail if the
	 * task has already completed, already been cancelled, or could not be
	 * cancelled for some other reason. If successful, and this task has not
	 * started when cancel is called, this task should never run. If the task
	 * has already started, then the mayInterruptIfRunning parameter determines
	 * whether the thread executing this task should be interrupted in an
	 * attempt to stop the task.
	 * 
	 * @param mayInterruptIfRunning -
	 *            true if the thread executing this task should be interrupted;
	 *            otherwise, in-progress tasks are allowed to complete.
	 * @return false if the task could not be cancelled, typically because it
	 *         has already completed normally; true otherwise.
	 */
	public boolean cancel(boolean mayInterruptIfRunning);

	/**
	 * Return true if task was cancelled before it completed.
	 */
	public boolean isCancelled();

	/**
	 * Return true if task completed. Completion may be due to normal
	 * termination, an exception, or cancellation -- in all of these cases, this
	 * method will return true.
	 */
	public boolean isDone();

	/**
	 * Retrieve result of execution.
	 * 
	 * @throws InterruptedException -
	 *             if the current thread was interrupted while waiting
	 * @throws ExecutionException --
	 *             if the underlying computation threw an exception.
	 * @throws TimeoutException --
	 */
	public Object get() throws java.lang.InterruptedException,
			ExecutionException,
			TimeoutException;
	
	/**
	 * Retrieve result of execution.
	 * 
	 */
	public Object get( long timeout )
	throws InterruptedException, ExecutionException, TimeoutException;
	
	

}
