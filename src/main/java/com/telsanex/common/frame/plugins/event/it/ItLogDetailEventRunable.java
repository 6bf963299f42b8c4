/*
 * Task that carries one call's entity together with the client and control info captured on the
 * calling thread. It writes the ItLogDetailEvent row and then releases the thread's database
 * utilities.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.util.jdbc.JdbcUtil;

public class ItLogDetailEventRunable implements Runnable {
	private ItLogDetailEvent itLogDetailEvent;
	private EventEntity entity;
	private ClientInfo client;
	private ControlInfo control;
	
	public ItLogDetailEventRunable(ItLogDetailEvent itLogDetailEvent,EventEntity entity,ClientInfo client,ControlInfo control)
	{
		this.itLogDetailEvent = itLogDetailEvent;
		this.entity = entity;
		this.client=client;
		this.control=control;
	}
	
	/**
	 * log catches its own errors, so ReleaseAllDbUtil runs after every insert attempt, whether it
	 * succeeded or failed.
	 */
	public void  run() {
		itLogDetailEvent.log(entity,client,control);	
		JdbcUtil.ReleaseAllDbUtil();
	}
}
