/*
 * A serializable settings record keyed by itkey and area code. It holds logging switches (logCrtl,
 * logStack, logInput, logOutput, logStep, logCache), a time limit, a log time string, online-count
 * bounds, an error-code list and a state. Values are stored and returned as given, and toString is
 * the only method with logic: it joins most fields into one line for diagnostics.
 */
package com.telsanex.common.frame.it.model;

import java.io.Serializable;

public class ItLogStratBean  implements Serializable, Cloneable {
	private String itkey;
	private String areaCode;
	private int logCrtl;
	
	
	private int limitTime;
	/**
	 * This is kept as a String, unlike the Date in ItLogBean, so its format is up to whoever sets
	 * and reads it.
	 */
	private String logTime;
	private int minOnline;
	private int maxOnline;
	
	
	/**
	 * The codes are held as one string, and no splitting into separate codes happens in this
	 * class.
	 */
	private String errorCodes;
	private String state;
	private int logStack;
	
	
	
	private int logInput;
	private int logOutput;
	
	private int logStep;
	
	private String logCache;
	
	
	public String getLogCache() {
		return logCache;
	}
	public void setLogCache(String logCache) {
		this.logCache = logCache;
	}
	public String getItkey() {
		return itkey;
	}
	public void setItkey(String itkey) {
		this.itkey = itkey;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public int getLogCrtl() {
		return logCrtl;
	}
	public void setLogCrtl(int logCrtl) {
		this.logCrtl = logCrtl;
	}
	public int getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}
	public String getLogTime() {
		return logTime;
	}
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
	public int getMinOnline() {
		return minOnline;
	}
	public void setMinOnline(int minOnline) {
		this.minOnline = minOnline;
	}
	public int getMaxOnline() {
		return maxOnline;
	}
	public void setMaxOnline(int maxOnline) {
		this.maxOnline = maxOnline;
	}
	public String getErrorCodes() {
		return errorCodes;
	}
	public void setErrorCodes(String errorCodes) {
		this.errorCodes = errorCodes;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getLogStack() {
		return logStack;
	}
	public void setLogStack(int logStack) {
		this.logStack = logStack;
	}
	public int getLogInput() {
		return logInput;
	}
	public void setLogInput(int logInput) {
		this.logInput = logInput;
	}
	public int getLogOutput() {
		return logOutput;
	}
	public void setLogOutput(int logOutput) {
		this.logOutput = logOutput;
	}
	public int getLogStep() {
		return logStep;
	}
	public void setLogStep(int logStep) {
		this.logStep = logStep;
	}
	
	
	/**
	 * Builds name=value pairs joined by commas, in declaration order, and leaves logCache out. For
	 * example, a bean with only itkey set to k gives itkey=k,areaCode=null,logCrtl=0,... with
	 * nulls and zeros for the rest. logOutput is written with a colon instead of an equals sign,
	 * which matters to anything that parses this text.
	 */
	public String toString() {
		String str = "";
		str += ("itkey=" + this.itkey);
		str += (",areaCode=" + this.areaCode);
		str += (",logCrtl=" + this.logCrtl);
		str += (",limitTime=" + this.limitTime);
		str += (",logTime=" + this.logTime);
		str += (",minOnline=" + this.minOnline);
		str += (",maxOnline=" + this.maxOnline);
		str += (",errorCodes=" + this.errorCodes);
		str += (",state=" + this.state);
		str += (",logStack=" + this.logStack);
		str += (",logInput=" + this.logInput);
		str += (",logOutput:" + this.logOutput);
		str += (",logStep=" + this.logStep);
		
		return str;
	}
	
	
	
	
}
