/*
 * Struts form bean wrapping one FrameTbAppAccesslog entity; each entity property is exposed by a
 * pass-through accessor, so populated request values land in the entity, and hashCode and toString
 * come from it too. Four query fields hold the search filters, of which
 * TbAppAccesslogService.QueryPage reads the name and the two day bounds. Unlike the monitor form,
 * it has no running-state property.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppAccesslog;

import java.util.Date;

public class TbAppAccesslogForm extends BaseActionForm {

	/**
	 * Built eagerly so delegation works on a new form; passing null to setFrameTbAppAccesslog
	 * would make every delegating accessor throw NullPointerException.
	 */
	private FrameTbAppAccesslog FrameTbAppAccesslog = new FrameTbAppAccesslog();

			private Integer queryOgan;
			
			/**
			 * Day text that QueryPage extends with " 00:00:00" as the lower StartTime bound; null
			 * or empty skips it.
			 */
			private String queryStartTime;
			
			/**
			 * Day text extended with " 23:59:59" as the upper bound on Endtime.
			 */
			private String queryEndTime;
			
			/**
			 * Compared with like against DisplayName, not Name, with no wildcards added.
			 */
			private String queryAppName;
			
	public TbAppAccesslogForm() {
	}
	public FrameTbAppAccesslog getFrameTbAppAccesslog(){
		return this.FrameTbAppAccesslog;
	}
	public void setFrameTbAppAccesslog(FrameTbAppAccesslog FrameTbAppAccesslog){
		this.FrameTbAppAccesslog=FrameTbAppAccesslog;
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
	public String getDisplayName(){
		return this.FrameTbAppAccesslog.getDisplayName();
	}
	public Date getEndtime(){
		return this.FrameTbAppAccesslog.getEndtime();
	}
	public Integer getId(){
		return this.FrameTbAppAccesslog.getId();
	}
	public String getImpClass(){
		return this.FrameTbAppAccesslog.getImpClass();
	}
	public String getInputData(){
		return this.FrameTbAppAccesslog.getInputData();
	}
	public String getName(){
		return this.FrameTbAppAccesslog.getName();
	}
	public Integer getOrgId(){
		return this.FrameTbAppAccesslog.getOrgId();
	}
	public String getResult1(){
		return this.FrameTbAppAccesslog.getResult1();
	}
	public String getResultInfo(){
		return this.FrameTbAppAccesslog.getResultInfo();
	}
	public Date getStartTime(){
		return this.FrameTbAppAccesslog.getStartTime();
	}
	/**
	 * The hash is taken from the wrapped entity, so it can change when that entity is replaced.
	 */
	public int hashCode(){
		return this.FrameTbAppAccesslog.hashCode();
	}
	/**
	 * Setters write straight into the wrapped entity.
	 */
	public void setDisplayName(String displayName){
		this.FrameTbAppAccesslog.setDisplayName(displayName);
	}
	public void setEndtime(Date endtime){
		this.FrameTbAppAccesslog.setEndtime(endtime);
	}
	public void setId(Integer id){
		this.FrameTbAppAccesslog.setId(id);
	}
	public void setImpClass(String impClass){
		this.FrameTbAppAccesslog.setImpClass(impClass);
	}
	public void setInputData(String inputData){
		this.FrameTbAppAccesslog.setInputData(inputData);
	}
	public void setName(String name){
		this.FrameTbAppAccesslog.setName(name);
	}
	public void setOrgId(Integer orgId){
		this.FrameTbAppAccesslog.setOrgId(orgId);
	}
	public void setResult1(String result1){
		this.FrameTbAppAccesslog.setResult1(result1);
	}
	public void setResultInfo(String resultInfo){
		this.FrameTbAppAccesslog.setResultInfo(resultInfo);
	}
	public void setStartTime(Date startTime){
		this.FrameTbAppAccesslog.setStartTime(startTime);
	}
	public String toString(){
		return this.FrameTbAppAccesslog.toString();
	}

}
