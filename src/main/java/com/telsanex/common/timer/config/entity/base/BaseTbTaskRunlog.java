/*
 * Holds one task run record: an id, a task id, start and end times as strings, and exception text.
 * Identity rests on id alone. equals compares ids, and hashCode is derived from the runtime class
 * name and the id, then cached until setId clears it.
 */
package com.telsanex.common.timer.config.entity.base;

import com.telsanex.common.timer.config.entity.TbTaskRunlog;

import java.io.Serializable;

public abstract class BaseTbTaskRunlog implements Serializable {

	/**
	 * Name constants for the entity and its properties; they are plain strings and are not read
	 * anywhere in this class.
	 */
	public static String REF = "TbTaskRunlog";
	public static String PROP_END_TIME = "EndTime";
	public static String PROP_START_TIME = "StartTime";
	public static String PROP_EXEPTION_INFO = "ExeptionInfo";
	public static String PROP_TASK_ID = "TaskId";
	public static String PROP_ID = "Id";

	public BaseTbTaskRunlog() {
		initialize();
	}

	public BaseTbTaskRunlog(Integer id) {
		setId(id);
		initialize();
	}

	public BaseTbTaskRunlog(Integer id, String endTime) {
		setId(id);
		setEndTime(endTime);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private Integer id;

	private Integer taskId;

	private String startTime;

	private String endTime;

	private String exeptionInfo;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public Integer getTaskId() {
		return taskId;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getExeptionInfo() {
		return this.exeptionInfo;
	}

	public void setExeptionInfo(String exeptionInfo) {
		this.exeptionInfo = exeptionInfo;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.telsanex.common.timer.config.entity.TbTaskRunlog))
			return false;
		else {
			TbTaskRunlog tbTaskRunlog = (TbTaskRunlog) obj;
			// An object with no id equals nothing, not even itself.
			if (null == this.getId() || null == tbTaskRunlog.getId())
				return false;
			else
				return (this.getId().equals(tbTaskRunlog.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				// For a TbTaskRunlog with id 5 this hashes
				// "com.telsanex.common.timer.config.entity.TbTaskRunlog:5" and caches the result;
				// with no id the identity hash is returned uncached.
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
