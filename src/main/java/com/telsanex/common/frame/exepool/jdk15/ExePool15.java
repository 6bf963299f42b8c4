/*
 * Implements the framework's ExeService on top of a JDK ThreadPoolExecutor. init reads the
 * properties, builds the framework thread factory and creates a fixed two-thread pool that draws
 * its workers through ThFactory15. Nearly every other method forwards straight to that executor.
 * The submit overloads that take or return framework types wrap the JDK Future in Future15 with
 * the configured timeout. The no-argument constructor leaves pool null, so init must run before
 * any other call.
 */
package com.telsanex.common.frame.exepool.jdk15;

import com.telsanex.common.frame.exepool.ExeService;
import com.telsanex.common.frame.exepool.ThreadFactory;
import com.telsanex.common.tool.ReflectUtilPoson;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ExePool15 extends ExeService {
	/**
	 * Null until init or the two-argument constructor sets it; every delegating method reads it.
	 */
	ThreadPoolExecutor pool;
	Properties cfgs = new Properties();

	RejectedExecutionHandler rh;

	public ExePool15() {
		super();
	}

	public void init(Properties props) {
		super.init(props);
		// The handler class is loaded by name; any failure, such as an unknown class or one of the
		// wrong type, falls back to RejectedExecutionHandler15.
		String RejectedExecutionHandler = props.getProperty(
				"RejectedExecutionHandler",
				"com.telsanex.common.frame.exepool.jdk15.RejectedExecutionHandler15");
		try {

			rh = (RejectedExecutionHandler) ReflectUtilPoson
					.newInstance(RejectedExecutionHandler);

		} catch (Throwable e) {
			rh = new RejectedExecutionHandler15();

		}
		try {
			// A missing property also makes parseLong throw NumberFormatException, so an absent or
			// non-numeric value gives 5, while "30" gives 30. Future15 reads the value as seconds.
			cfgTimeOut = Long.parseLong(props.getProperty("timeOut"));
		} catch (NumberFormatException e) {
			cfgTimeOut = 5;
		}

		String poolename = props.getProperty("poolname", "undefine");
		String ThreadFatory = props
				.getProperty("ThreadFatory",
						"com.telsanex.common.frame.exepool.DefaultThreadFactory");
		try {
			// The factory class needs a constructor that takes the pool name. Any error falls back
			// to this package's DefaultThreadFactory.
			threadFactory = (ThreadFactory) ReflectUtilPoson.newInstance(
					ThreadFatory, new Class[] { String.class },
					new Object[] { poolename });
		} catch (Throwable e) {
			threadFactory = new DefaultThreadFactory(
					poolename);
		}
		// The worker count is fixed at two. Each worker comes from the framework factory through
		// ThFactory15, which names it and registers it.
		pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(2,
				new ThFactory15(threadFactory));
	}

	/**
	 * Wraps an existing executor without running init; the map entries are copied into cfgs.
	 */
	public ExePool15(ThreadPoolExecutor pool, Map cfgs) {
		super();
		this.pool = pool;
		this.cfgs.putAll(cfgs);
	}

	public boolean awaitTermination(long timeout, TimeUnit unit)
			throws InterruptedException {

		return pool.awaitTermination(timeout, unit);
	}

	/**
	 * equals and hashCode compare and hash the wrapped executor, not this wrapper.
	 */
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

	public List invokeAll(Collection arg0, long arg1, TimeUnit arg2)
			throws InterruptedException {

		return pool.invokeAll(arg0, arg1, arg2);
	}

	public List invokeAll(Collection arg0) throws InterruptedException {

		return pool.invokeAll(arg0);
	}

	public Object invokeAny(Collection arg0, long arg1, TimeUnit arg2)
			throws InterruptedException, ExecutionException, TimeoutException {

		return pool.invokeAny(arg0, arg1, arg2);
	}

	public Object invokeAny(Collection arg0) throws InterruptedException,
			ExecutionException {

		return pool.invokeAny(arg0);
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

	public void setCorePoolSize(int corePoolSize) {
		pool.setCorePoolSize(corePoolSize);

	}

	public void setKeepAliveTime(long time, TimeUnit unit) {
		pool.setKeepAliveTime(time, unit);

	}

	public void setMaximumPoolSize(int maximumPoolSize) {
		pool.setMaximumPoolSize(maximumPoolSize);

	}

	public void setRejectedExecutionHandler(RejectedExecutionHandler handler) {
		pool.setRejectedExecutionHandler(handler);

	}

	public void setThreadFactory(java.util.concurrent.ThreadFactory threadFactory) {
		pool.setThreadFactory(threadFactory);

	}

	public void shutdown() {
		pool.shutdown();

	}

	public List shutdownNow() {

		return pool.shutdownNow();
	}

	/**
	 * Unlike the overloads below, this returns the raw JDK Future, so no default timeout applies
	 * to its get.
	 */
	public Future submit(final Callable arg0) {
		return pool.submit(arg0);
	}

	public String toString() {

		return pool.toString();
	}

	/**
	 * Wraps the JDK Future in Future15, whose no-argument get waits at most cfgTimeOut seconds.
	 */
	public com.telsanex.common.frame.exepool.Future submit(Runnable task, Object result) {
		Future f = pool.submit(task, result);
		return new Future15(f, cfgTimeOut);
	}

	public com.telsanex.common.frame.exepool.Future submit(Runnable task) {
		Future f = pool.submit(task);
		return new Future15(f, cfgTimeOut);
	}

	public com.telsanex.common.frame.exepool.Future submit(final com.telsanex.common.frame.exepool.Callable task) {
		// The anonymous adapter forwards to the framework Callable, as Callable15 does.
		Future f = pool.submit(new Callable() {

			public Object call() throws Exception {
				return task.call();
			}

		});
		return new Future15(f, cfgTimeOut);
	}

}
