/*
 * Holds one task definition as an id plus string fields, each set and read through plain
 * accessors. The seven-argument constructor fills id, name, class, start date, iterator type,
 * status and enable state, and leaves description, interval, limit info, next run time and ok time
 * null. equals and hashCode depend only on id, and the hash is cached until setId clears it.
 */
package com.telsanex.common.timer.config.entity.base;

import com.telsanex.common.timer.config.entity.TbTaskinfo;

import java.io.Serializable;

public abstract class BaseTbTaskinfo implements Serializable {

	/**
	 * Name constants for the entity and its properties, not read anywhere in this class.
	 */
	public static String REF = "TbTaskinfo";
	public static String PROP_ITERATOR_TYPE = "IteratorType";
	public static String PROP_NEXTRUNTIME = "Nextruntime";
	public static String PROP_TASKNAME = "Taskname";
	public static String PROP_ENABLE_STAT = "EnableStat";
	public static String PROP_INTERVAL = "Interval";
	public static String PROP_TASKSTATUS = "Taskstatus";
	public static String PROP_OKTIME = "Oktime";
	public static String PROP_TASKDESC = "Taskdesc";
	public static String PROP_LIMIT_INFO = "LimitInfo";
	public static String PROP_STARTDATE = "Startdate";
	public static String PROP_TASKCLASS = "Taskclass";
	public static String PROP_ID = "Id";

	public BaseTbTaskinfo() {
		initialize();
	}

	public BaseTbTaskinfo(Integer id) {
		setId(id);
		initialize();
	}

	public BaseTbTaskinfo(Integer id, String taskname, String taskclass,
			String startdate, String iteratorType, String taskstatus,
			String enableStat) {
		setId(id);
		setTaskname(taskname);
		setTaskclass(taskclass);
		setStartdate(startdate);
		setIteratorType(iteratorType);
		setTaskstatus(taskstatus);
		setEnableStat(enableStat);
		// initialize runs after the setters, so an override in a subclass sees these values.
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * MIN_VALUE means no cached hash; setId resets it so the hash follows a changed id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private Integer id;
	private String taskdesc;

	private String taskname;

	private String taskclass;

	private String startdate;

	private String iteratorType;

	private String interval;

	private String limitInfo;

	private String nextruntime;

	private String oktime;

	private String taskstatus;

	private String enableStat;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getTaskdesc() {
		return taskdesc;
	}

	public void setTaskdesc(String taskdesc) {
		this.taskdesc = taskdesc;
	}

	public String getTaskname() {
		return this.taskname;
	}

	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	public String getTaskclass() {
		return this.taskclass;
	}

	public void setTaskclass(String taskclass) {
		this.taskclass = taskclass;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getIteratorType() {
		return iteratorType;
	}

	public void setIteratorType(String iteratorType) {
		this.iteratorType = iteratorType;
	}

	public String getInterval() {
		return this.interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getLimitInfo() {
		return this.limitInfo;
	}

	public void setLimitInfo(String limitInfo) {
		this.limitInfo = limitInfo;
	}

	public String getNextruntime() {
		return this.nextruntime;
	}

	public void setNextruntime(String nextruntime) {
		this.nextruntime = nextruntime;
	}

	public String getOktime() {
		return this.oktime;
	}

	public void setOktime(String oktime) {
		this.oktime = oktime;
	}

	public String getTaskstatus() {
		return taskstatus;
	}

	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}

	public String getEnableStat() {
		return this.enableStat;
	}

	public void setEnableStat(String enableStat) {
		this.enableStat = enableStat;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only TbTaskinfo instances can be equal, so any other subclass of this base never equals
		// anything.
		if (!(obj instanceof com.telsanex.common.timer.config.entity.TbTaskinfo))
			return false;
		else {
			TbTaskinfo tbTaskinfo = (TbTaskinfo) obj;
			// With a null id on either side the result is false, even for the same object.
			if (null == this.getId() || null == tbTaskinfo.getId())
				return false;
			else
				return (this.getId().equals(tbTaskinfo.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and not cached, so the value changes
			// once an id is set.
			if (null == this.getId())
				return super.hashCode();
			else {
				// The runtime class name is used, so for a TbTaskinfo with id 7 the hashed text is
				// "com.telsanex.common.timer.config.entity.TbTaskinfo:7".
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object's toString prints the class name and the overridden hashCode in hex, so the text
		// reflects the id-based hash.
		return super.toString();
	}

}
