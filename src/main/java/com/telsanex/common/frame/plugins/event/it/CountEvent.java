/*
 * Tracks online calls per service by calling addOnline on the service config before a call and
 * removeOnline after it.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.config.ConfigCache;

public class CountEvent extends AbstractEvent{
	private long startTime = System.currentTimeMillis();
	 
	public void afterExecute(EventEntity e) {
		ConfigCache.getServices(e.getAs().getServiceName()).removeOnline(); 
	}

	public void beforeExecute(EventEntity e) { 
		ConfigCache.getServices(e.getAs().getServiceName()).addOnline();
	}

	/**
	 * Reusing afterExecute means a call that ends in an exception still removes the count its
	 * beforeExecute added.
	 */
	public void excetionExecute(EventEntity e) {
		afterExecute(e);
	}
}
