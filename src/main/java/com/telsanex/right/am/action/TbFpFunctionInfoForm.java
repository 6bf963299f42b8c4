/*
 * Struts form for the function definition pages. It wraps one FrameTbFpFunctionInfo entity and
 * forwards id, appKey, functionName, paraXmlPath, defaultImp, hotClasses and hotDeploy to it, so
 * request binding fills the entity the save action stores. equals, hashCode and toString delegate
 * to the entity as well. queryId, queryAppKey and queryFunctionName live outside the entity and
 * carry the list page's search values.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

public class TbFpFunctionInfoForm extends BaseActionForm {

	public String getQueryId() {
		return queryId;
	}

	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

	/**
	 * Created with the form, so a fresh form already holds an empty entity for the add path. The
	 * modify path replaces it with the loaded record.
	 */
	private FrameTbFpFunctionInfo frameTbFpFunctionInfo = new FrameTbFpFunctionInfo();

	/**
	 * This search value is kept as a String, unlike the entity's Integer id.
	 */
	private String queryId;

	private String queryAppKey;

	private String queryFunctionName;

	public FrameTbFpFunctionInfo getFrameTbFpFunctionInfo() {
		return frameTbFpFunctionInfo;
	}

	public void setFrameTbFpFunctionInfo(
			FrameTbFpFunctionInfo frameTbFpFunctionInfo) {
		this.frameTbFpFunctionInfo = frameTbFpFunctionInfo;
	}

	public String getAppKey() {
		return frameTbFpFunctionInfo.getAppKey();
	}

	public String getFunctionName() {
		return frameTbFpFunctionInfo.getFunctionName();
	}

	public Integer getId() {
		return frameTbFpFunctionInfo.getId();
	}

	public String getParaXmlPath() {
		return frameTbFpFunctionInfo.getParaXmlPath();
	}

	public void setAppKey(String appKey) {
		frameTbFpFunctionInfo.setAppKey(appKey);
	}

	public void setFunctionName(String functionName) {
		frameTbFpFunctionInfo.setFunctionName(functionName);
	}

	/**
	 * Writes straight into the entity; the redeploy and modify steps use this to pass along the
	 * selected id.
	 */
	public void setId(Integer id) {
		frameTbFpFunctionInfo.setId(id);
	}

	public void setParaXmlPath(String paraXmlPath) {
		frameTbFpFunctionInfo.setParaXmlPath(paraXmlPath);
	}

	/**
	 * [查询]appKey
	 * 
	 * 
	 */
	public String getQueryAppKey() {
		return queryAppKey;
	}

	/**
	 * [查询]appKey
	 * 
	 * 
	 */
	public void setQueryAppKey(String queryAppKey) {
		this.queryAppKey = queryAppKey;
	}

	/**
	 * [查询]功能名称
	 * 
	 * 
	 */
	public String getQueryFunctionName() {
		return queryFunctionName;
	}

	/**
	 * [查询]功能名称
	 * 
	 * 
	 */
	public void setQueryFunctionName(String queryFunctionName) {
		this.queryFunctionName = queryFunctionName;
	}

	/**
	 * Equality is decided by the wrapped entity's equals against obj, not by comparing forms.
	 */
	public boolean equals(Object obj) {
		return frameTbFpFunctionInfo.equals(obj);
	}

	public String getDefaultImp() {
		return frameTbFpFunctionInfo.getDefaultImp();
	}

	public int hashCode() {
		return frameTbFpFunctionInfo.hashCode();
	}

	public void setDefaultImp(String defaultImp) {
		frameTbFpFunctionInfo.setDefaultImp(defaultImp);
	}

	public String toString() {
		return frameTbFpFunctionInfo.toString();
	}

	public String getHotClasses() {
		return frameTbFpFunctionInfo.getHotClasses();
	}

	public String getHotDeploy() {
		return frameTbFpFunctionInfo.getHotDeploy();
	}

	public void setHotClasses(String hotClasses) {
		frameTbFpFunctionInfo.setHotClasses(hotClasses);
	}

	public void setHotDeploy(String hotDeploy) {
		frameTbFpFunctionInfo.setHotDeploy(hotDeploy);
	}
	

}
