package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.PosonException;

import java.io.Serializable;

/**
 * 事件监听器
 */
public interface Event extends Serializable{
	
	/**
	 * 执行Action动作之前
	 */
	public void beforeExecute(EventEntity e) throws PosonException;
	
	/**
	 * 执行Action动作之后
	 */
	public void afterExecute(EventEntity e) throws PosonException;
	
	/**
	 * 执行动作之中异常
	 */
	public void excetionExecute(EventEntity e) throws PosonException;
}
