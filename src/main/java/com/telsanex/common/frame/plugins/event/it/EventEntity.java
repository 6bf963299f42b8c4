/*
 * Carries the state of one service call between the hooks. It holds the service, input and output
 * in raw and bean form, start and end times for each phase, any exception, a step marker,
 * millisecond start and end times, and a Hashtable in which each event keeps its own per-call
 * data. Events write to the table in beforeExecute and read it back later, so all hooks of one
 * call must share the same instance.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.it.control.util.AbstractService;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.beanutils.DynaBean;

public class EventEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Step markers rise from 10 to 60 in steps of 10. step starts at stepOfstart.
	 */
	public static final int stepOfstart = 10;
	public static final int stepOfExcuterHandlers = 20;
	public static final int stepOfparaserparas = 30;
	public static final int stepOfExcute = 40;
	public static final int stepOfparaserResult = 50;
	public static final int stepOfEnd = 60;

	private AbstractService as;
	// AS对应入参
	private DynaBean asInBean;
	/**
	 * Each Date pair holds the start and end of one phase. DebugEvent and ItLogDetailEvent read
	 * them, and null means the phase time was not recorded.
	 */
	private Date asInBeanStartTime;
	private Date asInBeanEndTime;
	// AS对应出参
	private DynaBean asOutBean;
	private Date asOutBeanStartTime;
	private Date asOutBeanEndTime;
	// 发生的异常
	private Throwable exception;
	// 原始入参对象
	private Object originParas;
	private Date originParasStartTime;
	private Date originParasEndTime;
	// 原始出参
	private Object originOutReturn;
	private Date originOutReturnStartTime;
	private Date originOutReturnEndTime;
	// 步骤
	private int step = stepOfstart;
	// 记录开始时间
	private long startTime = -1;
	
	/**
	 * Identifier for this call's events. It can be any Serializable value and is null until set.
	 */
	public Serializable getEventId() {
		return eventId;
	}

	public void setEventId(Serializable eventId) {
		this.eventId = eventId;
	}

	// 记录结束时间
	private long endTime = -1; 
	// it 服务的监控日志
	protected Hashtable eventLogs = new Hashtable(); 
	/**
	 * Per-call table shared by all events. DebugEvent keys its entries by its own hash code as a
	 * string, while ItLogDetailEvent uses "start".
	 */
	protected Serializable eventId;
	public DynaBean getAsInBean() {
		return asInBean;
	}

	public void setAsInBean(DynaBean asInBean) {
		this.asInBean = asInBean;
	}

	public DynaBean getAsOutBean() {
		return asOutBean;
	}

	public void setAsOutBean(DynaBean asOutBean) {
		this.asOutBean = asOutBean;
	}


	public AbstractService getAs() {
		return as;
	}

	public void setAs(AbstractService as) {
		this.as = as;
	}

	public Throwable getException() {
		return exception;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public Object getOriginOutReturn() {
		return originOutReturn;
	}

	public Date getAsInBeanStartTime() {
		return asInBeanStartTime;
	}

	public void setAsInBeanStartTime(Date asInBeanStartTime) {
		this.asInBeanStartTime = asInBeanStartTime;
	}

	public Date getAsInBeanEndTime() {
		return asInBeanEndTime;
	}

	public void setAsInBeanEndTime(Date asInBeanEndTime) {
		this.asInBeanEndTime = asInBeanEndTime;
	}

	public Date getAsOutBeanStartTime() {
		return asOutBeanStartTime;
	}

	public void setAsOutBeanStartTime(Date asOutBeanStartTime) {
		this.asOutBeanStartTime = asOutBeanStartTime;
	}

	public Date getAsOutBeanEndTime() {
		return asOutBeanEndTime;
	}

	public void setAsOutBeanEndTime(Date asOutBeanEndTime) {
		this.asOutBeanEndTime = asOutBeanEndTime;
	}

	public Date getOriginParasStartTime() {
		return originParasStartTime;
	}

	public void setOriginParasStartTime(Date originParasStartTime) {
		this.originParasStartTime = originParasStartTime;
	}

	public Date getOriginParasEndTime() {
		return originParasEndTime;
	}

	public void setOriginParasEndTime(Date originParasEndTime) {
		this.originParasEndTime = originParasEndTime;
	}

	public Date getOriginOutReturnStartTime() {
		return originOutReturnStartTime;
	}

	public void setOriginOutReturnStartTime(Date originOutReturnStartTime) {
		this.originOutReturnStartTime = originOutReturnStartTime;
	}

	public Date getOriginOutReturnEndTime() {
		return originOutReturnEndTime;
	}

	public void setOriginOutReturnEndTime(Date originOutReturnEndTime) {
		this.originOutReturnEndTime = originOutReturnEndTime;
	}

	public void setOriginOutReturn(Object originOutReturn) {
		this.originOutReturn = originOutReturn;
	}

	public Object getOriginParas() {
		return originParas;
	}

	public void setOriginParas(Object originParas) {
		this.originParas = originParas;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public Hashtable getEventLogs() {
		return eventLogs;
	}

	/**
	 * Replacing the table discards entries stored by earlier hooks, such as the record
	 * DebugEvent.log looks up.
	 */
	public void setEventLogs(Hashtable eventLogs) {
		this.eventLogs = eventLogs;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Millisecond time, or -1 if never set. DebugEvent uses it as the start time when it has no
	 * stored record.
	 */
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
