/*
 * Carries the state of one action call that all event listeners share: parsed input, output bean,
 * thrown exception, implementation class name, event id, current step and a per-call log table.
 * Listeners put objects into eventLogs under their own keys in beforeExecute and fetch them again
 * in afterExecute or excetionExecute. Accessors are plain and do no checks.
 */
package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.frame.app.control.parser.AbstractParser;

import java.io.Serializable;
import java.util.Hashtable;

import org.apache.commons.beanutils.DynaBean;

/**
 * 事件之间共享信息
 *
 */
public class EventEntity implements java.io.Serializable { 
	private static final long serialVersionUID = 1L;

	/**
	 * Step values run 0 to 3 in order; a new entity starts at STEP_START.
	 */
	public static final int STEP_START =0;

	public static final int STEP_PARSER_OK =1;

	public static final int STEP_EXCUTE_OK =2;

	public static final int STEP_EXCUTE_END =3;

	/**
	 * 输入信息
	 */
	private AbstractParser inputInfo;
	
	/**
	 * 输出信息
	 */
	private DynaBean out;

	/**
	 * 错误信息，没有为空
	 */
	private Throwable exception;
	
	/**
	 * 执行类名
	 */
	private String impClassName;
	
	/**
	 * 事件Id
	 */
	protected Serializable eventId;

	/**
	 * 当前执行步骤
	 */
	private int step = STEP_START;
	
	/**
	 * 组件共享日志
	 */
	protected Hashtable eventLogs=new java.util.Hashtable();

	/**
	 * 原始输入赋值
	 */
	private Object orginParas;
	

	public Serializable getEventId() {
		return eventId;
	}

	public void setEventId(Serializable eventId) {
		this.eventId = eventId;
	}

	public AbstractParser getInputInfo() {
		return inputInfo;
	}

	public void setInputInfo(AbstractParser inputInfo) {
		this.inputInfo = inputInfo;
	}

	public DynaBean getOut() {
		return out;
	}

	public void setOut(DynaBean out) {
		this.out = out;
	}

	public java.lang.Throwable getException() {
		return exception;
	}

	public void setException(java.lang.Throwable exception) {
		this.exception = exception;
	}

	public String getImpClassName() {
		return impClassName;
	}

	public void setImpClassName(String impClassName) {
		this.impClassName = impClassName;
	}

	/**
	 * Returns the live table; being a Hashtable, it throws NullPointerException on a null key or
	 * value.
	 */
	public Hashtable getEventLogs() {
		return eventLogs;
	}

	/**
	 * Replacing the table discards entries earlier listeners stored, which their after or
	 * exception hooks then cannot find.
	 */
	public void setEventLogs(Hashtable eventLogs) {
		this.eventLogs = eventLogs;
	}

	public Object getOrginParas() {
		return orginParas;
	}

	public void setOrginParas(Object orginParas) {
		this.orginParas = orginParas;
	}

	public int getStep() {
		return step;
	}

	/**
	 * Any int is accepted; nothing ties it to the STEP constants.
	 */
	public void setStep(int step) {
		this.step = step;
	}
	
	
	
}
