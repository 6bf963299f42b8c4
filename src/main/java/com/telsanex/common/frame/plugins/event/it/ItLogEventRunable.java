/*
 * Carries one log request from the thread that finished a service call to the thread that runs it:
 * the constructor stores the event, failure flag and caller context, and run passes them unchanged
 * to ItLogEvent.logEvent.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;

public class ItLogEventRunable implements Runnable {
	private ItLogEvent ile;
	private EventEntity ee;
	private boolean isException;
	private ClientInfo client;
	private ControlInfo control;
	private String callSysInstId;
	private String callSysId;
	public void run() {
		ile.logEvent(ee, isException,client,control,callSysInstId,callSysId);

	}

	public ItLogEventRunable(ItLogEvent ile, EventEntity ee, boolean isException,ClientInfo client, ControlInfo control, String callSysInstId, String callSysId) {
		super();
		this.ile = ile;
		this.ee = ee;
		this.isException = isException;
		this.client=client;
		this.control=control;
		this.callSysInstId=callSysInstId;
		this.callSysId=callSysId;
	}

}
