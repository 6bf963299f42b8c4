/*
 * Serializable value object for one pool's settings and live counters, filled field by field
 * through its setters by Manager.listPool; it has no logic beyond getters and setters.
 */
package com.telsanex.common.frame.exepool.manager;

import java.io.Serializable;

public class Row implements Serializable {
	private String poolName;
	private int corePoolSize;
	private int maximumPoolSize;
	private int maxQueueLength;
	private int keepAliveTime;
	/**
	 * Copied from the pool's getCfgTimeOut(); a long, unlike the other numeric settings.
	 */
	private long timeOut;
	/**
	 * Set by Manager from the pool's own getActiveCount().
	 */
	private int activeThread;
	/**
	 * A second active count, taken by Manager from the pool's thread factory rather than from the
	 * pool itself.
	 */
	private int activeThreadl;

	public int getActiveThread() {
		return activeThread;
	}

	public void setActiveThread(int activeThread) {
		this.activeThread = activeThread;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * Holds the pool object's toString() text, not a reference to a factory.
	 */
	private String poolFactory;
	private String RejectedExecutionHandler;
	private int runThread;
	/**
	 * Number of queued tasks; stays 0 when Manager cannot read the queue size.
	 */
	private int waitingTask;

	public int getCorePoolSize() {
		return corePoolSize;
	}

	public void setCorePoolSize(int corePoolSize) {
		this.corePoolSize = corePoolSize;
	}

	public int getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setKeepAliveTime(int keepAliveTime) {
		this.keepAliveTime = keepAliveTime;
	}

	public int getMaximumPoolSize() {
		return maximumPoolSize;
	}

	public void setMaximumPoolSize(int maximumPoolSize) {
		this.maximumPoolSize = maximumPoolSize;
	}

	public int getMaxQueueLength() {
		return maxQueueLength;
	}

	public void setMaxQueueLength(int maxQueueLength) {
		this.maxQueueLength = maxQueueLength;
	}

	public String getPoolFactory() {
		return poolFactory;
	}

	public void setPoolFactory(String poolFactory) {
		this.poolFactory = poolFactory;
	}

	public String getRejectedExecutionHandler() {
		return RejectedExecutionHandler;
	}

	public void setRejectedExecutionHandler(String rejectedExecutionHandler) {
		RejectedExecutionHandler = rejectedExecutionHandler;
	}

	public int getRunThread() {
		return runThread;
	}

	public void setRunThread(int runThread) {
		this.runThread = runThread;
	}

	public long getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}

	public int getWaitingTask() {
		return waitingTask;
	}

	public void setWaitingTask(int waitingTask) {
		this.waitingTask = waitingTask;
	}

	public int getActiveThreadl() {
		return activeThreadl;
	}

	public void setActiveThreadl(int activeThreadl) {
		this.activeThreadl = activeThreadl;
	}

}
