/*
 * Form bean whose role fields live directly on a wrapped FrameTbSmRole. The Struts setters
 * therefore fill the same entity object that the action saves or updates. Only queryRoleName, the
 * name filter for the list page, is stored on the form itself.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;

public class TbSmRoleForm   extends BaseActionForm{
	private FrameTbSmRole frameTbSmRole=new FrameTbSmRole();
	private String queryRoleName;
 	
 	
	public String getQueryRoleName() {
		return queryRoleName;
	}
	public void setQueryRoleName(String queryRoleName) {
		this.queryRoleName = queryRoleName;
	}
	public FrameTbSmRole getFrameTbSmRole() {
		return frameTbSmRole;
	}
	/**
	 * Replacing the entity discards any values set earlier through the delegating setters.
	 */
	public void setFrameTbSmRole(FrameTbSmRole frameTbSmRole) {
		this.frameTbSmRole = frameTbSmRole;
	}
	/**
	 * This and the other delegating getters read through to the current entity, so they reflect
	 * one loaded through setFrameTbSmRole.
	 */
	public Integer getId(){
		return frameTbSmRole.getId();
	}
	public String getRoleStatus(){
		return frameTbSmRole.getRoleStatus();
	}
	public String getRoleTypecode(){
		return frameTbSmRole.getRoleTypecode();
	}
	public String getRoleTypedesc(){
		return frameTbSmRole.getRoleTypedesc();
	}
	public String getRoleTypename(){
		return frameTbSmRole.getRoleTypename();
	} 
	public void setId(Integer id){
		frameTbSmRole.setId(id);
 
	}
	public void setRoleStatus(String roleStatus){
		frameTbSmRole.setRoleStatus(roleStatus);
	}
	public void setRoleTypecode(String roleTypecode){
		frameTbSmRole.setRoleTypecode(roleTypecode);
	}
	public void setRoleTypedesc(String roleTypedesc){
		frameTbSmRole.setRoleTypedesc(roleTypedesc);
	}
	public void setRoleTypename(String roleTypename){
		frameTbSmRole.setRoleTypename(roleTypename);
	}
	public String getRoleCreator() {
		return frameTbSmRole.getRoleCreator();
	}
	public void setRoleCreator(String roleCreator) {
 		frameTbSmRole.setRoleCreator(roleCreator);
	}
	public Integer getRoleOrgId() {
 		return frameTbSmRole.getRoleOrgId();
	}
	public void setRoleOrgId(Integer roleOrgId) {
		frameTbSmRole.setRoleOrgId(roleOrgId);
	}
	
 

	

 
}
