/*
 * Task that saves one DebugEvent record by calling DebugEvent.log, and then calls
 * JdbcUtil.ReleaseAllDbUtil on the thread that ran it.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.util.jdbc.JdbcUtil;

/**
 * 线程自动释放资源
 */
public class DebugEventRunnable implements Runnable
{
	private DebugEvent debugEvent;
	private EventEntity event;
	
	public DebugEventRunnable(DebugEvent debugEvent,EventEntity event)
	{
		this.debugEvent = debugEvent;
		this.event = event;
	}
	
	public void run() 
	{
		debugEvent.log(event);
		JdbcUtil.ReleaseAllDbUtil();
	}
}
