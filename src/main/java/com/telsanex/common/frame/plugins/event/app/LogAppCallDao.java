/*
 * Serializable bean carrying one Timestamp, callTime, which stays null until setCallTime is
 * called.
 */
package com.telsanex.common.frame.plugins.event.app;

import java.io.Serializable;
import java.sql.Timestamp;

public class LogAppCallDao implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private Timestamp callTime=null;

	public Timestamp getCallTime() {
		return callTime;
	}

	public void setCallTime(Timestamp callTime) {
		this.callTime = callTime;
	}
	
	
}
