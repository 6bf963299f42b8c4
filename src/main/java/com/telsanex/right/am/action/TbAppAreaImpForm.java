/*
 * Form bean for one area-imp record. It wraps a FrameTbAppAreaImp entity and forwards every
 * property getter and setter to it, so form fields read and write the entity directly. It also
 * carries QueryFunctionId, the function whose records the list page shows.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;

public class TbAppAreaImpForm extends BaseActionForm {
	
	/**
	 * The wrapped entity that every delegating accessor reads and writes; if it is set to null,
	 * those accessors throw NullPointerException.
	 */
	private FrameTbAppAreaImp FrameTbAppAreaImp ;
	
	/**
	 * -1 means no function has been chosen yet; TbAppAreaImpService.QueryPage replaces a negative
	 * value with the single selected id.
	 */
	private Integer QueryFunctionId=new Integer(-1);
	
	public FrameTbAppAreaImp getFrameTbAppAreaImp() {
		
		return FrameTbAppAreaImp;
	}

	public Integer getAppimpMaxentities() {
		return FrameTbAppAreaImp.getAppimpMaxentities();
	}

	public void setAppimpMaxentities(Integer appimpMaxentities) {
		FrameTbAppAreaImp.setAppimpMaxentities(appimpMaxentities);
	}

	public void setFrameTbAppAreaImp(FrameTbAppAreaImp frameTbAppAreaImp) {
		FrameTbAppAreaImp = frameTbAppAreaImp;
	}

	

	public Integer getQueryFunctionId() {
		return QueryFunctionId;
	}

	public void setQueryFunctionId(Integer queryFunctionId) {
		QueryFunctionId = queryFunctionId;
	}

	/**
	 * The entity must exist before any delegating setter runs, or that setter would throw
	 * NullPointerException.
	 */
	public TbAppAreaImpForm(){
		FrameTbAppAreaImp =new FrameTbAppAreaImp ();
	}
	
	public Integer getFunctionId() {
		
		return FrameTbAppAreaImp.getFunctionId();
	}
	
	public Integer getId() {
		
		return FrameTbAppAreaImp.getId();
	}
	
	public String getImpClass() {
		
		return FrameTbAppAreaImp.getImpClass();
	}
	
	public String getMappingXmlPath() {
		
		return FrameTbAppAreaImp.getMappingXmlPath();
	}
	
	public Integer getOrgId() {
		
		return FrameTbAppAreaImp.getOrgId();
	}
	
	public String getStates() {
		
		return FrameTbAppAreaImp.getStates();
	}
	
	/**
	 * hashCode and toString come from the wrapped entity, so the form reports the values of the
	 * record it holds.
	 */
	public int hashCode() {
		
		return FrameTbAppAreaImp.hashCode();
	}
	
	public void setFunctionId(Integer functionId) {
		
		FrameTbAppAreaImp.setFunctionId(functionId);
	}
	
	public void setId(Integer id) {
		
		FrameTbAppAreaImp.setId(id);
	}
	
	public void setImpClass(String impClass) {
		
		FrameTbAppAreaImp.setImpClass(impClass);
	}
	
	public void setMappingXmlPath(String mappingXmlPath) {
		
		FrameTbAppAreaImp.setMappingXmlPath(mappingXmlPath);
	}
	
	public void setOrgId(Integer orgId) {
		
		FrameTbAppAreaImp.setOrgId(orgId);
	}
	
	public void setStates(String states) {
		
		FrameTbAppAreaImp.setStates(states);
	}
	
	public String toString() {
		
		return FrameTbAppAreaImp.toString();
	}

	
}
