/*
 * Struts form bean that wraps one FrameTbFpFrontWeburl. All menu properties delegate to that
 * entity, so request binding fills the very object the actions save or update. The modify action
 * replaces the entity with a loaded record, and the delegating accessors then read and write that
 * record. The entity must stay non-null, or the delegates throw NullPointerException.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.web.entity.FrameTbFpFrontWeburl;

public class FrameTbFpFrontWeburlForm extends BaseActionForm{
	private static final long serialVersionUID = 1L;
	/**
	 * It is created up front so binding works before any record is loaded.
	 */
	private FrameTbFpFrontWeburl frameTbFpFrontWeburl = new FrameTbFpFrontWeburl();

	public FrameTbFpFrontWeburl getFrameTbFpFrontWeburl() {
		return frameTbFpFrontWeburl;
	}

	/**
	 * Replacing the entity retargets every delegating getter and setter.
	 */
	public void setFrameTbFpFrontWeburl(FrameTbFpFrontWeburl frameTbFpFrontWeburl) {
		this.frameTbFpFrontWeburl = frameTbFpFrontWeburl;
	}

	public Integer getFunctionId() {
		return frameTbFpFrontWeburl.getFunctionId();
	}

	/**
	 * The actions use this id as the load key and, converted to a string, as the cache key.
	 */
	public Integer getId() {
		return frameTbFpFrontWeburl.getId();
	}

	public String getMenuObj() {
		return frameTbFpFrontWeburl.getMenuObj();
	}


	/**
	 * Save treats null or 0 here as a root entry.
	 */
	public Integer getParentid() {
		return frameTbFpFrontWeburl.getParentid();
	}

	public String getProductType() {
		return frameTbFpFrontWeburl.getProductType();
	}

	public String getUrl() {
		return frameTbFpFrontWeburl.getUrl();
	}

	public String getUrlCode() {
		return frameTbFpFrontWeburl.getUrlCode();
	}

	public String getUrlName() {
		return frameTbFpFrontWeburl.getUrlName();
	}

	/**
	 * This returns the rank that the save action wrote, one more than the parent's rank or 1 for a
	 * root.
	 */
	public Integer getUrlRank() {
		return frameTbFpFrontWeburl.getUrlRank();
	}

	public String getUrlState() {
		return frameTbFpFrontWeburl.getUrlState();
	}


	public void setFunctionId(Integer functionId) {
		frameTbFpFrontWeburl.setFunctionId(functionId);
	}

	public void setId(Integer id) {
		frameTbFpFrontWeburl.setId(id);
	}

	public void setMenuObj(String menuObj) {
		frameTbFpFrontWeburl.setMenuObj(menuObj);
	}


	/**
	 * Save reads this value to find the parent and derive the rank.
	 */
	public void setParentid(Integer parentid) {
		frameTbFpFrontWeburl.setParentid(parentid);
	}

	public void setProductType(String productType) {
		frameTbFpFrontWeburl.setProductType(productType);
	}

	public void setUrl(String url) {
		frameTbFpFrontWeburl.setUrl(url);
	}

	public void setUrlCode(String urlCode) {
		frameTbFpFrontWeburl.setUrlCode(urlCode);
	}

	public void setUrlName(String urlName) {
		frameTbFpFrontWeburl.setUrlName(urlName);
	}

	/**
	 * The save action overwrites any bound value before persisting.
	 */
	public void setUrlRank(Integer urlRank) {
		frameTbFpFrontWeburl.setUrlRank(urlRank);
	}

	public void setUrlState(String urlState) {
		frameTbFpFrontWeburl.setUrlState(urlState);
	}
	public String getUrlDesc() {
		return frameTbFpFrontWeburl.getUrlDesc();
	}

	public void setUrlDesc(String urlDesc) {
		frameTbFpFrontWeburl.setUrlDesc(urlDesc);
	}

	public Integer getViewOrder() {		
		return frameTbFpFrontWeburl.getViewOrder();
	}

	public void setViewOrder(Integer viewOrder) {		
		frameTbFpFrontWeburl.setViewOrder(viewOrder);
	}
}
