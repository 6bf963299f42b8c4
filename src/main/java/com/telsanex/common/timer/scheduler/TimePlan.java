/*
 * Contract for a schedule that produces successive firing times and describes itself as text.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Date;

public interface TimePlan {

	/**
	 * 是否还有下一个事件时间
	 */
	boolean haveNext();

	/**
	 * 下一个事件时间
	 */
	Date nextTime();
	
	 Date getCurrentTime();

	/**
	 * 获取定时器信息
	 */
	String getTimePlanString();

}
