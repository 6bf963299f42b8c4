/*
 * Abstract base for a thread pool. init fills four sizing fields from Properties through
 * EnvironmentPool.getIntProp, and subclasses provide submission, which returns a Future, and
 * shutdown. threadFactory and queue have no setters here, so they stay null unless a subclass
 * assigns them. The getters then return null.
 */
package com.telsanex.common.frame.exepool;

import java.util.List;
import java.util.Properties;

public abstract class ExeService
{

	protected ThreadFactory threadFactory;
	protected int corePoolSize;
	protected int maximumPoolSize;
	protected int keepAliveTime;
	protected int maxQueueLength;
	protected QueueView queue;
	/**
	 * init does not read this value. It stays 0 until setCfgTimeOut is called.
	 */
	protected long cfgTimeOut;
	
	/**
	 * init overwrites any value set earlier through the setters, so it should be called before
	 * them. For example, props containing only maximumPoolSize=10 yields core 0, keepAlive 5, max
	 * 10 and queue 5. A non-numeric value falls back to its default.
	 */
	public void init(Properties props){
		
		this.corePoolSize = EnvironmentPool.getIntProp(props,
				EnvironmentPool.corePoolSizeName,
				EnvironmentPool.corePoolSize);
		this.keepAliveTime = EnvironmentPool.getIntProp(props,
				EnvironmentPool.keepAliveTimeName,
				EnvironmentPool.keepAliveTime);
		this.maximumPoolSize = EnvironmentPool.getIntProp(props,
				EnvironmentPool.maximumPoolSizeName,
				EnvironmentPool.maximumPoolSize);		
		this.maxQueueLength = EnvironmentPool.getIntProp(props,
				EnvironmentPool.maxQueueLengthName,
				EnvironmentPool.maxQueueLength);		
		
	}

	public abstract void shutdown();

	public abstract List shutdownNow();

	public abstract boolean isShutdown();

	public abstract boolean isTerminated();

	public abstract Future submit(Runnable task, Object result);

	public abstract Future submit(Runnable task);

	public abstract Future submit(Callable task);

	public int getCorePoolSize()
	{
		return corePoolSize;
	}

	public void setCorePoolSize(int corePoolSize)
	{
		this.corePoolSize = corePoolSize;
	}

	public int getKeepAliveTime()
	{
		return keepAliveTime;
	}
	
    public long getCfgTimeOut()
    {
        return cfgTimeOut;
    }

    public void setCfgTimeOut(long cfgTimeOut)
    {
        this.cfgTimeOut = cfgTimeOut;
    }

	public void setKeepAliveTime(int keepAliveTime)
	{
		this.keepAliveTime = keepAliveTime;
	}

	public int getMaxQueueLength()
	{
		return maxQueueLength;
	}

	public void setMaxQueueLength(int maxQueueLength)
	{
		this.maxQueueLength = maxQueueLength;
	}

	public int getMaximumPoolSize()
	{
		return maximumPoolSize;
	}

	public void setMaximumPoolSize(int maximumPoolSize)
	{
		this.maximumPoolSize = maximumPoolSize;
	}

	public QueueView getQueue()
	{
		return queue;
	}

	public ThreadFactory getThreadFactory()
	{
		return threadFactory;
	}

}
