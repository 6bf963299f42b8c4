/*
 * Struts form bean that holds a validation group and a group-to-validation-type relation. Id,
 * ValidGroupName, Des, StaffId, AddTime and OrgId route to the group. GroupId, ValidId and
 * OrderNum route to the relation. As a result, request parameters named id and groupId land in
 * different objects. qgroupName and sgroupId serve the list query and the group-types screen.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.web.entity.FrameTbFpGroupValidRation;
import com.telsanex.web.entity.FrameTbFpValidGroup;

import java.util.Date;

public class FrameTbFpValidGroupForm extends BaseActionForm {
	private static final long serialVersionUID = 1L;
	/**
	 * Applied as a substring match on ValidGroupName by queryPage.
	 */
	private String qgroupName;
	/**
	 * Set by initValidTypesPropertys from the first selected id, then copied into the relation's
	 * groupId.
	 */
	private Integer sgroupId;
	private Integer sfuntionId;
	/**
	 * Both objects are created eagerly, so bound parameters always have a target. The edit action
	 * may later swap in a loaded group.
	 */
	private FrameTbFpValidGroup frameTbFpValidGroup=new FrameTbFpValidGroup();
	private FrameTbFpGroupValidRation frameTbFpGroupValidRation=new FrameTbFpGroupValidRation();
	public Integer getSfuntionId() {
		return sfuntionId;
	}
	public void setSfuntionId(Integer sfuntionId) {
		this.sfuntionId = sfuntionId;
	}
	public FrameTbFpGroupValidRation getFrameTbFpGroupValidRation() {
		return frameTbFpGroupValidRation;
	}
	public void setFrameTbFpGroupValidRation(
			FrameTbFpGroupValidRation frameTbFpGroupValidRation) {
		this.frameTbFpGroupValidRation = frameTbFpGroupValidRation;
	}
	public Integer getSgroupId() {
		return sgroupId;
	}
	public void setSgroupId(Integer sgroupId) {
		this.sgroupId = sgroupId;
	}
	public String getQgroupName() {
		return qgroupName;
	}
	public void setQgroupName(String qgroupName) {
		this.qgroupName = qgroupName;
	}
	public FrameTbFpValidGroup getFrameTbFpValidGroup() {
		return frameTbFpValidGroup;
	}
	public void setFrameTbFpValidGroup(FrameTbFpValidGroup frameTbFpValidGroup) {
		this.frameTbFpValidGroup = frameTbFpValidGroup;
	}
	public Date getAddTime() {
		return frameTbFpValidGroup.getAddTime();
	}
	public String getDes() {
		return frameTbFpValidGroup.getDes();
	}
	/**
	 * Reads the group entity's id. doDeleteGroupTypes also passes this value as the relation key.
	 */
	public Integer getId() {
		return frameTbFpValidGroup.getId();
	}
	public String getStaffId() {
		return frameTbFpValidGroup.getStaffId();
	}
	public String getValidGroupName() {
		return frameTbFpValidGroup.getValidGroupName();
	}
	public void setAddTime(Date addTime) {
		frameTbFpValidGroup.setAddTime(addTime);
	}
	public void setDes(String des) {
		frameTbFpValidGroup.setDes(des);
	}
	/**
	 * Writes into the current group object. After doEdit loads a group, this reaches the loaded
	 * instance.
	 */
	public void setId(Integer id) {
		frameTbFpValidGroup.setId(id);
	}
	public void setStaffId(String staffId) {
		frameTbFpValidGroup.setStaffId(staffId);
	}
	public void setValidGroupName(String validGroupName) {
		frameTbFpValidGroup.setValidGroupName(validGroupName);
	}
	/**
	 * The actions set this from the login org, both on edit and when saving.
	 */
	public Integer getOrgId() {
		return frameTbFpValidGroup.getOrgId();
	}
	public void setOrgId(Integer orgId) {
		frameTbFpValidGroup.setOrgId(orgId);
	}
	/**
	 * Delegates to the wrapped group/valid-type relation's properties.
	 */
	public Integer getGroupId() {
		return frameTbFpGroupValidRation.getGroupId();
	}
	public Integer getOrderNum() {
		return frameTbFpGroupValidRation.getOrderNum();
	}
	public Integer getValidId() {
		return frameTbFpGroupValidRation.getValidId();
	}
	public void setGroupId(Integer groupId) {
		frameTbFpGroupValidRation.setGroupId(groupId);
	}
	public void setOrderNum(Integer orderNum) {
		frameTbFpGroupValidRation.setOrderNum(orderNum);
	}
	public void setValidId(Integer validId) {
		frameTbFpGroupValidRation.setValidId(validId);
	}
	
	
}
