/*
 * Struts form bean that wraps one FrameTbAppAccessmonitor entity and passes each property accessor
 * straight through to it, so populated request fields land in the entity itself. Alongside it sit
 * four query fields that carry the search filters; TbAppAccessMonitorService.QueryPage reads the
 * name, start and end ones. hashCode and toString also come from the wrapped entity.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppAccessmonitor;

import java.util.Date;

public class TbAppAccessMonitorForm extends BaseActionForm {

	/**
	 * Created up front so the delegating accessors work on a fresh form; replacing it with null
	 * would make them throw NullPointerException.
	 */
	private FrameTbAppAccessmonitor FrameTbAppAccessmonitor = new FrameTbAppAccessmonitor();

	private Integer queryOgan;

	/**
	 * Day text; QueryPage appends " 00:00:00" and filters StartTime from that moment, while null
	 * or empty means no lower bound.
	 */
	private String queryStartTime;

	/**
	 * Day text; QueryPage appends " 23:59:59" and caps Endtime at it, so the whole named day is
	 * included.
	 */
	private String queryEndTime;

	/**
	 * Matched with like against the entity's Name exactly as given, with no wildcards added.
	 */
	private String queryAppName;

	public TbAppAccessMonitorForm() {
	}

	public FrameTbAppAccessmonitor getFrameTbAppAccessmonitor() {
		return this.FrameTbAppAccessmonitor;
	}

	/**
	 * After this call every delegating accessor reads and writes the new entity.
	 */
	public void setFrameTbAppAccessmonitor(
			FrameTbAppAccessmonitor FrameTbAppAccessmonitor) {
		this.FrameTbAppAccessmonitor = FrameTbAppAccessmonitor;
	}

	public String getQueryEndTime() {
		return queryEndTime;
	}

	public void setQueryEndTime(String queryEndTime) {
		this.queryEndTime = queryEndTime;
	}

	public String getQueryAppName() {
		return queryAppName;
	}

	public void setQueryAppName(String queryAppName) {
		this.queryAppName = queryAppName;
	}

	public Integer getQueryOgan() {
		return queryOgan;
	}

	public void setQueryOgan(Integer queryOgan) {
		this.queryOgan = queryOgan;
	}

	public String getQueryStartTime() {
		return queryStartTime;
	}

	public void setQueryStartTime(String queryStartTime) {
		this.queryStartTime = queryStartTime;
	}

	/**
	 * Delegating getters return the wrapped entity's current values, so they reflect any earlier
	 * setter call or populated field.
	 */
	public String getDisplayName() {
		return this.FrameTbAppAccessmonitor.getDisplayName();
	}

	public Date getEndtime() {
		return this.FrameTbAppAccessmonitor.getEndtime();
	}

	public Integer getId() {
		return this.FrameTbAppAccessmonitor.getId();
	}

	public String getImpClass() {
		return this.FrameTbAppAccessmonitor.getImpClass();
	}

	public String getInputData() {
		return this.FrameTbAppAccessmonitor.getInputData();
	}

	public String getName() {
		return this.FrameTbAppAccessmonitor.getName();
	}

	public Integer getOrgId() {
		return this.FrameTbAppAccessmonitor.getOrgId();
	}

	public String getResult1() {
		return this.FrameTbAppAccessmonitor.getResult1();
	}

	public String getResultInfo() {
		return this.FrameTbAppAccessmonitor.getResultInfo();
	}

	public String getRunning() {
		return this.FrameTbAppAccessmonitor.getRunning();
	}

	public Date getStartTime() {
		return this.FrameTbAppAccessmonitor.getStartTime();
	}

	/**
	 * The hash follows the wrapped entity, so swapping the entity can change it.
	 */
	public int hashCode() {
		return this.FrameTbAppAccessmonitor.hashCode();
	}

	public void setDisplayName(String displayName) {
		this.FrameTbAppAccessmonitor.setDisplayName(displayName);
	}

	public void setEndtime(Date endtime) {
		this.FrameTbAppAccessmonitor.setEndtime(endtime);
	}

	public void setId(Integer id) {
		this.FrameTbAppAccessmonitor.setId(id);
	}

	public void setImpClass(String impClass) {
		this.FrameTbAppAccessmonitor.setImpClass(impClass);
	}

	public void setInputData(String inputData) {
		this.FrameTbAppAccessmonitor.setInputData(inputData);
	}

	public void setName(String name) {
		this.FrameTbAppAccessmonitor.setName(name);
	}

	public void setOrgId(Integer orgId) {
		this.FrameTbAppAccessmonitor.setOrgId(orgId);
	}

	public void setResult1(String result1) {
		this.FrameTbAppAccessmonitor.setResult1(result1);
	}

	public void setResultInfo(String resultInfo) {
		this.FrameTbAppAccessmonitor.setResultInfo(resultInfo);
	}

	public void setRunning(String running) {
		this.FrameTbAppAccessmonitor.setRunning(running);
	}

	public void setStartTime(Date startTime) {
		this.FrameTbAppAccessmonitor.setStartTime(startTime);
	}

	public String toString() {
		return this.FrameTbAppAccessmonitor.toString();
	}
}
