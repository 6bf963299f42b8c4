/*
 * Struts form for organ maintenance. It carries the organ tree XML for the tree page and wraps one
 * FrameTbSmOrgan whose fields it exposes as flat properties. The setters write straight into the
 * wrapped entity, so the instance the save action persists is the one the request populated.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;

/**
 * 机构定义Form
 */
public class TbsmorganForm extends BaseActionForm {	
  
  	/** 机构树xml */
	private String xmlOrganAll;
	public String getXmlOrganAll() {
		return xmlOrganAll;
	}
	public void setXmlOrganAll(String xmlOrganAll) {
		this.xmlOrganAll = xmlOrganAll;
	}
	
	
	/** 机构POJO对象 */
	private FrameTbSmOrgan frameTbSmOrgan = new FrameTbSmOrgan();		
	public FrameTbSmOrgan getFrameTbSmOrgan() {
		return frameTbSmOrgan;
	}
	public void setFrameTbSmOrgan(FrameTbSmOrgan frameTbSmOrgan) {
		this.frameTbSmOrgan = frameTbSmOrgan;
	}
	
	/**
	 * Read by the edit and delete actions as the id of the organ to load or remove.
	 */
	public Integer getId(){
		return frameTbSmOrgan.getId();
	}
	
	public String getOrgBranchid(){
		return frameTbSmOrgan.getOrgBranchid();
	}
	public String  getOrgCode(){
		return frameTbSmOrgan.getOrgCode();
	}
	public String  getOrgDesc(){
		return frameTbSmOrgan.getOrgDesc();
	}
	public String  getOrgName(){
		return frameTbSmOrgan.getOrgName();
	}
	public Integer getOrgParentid(){
		return frameTbSmOrgan.getOrgParentid();
	}
	public String getOrgStatus(){
		return frameTbSmOrgan.getOrgStatus();
	}
	public String getOrgTypeid(){
		return frameTbSmOrgan.getOrgTypeid();
	}
	
	
	public void setId(Integer id){
		frameTbSmOrgan.setId(id);
	}
	
	public void setOrgBranchid(String  OrgBranchid){
		frameTbSmOrgan.setOrgBranchid(OrgBranchid);
	}
	public void setOrgCode(String  OrgCode){
		frameTbSmOrgan.setOrgCode(OrgCode);
	}
	public void setOrgDesc(String  OrgDesc){
		frameTbSmOrgan.setOrgDesc(OrgDesc);
	}
	public void setOrgName(String  OrgName){
		frameTbSmOrgan.setOrgName(OrgName);
	}
	public void setOrgParentid(Integer  OrgParentid){
		frameTbSmOrgan.setOrgParentid(OrgParentid);
	}
	public void setOrgStatus(String  OrgStatus){
		frameTbSmOrgan.setOrgStatus(OrgStatus);
	}
	public void setOrgTypeid(String  OrgTypeid){
		frameTbSmOrgan.setOrgTypeid(OrgTypeid);
	}

  
}
