/*
 * A serializable record of one logged call. It holds identity fields (event id, itkey, itname,
 * area code), an error classification with its code, message and stack text, the input and output
 * payloads, a step description, an online count, and timestamps for the whole call and for its
 * input-parse, call and output-parse phases. Every field is set and read through plain accessors
 * with no validation and no derived values, so callers can fill it in any order.
 */
package com.telsanex.common.frame.it.model;

import java.io.Serializable;
import java.util.Date;

public class ItLogBean  implements Serializable, Cloneable {
	/**
	 * Stays 0 until it is set, because nothing in this class generates or checks it.
	 */
	private long eventId;
	private String itkey;
	private String itname;
	private String areaCode;
	/**
	 * An unset bean reports 0, so a reader cannot tell 0 apart from a value that was never set.
	 */
	private int errorType;
	private long onlineNum;
	
	
	/**
	 * The Date setters store the caller's own object, not a copy, so changing that Date later also
	 * changes what this bean returns.
	 */
	private Date logTime;
	
	private Date startTime;
	private Date endTime;
	
	/**
	 * Three start/end pairs mark the input parse, the call and the output parse. Nothing here
	 * checks that each end follows its start, or that the phases fall inside startTime..endTime.
	 */
	private Date parseInStarttime;
	private Date parseInEndtime;
	private Date callStarttime;
	private Date callEndtime;
	private Date parseOutStarttime;
	private Date parseOutEndtime;
	/**
	 * Payloads and error details are kept as whole strings, and this class applies no length limit
	 * to them.
	 */
	private String inputData;
	private String outputData;
	private String errorCode;
	private String errorMessage;
	private String errorStack;
	private String stepInfo;
	public long getEventId() {
		return eventId;
	}
	public void setEventId(long eventId) {
		this.eventId = eventId;
	}
	public String getItkey() {
		return itkey;
	}
	public void setItkey(String itkey) {
		this.itkey = itkey;
	}
	public String getItname() {
		return itname;
	}
	public void setItname(String itname) {
		this.itname = itname;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public int getErrorType() {
		return errorType;
	}
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
	public Date getLogTime() {
		return logTime;
	}
	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Date getParseInStarttime() {
		return parseInStarttime;
	}
	public void setParseInStarttime(Date parseInStarttime) {
		this.parseInStarttime = parseInStarttime;
	}
	public Date getParseInEndtime() {
		return parseInEndtime;
	}
	public void setParseInEndtime(Date parseInEndtime) {
		this.parseInEndtime = parseInEndtime;
	}
	
	public Date getCallStarttime() {
		return callStarttime;
	}
	public void setCallStarttime(Date callStarttime) {
		this.callStarttime = callStarttime;
	}
	public Date getCallEndtime() {
		return callEndtime;
	}
	public void setCallEndtime(Date callEndtime) {
		this.callEndtime = callEndtime;
	}
	public Date getParseOutStarttime() {
		return parseOutStarttime;
	}
	public void setParseOutStarttime(Date parseOutStarttime) {
		this.parseOutStarttime = parseOutStarttime;
	}
	public Date getParseOutEndtime() {
		return parseOutEndtime;
	}
	public void setParseOutEndtime(Date parseOutEndtime) {
		this.parseOutEndtime = parseOutEndtime;
	}
	public String getInputData() {
		return inputData;
	}
	public void setInputData(String inputData) {
		this.inputData = inputData;
	}
	public String getOutputData() {
		return outputData;
	}
	public void setOutputData(String outputData) {
		this.outputData = outputData;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getErrorStack() {
		return errorStack;
	}
	public void setErrorStack(String errorStack) {
		this.errorStack = errorStack;
	}
	public long getOnlineNum() {
		return onlineNum;
	}
	public void setOnlineNum(long onlineNum) {
		this.onlineNum = onlineNum;
	}
	public String getStepInfo() {
		return stepInfo;
	}
	public void setStepInfo(String stepInfo) {
		this.stepInfo = stepInfo;
	}
	
}
