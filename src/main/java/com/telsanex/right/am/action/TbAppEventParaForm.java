/*
 * Form bean for one event parameter. It wraps a FrameTbAppEventPara and forwards its properties,
 * along with equals, hashCode and toString, to it. queryEventId holds the event whose parameters
 * the list shows.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppEventPara;

public class TbAppEventParaForm extends BaseActionForm {
	
	/**
	 * Replaced whole when the edit handler loads a stored parameter. If it is null, every
	 * delegating accessor throws NullPointerException.
	 */
	private FrameTbAppEventPara FrameTbAppEventPara ;
	
	/**
	 * -1 means no event chosen; QueryData replaces a negative value with the single selected id.
	 */
	private Integer queryEventId=new Integer(-1);
	
	/**
	 * Delegating setters depend on this entity existing first.
	 */
	public TbAppEventParaForm(){
		
		
		FrameTbAppEventPara =new FrameTbAppEventPara ();
	}
	
	/**
	 * Equality is decided by the wrapped entity's equals with obj as its argument.
	 */
	public boolean equals(Object obj) {
		
		return FrameTbAppEventPara.equals(obj);
	}
	
	public Integer getAppEventId() {
		
		return FrameTbAppEventPara.getAppEventId();
	}
	
	public Integer getId() {
		
		return FrameTbAppEventPara.getId();
	}
	
	public String getParaCode() {
		
		return FrameTbAppEventPara.getParaCode();
	}
	
	public String getParaValue() {
		
		return FrameTbAppEventPara.getParaValue();
	}
	
	public int hashCode() {
		
		return FrameTbAppEventPara.hashCode();
	}
	
	public void setAppEventId(Integer appEventId) {
		
		FrameTbAppEventPara.setAppEventId(appEventId);
	}
	
	public void setId(Integer id) {
		
		FrameTbAppEventPara.setId(id);
	}
	
	public void setParaCode(String paraCode) {
		
		FrameTbAppEventPara.setParaCode(paraCode);
	}
	
	public void setParaValue(String paraValue) {
		
		FrameTbAppEventPara.setParaValue(paraValue);
	}	

	public String toString() {
		
		return FrameTbAppEventPara.toString();
	}

	public FrameTbAppEventPara getFrameTbAppEventPara() {
		return FrameTbAppEventPara;
	}

	public void setFrameTbAppEventPara(FrameTbAppEventPara frameTbAppEventPara) {
		FrameTbAppEventPara = frameTbAppEventPara;
	}

	public Integer getQueryEventId() {
		return queryEventId;
	}

	public void setQueryEventId(Integer queryEventId) {
		this.queryEventId = queryEventId;
	}			
}
