/*
 * Gives an event type whose three hooks do nothing, so it can be attached wherever an event is
 * expected without recording or changing anything.
 */
package com.telsanex.common.frame.plugins.event.it;

import org.apache.log4j.Logger;

/**
 * 监控事件，各处理方法均为空实现
 *
 */
public class MonitorEvent extends AbstractEvent{
	public final static Logger log = Logger.getLogger(MonitorEvent.class);

	@Override
	public void afterExecute(EventEntity e) {
	}

	@Override
	public void beforeExecute(EventEntity e) {
	}

	@Override
	public void excetionExecute(EventEntity e) {
	}

}
