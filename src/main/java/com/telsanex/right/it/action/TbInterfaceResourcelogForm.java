/*
 * Struts form for the interface resource log search: it carries four query fields for the criteria
 * and delegates the remaining accessors to a wrapped FrameTbInterfaceResourcelog so one log
 * record's fields can be bound or displayed. It mirrors the monitor form except that the record
 * has no running state.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;

import java.util.Date;

public class TbInterfaceResourcelogForm extends BaseActionForm{
	/**
	 * Built with the form, so the delegates have an object until setFrameTbInterfaceResourcelog is
	 * given null.
	 */
	private FrameTbInterfaceResourcelog FrameTbInterfaceResourcelog = new FrameTbInterfaceResourcelog();
	/**
	 * The query fields are kept apart from the entity, so bound search input never changes the
	 * wrapped record.
	 */
	private Integer queryOgan;
	/**
	 * Start and end are held as plain text; turning them into dates is left to the code that reads
	 * them.
	 */
	private String queryStartTime;
	private String queryEndTime;
	private String queryInterfaceName;
	/**
	 * @return the tbInterfaceResourcelog
	 */
	public FrameTbInterfaceResourcelog getFrameTbInterfaceResourcelog() {
		return FrameTbInterfaceResourcelog;
	}
	/**
	 * @param tbInterfaceResourcelog the tbInterfaceResourcelog to set
	 */
	public void setFrameTbInterfaceResourcelog(
			FrameTbInterfaceResourcelog frameTbInterfaceResourcelog) {
		// Replacing the entity makes every delegated accessor act on the new record.
		FrameTbInterfaceResourcelog = frameTbInterfaceResourcelog;
	}
	/**
	 * @return the queryInterfaceName
	 */
	public String getQueryInterfaceName() {
		return queryInterfaceName;
	}
	/**
	 * @param queryInterfaceName the queryInterfaceName to set
	 */
	public void setQueryInterfaceName(String queryInterfaceName) {
		this.queryInterfaceName = queryInterfaceName;
	}
	/**
	 * The record's own display name, separate from the queryInterfaceName search text.
	 */
	public String getDisplayName() {
		return FrameTbInterfaceResourcelog.getDisplayName();
	}
	public Date getEndtime() {
		return FrameTbInterfaceResourcelog.getEndtime();
	}
	public Integer getId() {
		return FrameTbInterfaceResourcelog.getId();
	}
	public String getInputData() {
		return FrameTbInterfaceResourcelog.getInputData();
	}
	public String getName() {
		return FrameTbInterfaceResourcelog.getName();
	}
	public String getResultInfo() {
		return FrameTbInterfaceResourcelog.getResultInfo();
	}
	public String getResults() {
		return FrameTbInterfaceResourcelog.getResults();
	}
	public Date getStartTime() {
		return FrameTbInterfaceResourcelog.getStartTime();
	}
	/**
	 * Hash and string form come from the wrapped record, not the query fields, so two forms with
	 * different criteria but the same record hash alike.
	 */
	public int hashCode() {
		return FrameTbInterfaceResourcelog.hashCode();
	}
	public void setDisplayName(String displayName) {
		FrameTbInterfaceResourcelog.setDisplayName(displayName);
	}
	public void setEndtime(Date endtime) {
		FrameTbInterfaceResourcelog.setEndtime(endtime);
	}
	public void setId(Integer id) {
		FrameTbInterfaceResourcelog.setId(id);
	}
	public void setInputData(String inputData) {
		FrameTbInterfaceResourcelog.setInputData(inputData);
	}
	public void setName(String name) {
		FrameTbInterfaceResourcelog.setName(name);
	}
	public void setResultInfo(String resultInfo) {
		FrameTbInterfaceResourcelog.setResultInfo(resultInfo);
	}
	public void setResults(String results) {
		FrameTbInterfaceResourcelog.setResults(results);
	}
	public void setStartTime(Date startTime) {
		FrameTbInterfaceResourcelog.setStartTime(startTime);
	}
	public String toString() {
		return FrameTbInterfaceResourcelog.toString();
	}
	/**
	 * @return the queryEndTime
	 */
	public String getQueryEndTime() {
		return queryEndTime;
	}
	/**
	 * @param queryEndTime the queryEndTime to set
	 */
	public void setQueryEndTime(String queryEndTime) {
		this.queryEndTime = queryEndTime;
	}
	/**
	 * @return the queryOgan
	 */
	public Integer getQueryOgan() {
		return queryOgan;
	}
	/**
	 * @param queryOgan the queryOgan to set
	 */
	public void setQueryOgan(Integer queryOgan) {
		this.queryOgan = queryOgan;
	}
	/**
	 * @return the queryStartTime
	 */
	public String getQueryStartTime() {
		return queryStartTime;
	}
	/**
	 * @param queryStartTime the queryStartTime to set
	 */
	public void setQueryStartTime(String queryStartTime) {
		this.queryStartTime = queryStartTime;
	}
	
}
