/*
 * Struts form for the menu-entry pages. It carries the menu tree XML and a parent name, and wraps
 * one FrameTbSmPriview whose properties it exposes as flat getters and setters, so request
 * parameters such as priviewName or parentid are written straight into that entity.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

public class PrivForm extends BaseActionForm {
	
	private String xmlMenuall = "";
	private FrameTbSmPriview frameTbSmPriview = null;
	private String parentName = "";
	
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public PrivForm() {
		// The entity is created here so the delegating setters have an object to write into when
		// Struts populates the form.
		this.frameTbSmPriview = new FrameTbSmPriview();
	}

	public String getXmlMenuall() {
		return xmlMenuall;
	}

	public void setXmlMenuall(String xmlMenuall) {
		this.xmlMenuall = xmlMenuall;
	}

	public FrameTbSmPriview getFrameTbSmPriview() {
		return frameTbSmPriview;
	}

	public void setFrameTbSmPriview(FrameTbSmPriview frameTbSmPriview) {
		this.frameTbSmPriview = frameTbSmPriview;
	}
	
	public Integer getId() {
		// Each accessor reads through to the wrapped entity, so after setFrameTbSmPriview the form
		// reports the new entity's values; a null entity makes these accessors throw
		// NullPointerException.
		return frameTbSmPriview.getId();
	}
	
	public Integer getMenuRank() {
		return frameTbSmPriview.getMenuRank();
	}
	
	public Integer getParentid() {
		return frameTbSmPriview.getParentid();
	}
	
	public String getPriviewCode() {
		return frameTbSmPriview.getPriviewCode();
	}
	
	public String getPriviewDesc() {
		return frameTbSmPriview.getPriviewDesc();
	}
	
	public String getPriviewName() {
		return frameTbSmPriview.getPriviewName();
	}
	
	public String getPriviewStatus() {
		return frameTbSmPriview.getPriviewStatus();
	}
	
	public String getPriviewUrl() {
		return frameTbSmPriview.getPriviewUrl();
	}
	
	public void setId(Integer id) {
		frameTbSmPriview.setId(id);
	}
	
	public void setMenuRank(Integer menuRank) {
		frameTbSmPriview.setMenuRank(menuRank);
	}
	
	public void setParentid(Integer parentid) {
		frameTbSmPriview.setParentid(parentid);
	}
	
	public void setPriviewCode(String priviewCode) {
		frameTbSmPriview.setPriviewCode(priviewCode);
	}
	
	public void setPriviewDesc(String priviewDesc) {
		frameTbSmPriview.setPriviewDesc(priviewDesc);
	}
	
	public void setPriviewName(String priviewName) {
		frameTbSmPriview.setPriviewName(priviewName);
	}
	
	public void setPriviewStatus(String priviewStatus) {
		frameTbSmPriview.setPriviewStatus(priviewStatus);
	}
	
	public void setPriviewUrl(String priviewUrl) {
		frameTbSmPriview.setPriviewUrl(priviewUrl);
	}
	

}
