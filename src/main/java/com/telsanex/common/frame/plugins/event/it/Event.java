/*
 * Contract for hooks run before a call, after it, and when it raises an exception. Each hook
 * receives that call's EventEntity.
 */
package com.telsanex.common.frame.plugins.event.it;

public interface Event {

	 void beforeExecute(EventEntity e);
	 void afterExecute(EventEntity  e);
	 void excetionExecute(EventEntity  e);
}
