/*
 * Event whose three hooks all return without doing anything, so registering it adds no behaviour
 * around a call.
 */
package com.telsanex.common.frame.plugins.event.it;

public class CacheMonitorEvent extends AbstractEvent{

	public void afterExecute(EventEntity e) {
		
	}

	public void beforeExecute(EventEntity e) {
		
	}

	public void excetionExecute(EventEntity e) {
		
	}
}
