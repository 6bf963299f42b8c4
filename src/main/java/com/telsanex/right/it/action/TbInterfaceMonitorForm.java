/*
 * Struts form for the interface monitor search: four query fields hold the criteria the search
 * reads, and the remaining accessors delegate to a wrapped FrameTbInterfaceMonitor so one monitor
 * record's fields can be bound or shown. The query fields live outside the entity, so search input
 * never writes onto it.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceMonitor;

import java.util.Date;

public class TbInterfaceMonitorForm extends BaseActionForm{
	/**
	 * Created with the form, so the delegating accessors have an object until a caller passes null
	 * to setFrameTbInterfaceMonitor.
	 */
	private FrameTbInterfaceMonitor FrameTbInterfaceMonitor = new FrameTbInterfaceMonitor();
	private Integer queryOgan;
	/**
	 * Date text only; the search appends " 00:00:00" and compares StartTime with greater-or-equal,
	 * so the start day is included.
	 */
	private String queryStartTime;
	/**
	 * The search appends " 23:59:59" and compares Endtime with less-or-equal, so the whole end day
	 * is included.
	 */
	private String queryEndTime;
	/**
	 * Used unchanged as a LIKE pattern on DisplayName, so "abc" matches only that exact name while
	 * "%abc%" matches any name containing it.
	 */
	private String queryInterfaceName;
	/**
	 * @return the tbInterfaceMonitor
	 */
	public FrameTbInterfaceMonitor getFrameTbInterfaceMonitor() {
		return FrameTbInterfaceMonitor;
	}
	/**
	 * @param tbInterfaceMonitor the tbInterfaceMonitor to set
	 */
	public void setFrameTbInterfaceMonitor(
			FrameTbInterfaceMonitor frameTbInterfaceMonitor) {
		FrameTbInterfaceMonitor = frameTbInterfaceMonitor;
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
	/**
	 * DisplayName is the property the name search matches against.
	 */
	public String getDisplayName() {
		return FrameTbInterfaceMonitor.getDisplayName();
	}
	public Date getEndtime() {
		return FrameTbInterfaceMonitor.getEndtime();
	}
	public Integer getId() {
		return FrameTbInterfaceMonitor.getId();
	}
	public String getInputData() {
		return FrameTbInterfaceMonitor.getInputData();
	}
	public String getName() {
		return FrameTbInterfaceMonitor.getName();
	}
	public String getResultInfo() {
		return FrameTbInterfaceMonitor.getResultInfo();
	}
	public String getResults() {
		return FrameTbInterfaceMonitor.getResults();
	}
	/**
	 * The running state is held as a String, not a boolean.
	 */
	public String getRunning() {
		return FrameTbInterfaceMonitor.getRunning();
	}
	public Date getStartTime() {
		return FrameTbInterfaceMonitor.getStartTime();
	}
	/**
	 * Hash and string form come from the wrapped record, so two forms holding the same record hash
	 * alike.
	 */
	public int hashCode() {
		return FrameTbInterfaceMonitor.hashCode();
	}
	public void setDisplayName(String displayName) {
		FrameTbInterfaceMonitor.setDisplayName(displayName);
	}
	public void setEndtime(Date endtime) {
		FrameTbInterfaceMonitor.setEndtime(endtime);
	}
	public void setId(Integer id) {
		FrameTbInterfaceMonitor.setId(id);
	}
	public void setInputData(String inputData) {
		FrameTbInterfaceMonitor.setInputData(inputData);
	}
	public void setName(String name) {
		FrameTbInterfaceMonitor.setName(name);
	}
	public void setResultInfo(String resultInfo) {
		FrameTbInterfaceMonitor.setResultInfo(resultInfo);
	}
	public void setResults(String results) {
		FrameTbInterfaceMonitor.setResults(results);
	}
	public void setRunning(String running) {
		FrameTbInterfaceMonitor.setRunning(running);
	}
	public void setStartTime(Date startTime) {
		FrameTbInterfaceMonitor.setStartTime(startTime);
	}
	public String toString() {
		return FrameTbInterfaceMonitor.toString();
	}
	
}
