/*
 * Builds a backport ThreadPoolExecutor from pool properties and exposes it under the ExeService
 * API. init must run before any other method, since each of them delegates to the executor it
 * creates. It picks the rejection handler and thread factory by class name, falling back to the
 * jdk14 defaults, and reads the default timeout. The submit methods wrap results in Future14 so
 * that get() without arguments uses that timeout.
 */
package com.telsanex.common.frame.exepool.jdk14;

import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.ExeService;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.ThreadFactory;
import com.telsanex.common.tool.ReflectUtilPoson;

import edu.emory.mathcs.backport.java.util.concurrent.BlockingQueue;
import edu.emory.mathcs.backport.java.util.concurrent.ExecutionException;
import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionHandler;
import edu.emory.mathcs.backport.java.util.concurrent.ThreadPoolExecutor;
import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;
import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class ExePool14 extends ExeService{

	private ThreadPoolExecutor pool;
	private RejectedExecutionHandler rh = null;
	public void init(Properties props) {
		super.init(props);
		String handlerName = props.getProperty("RejectedExecutionHandler","com.telsanex.common.frame.exepool.jdk14.RejectedExecutionHandler14");
		try {
			// Any failure to load, build or cast the named handler falls back to
			// RejectedExecutionHandler14.
			rh = (RejectedExecutionHandler) Class.forName(handlerName).newInstance();
		}catch (Throwable e) {
			rh = new RejectedExecutionHandler14();
		}
		// The queue is bounded by the inherited maxQueueLength; once it is full and
		// maximumPoolSize threads are busy, a new task goes to the rejection handler.
		queue = new LinkedBlockingQueue(maxQueueLength);
		try{
		    // A missing timeOut also lands in the catch, since parsing null throws
		    // NumberFormatException, so the default is 5 seconds.
		    cfgTimeOut=Long.parseLong(props.getProperty("timeOut"));
		}catch (NumberFormatException e) {
			cfgTimeOut=5;
		}
		// Becomes part of thread names, e.g. pool-undefine-thread-1 when no name is set.
		String poolename = props.getProperty("poolname","undefine");//打印线程栈的时候有用
		String ThreadFatory = props.getProperty("ThreadFatory", "com.telsanex.common.frame.exepool.DefaultThreadFactory");
		try {
			// The factory class needs a constructor taking the pool name; if it can't be built,
			// DefaultThreadFactory from this package is used.
			threadFactory = (ThreadFactory)ReflectUtilPoson.newInstance(ThreadFatory,new Class[]{String.class},new Object[]{poolename});
		} catch (Throwable e) {
			threadFactory = new DefaultThreadFactory(poolename);
		} 
		// keepAliveTime is taken as seconds; ThFactory14 lets the backport executor call the
		// framework thread factory.
		pool = new ThreadPoolExecutor14(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, (BlockingQueue)queue, new ThFactory14(threadFactory), rh);
	}

	/**
	 * True lets idle core threads exit after the keep-alive time too.
	 */
	public void allowCoreThreadTimeOut(boolean value) {
		pool.allowCoreThreadTimeOut(value);
	}

	public boolean allowsCoreThreadTimeOut() {
		return pool.allowsCoreThreadTimeOut();
	}

	public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return pool.awaitTermination(timeout, unit);
	}

	public boolean equals(Object obj) {
		return pool.equals(obj);
	}

	public void execute(Runnable command) {
		pool.execute(command);
	}

	public int getActiveCount() {
		return pool.getActiveCount();
	}

	public long getCompletedTaskCount() {
		return pool.getCompletedTaskCount();
	}

	public int getCorePoolSize() {
		return pool.getCorePoolSize();
	}

	public long getKeepAliveTime(TimeUnit unit) {
		return pool.getKeepAliveTime(unit);
	}

	public int getLargestPoolSize() {
		return pool.getLargestPoolSize();
	}

	public int getMaximumPoolSize() {
		return pool.getMaximumPoolSize();
	}

	public int getPoolSize() {
		return pool.getPoolSize();
	}

	public RejectedExecutionHandler getRejectedExecutionHandler() {
		return pool.getRejectedExecutionHandler();
	}

	public long getTaskCount() {
		return pool.getTaskCount();
	}

	public int hashCode() {
		return pool.hashCode();
	}

	/**
	 * The returned list holds the executor's own Future objects, not Future14, so they carry no
	 * default timeout.
	 */
	public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
		return pool.invokeAll(tasks, timeout, unit);
	}

	public List invokeAll(Collection tasks) throws InterruptedException {
		return pool.invokeAll(tasks);
	}

	public Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return pool.invokeAny(tasks, timeout, unit);
	}

	public boolean isShutdown() {
		return pool.isShutdown();
	}

	public boolean isTerminated() {
		return pool.isTerminated();
	}

	public boolean isTerminating() {
		return pool.isTerminating();
	}

	public int prestartAllCoreThreads() {
		return pool.prestartAllCoreThreads();
	}

	public boolean prestartCoreThread() {
		return pool.prestartCoreThread();
	}

	public void purge() {
		pool.purge();
	}

	public boolean remove(Runnable task) {
		return pool.remove(task);
	}

	public void setCorePoolSize(int coreSize) {
		pool.setCorePoolSize(coreSize);
	}

	public void setKeepAliveTime(long time, TimeUnit unit) {
		pool.setKeepAliveTime(time, unit);
	}

	public void setMaximumPoolSize(int maximumSize) {
		pool.setMaximumPoolSize(maximumSize);
	}

	public void setRejectedExecutionHandler(RejectedExecutionHandler handler) {
		pool.setRejectedExecutionHandler(handler);
	}

	public void setThreadFactory(edu.emory.mathcs.backport.java.util.concurrent.ThreadFactory factory) {
		pool.setThreadFactory(factory);
	}

	public void shutdown() {
		pool.shutdown();
	}

	/**
	 * Returns the queued tasks that never started.
	 */
	public List shutdownNow() {
		return pool.shutdownNow();
	}

	public String toString() {
		return pool.toString();
	}

	/**
	 * Passing this lets Future14.get() read the pool's configured timeout.
	 */
	public Future submit(Runnable task, Object result) {
		edu.emory.mathcs.backport.java.util.concurrent.Future f = pool.submit(task, result);
		return new Future14 (f,this);
	}

	public Future submit(Runnable task) {
		edu.emory.mathcs.backport.java.util.concurrent.Future f = pool.submit(task);
		return new Future14 (f,this);
	}
	public Future submit(final Callable call) {
		// Adapts the framework Callable to the backport one, as Callable14 does.
		edu.emory.mathcs.backport.java.util.concurrent.Future f = pool.submit(new edu.emory.mathcs.backport.java.util.concurrent.Callable (){

			public Object call() throws Exception {
				return call.call();
			}});
		return new Future14 (f,this);
	}
}
