/*
 * Wraps a backport Future so that results are read with a time limit in seconds and failures
 * surface as the framework's own exception types.
 */
package com.telsanex.common.frame.exepool.jdk14;

import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;

import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

public class Future14 implements Future {
	edu.emory.mathcs.backport.java.util.concurrent.Future future;
	ExePool14 pool;
	/**
	 * @param future
	 * @param pool
	 */
	public Future14(edu.emory.mathcs.backport.java.util.concurrent.Future future, ExePool14 pool) {
		// pool is kept only to read its configured timeout.
		this.future = future;
		this.pool = pool;
	}

	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.exepool.Future#cancel(boolean)
	 */
	public boolean cancel(boolean mayInterrupt) {
		// Delegates to the backport Future; mayInterrupt true allows interrupting a task already
		// running.
		return future.cancel(mayInterrupt);
	}

	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.exepool.Future#get()
	 */
	public Object get() throws InterruptedException, ExecutionException,TimeoutException {
		// Uses the pool's timeOut setting: with none configured the wait is 5 seconds, after which
		// TimeoutException is thrown.
		return get(pool.getCfgTimeOut());
	}

	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.exepool.Future#get(long)
	 */
	public Object get(long timeout) throws InterruptedException, ExecutionException,TimeoutException {
		try {
			return future.get(timeout, TimeUnit.SECONDS);
		} catch (edu.emory.mathcs.backport.java.util.concurrent.TimeoutException e) {
			throw new TimeoutException(e);
		} catch(edu.emory.mathcs.backport.java.util.concurrent.ExecutionException e){
			throw new ExecutionException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.exepool.Future#isCancelled()
	 */
	public boolean isCancelled() {
		return future.isCancelled();
	}

	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.exepool.Future#isDone()
	 */
	public boolean isDone() {
		return future.isDone();
	}

}
