/*
 * Struts form that wraps a single FrameTbAppImpPara record and forwards its id, impId, paraCode
 * and paraValue properties to it, so request binding fills the entity directly and actions can
 * save it as it is. equals, hashCode and toString also delegate to the wrapped record. queryImpId
 * is separate from the record and holds the ImpId used to filter the list.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppImpPara;

public class TbAppImpParaForm extends BaseActionForm {

	private FrameTbAppImpPara FrameTbAppImpPara;

	/**
	 * -1 means no ImpId has been chosen yet. QueryData replaces a negative value with a single
	 * selected id.
	 */
	private Integer queryImpId = new Integer(-1);

	public TbAppImpParaForm() {
		FrameTbAppImpPara = new FrameTbAppImpPara();
	}

	public boolean equals(Object obj) {
		return FrameTbAppImpPara.equals(obj);
	}

	public Integer getId() {
		return FrameTbAppImpPara.getId();
	}

	public Integer getImpId() {
		return FrameTbAppImpPara.getImpId();
	}

	public String getParaCode() {
		return FrameTbAppImpPara.getParaCode();
	}

	public String getParaValue() {
		return FrameTbAppImpPara.getParaValue();
	}

	public int hashCode() {
		return FrameTbAppImpPara.hashCode();
	}

	public void setId(Integer ID) {
		FrameTbAppImpPara.setId(ID);
	}

	public void setImpId(Integer impId) {
		FrameTbAppImpPara.setImpId(impId);
	}

	public void setParaCode(String paraCode) {
		FrameTbAppImpPara.setParaCode(paraCode);
	}

	public void setParaValue(String paraValue) {
		FrameTbAppImpPara.setParaValue(paraValue);
	}

	public String toString() {
		return FrameTbAppImpPara.toString();
	}

	public FrameTbAppImpPara getFrameTbAppImpPara() {
		return FrameTbAppImpPara;
	}

	/**
	 * Replacing the record, as the modify step does, points every delegating getter and setter at
	 * the loaded entity.
	 */
	public void setFrameTbAppImpPara(FrameTbAppImpPara frameTbAppImpPara) {
		FrameTbAppImpPara = frameTbAppImpPara;
	}

	/**
	 * 查询参数时使用的ImpId
	 * 
	 */
	public Integer getQueryImpId() {
		return queryImpId;
	}

	public void setQueryImpId(Integer queryImpId) {
		this.queryImpId = queryImpId;
	}

}
