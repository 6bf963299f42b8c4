/*
 * Struts form backed by one FrameTbDataPrivgrants entity. Each property getter and setter reads or
 * writes the entity field of the same name, so request binding fills the entity directly and the
 * action can persist it as it is.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.admin.sm.entity.FrameTbDataPrivgrants;

public class FrameTbDataPrivgrantsForm extends BaseActionForm {

	/**
	 * Starts as a fresh entity so that binding works before any setFrameTbDataPrivgrants call. The
	 * edit action replaces it with the loaded entity, and replacing it with null would make every
	 * property accessor throw.
	 */
	FrameTbDataPrivgrants frameTbDataPrivgrants = new FrameTbDataPrivgrants();

	public FrameTbDataPrivgrants getFrameTbDataPrivgrants() {
		return frameTbDataPrivgrants;
	}

	public void setFrameTbDataPrivgrants(FrameTbDataPrivgrants frameTbDataPrivgrants) {
		this.frameTbDataPrivgrants = frameTbDataPrivgrants;
	}

	public String getCode() {
		return frameTbDataPrivgrants.getCode();
	}

	public Integer getId() {
		return frameTbDataPrivgrants.getId();
	}

	public String getName() {
		return frameTbDataPrivgrants.getName();
	}

	public Integer getParentId() {
		return frameTbDataPrivgrants.getParentId();
	}

	public Integer getRank() {
		return frameTbDataPrivgrants.getRank();
	}

	public String getRemark() {
		return frameTbDataPrivgrants.getRemark();
	}

	public void setCode(String code) {
		frameTbDataPrivgrants.setCode(code);
	}

	public void setId(Integer id) {
		frameTbDataPrivgrants.setId(id);
	}

	public void setName(String name) {
		frameTbDataPrivgrants.setName(name);
	}

	public void setParentId(Integer parentId) {
		frameTbDataPrivgrants.setParentId(parentId);
	}

	public void setRank(Integer rank) {
		frameTbDataPrivgrants.setRank(rank);
	}

	public void setRemark(String remark) {
		frameTbDataPrivgrants.setRemark(remark);
	}
	
}
