/*
 * Struts form that wraps one FrameTbAppHandlerparas and forwards its id, HanderId, ParaCode and
 * ParaValue accessors to it. Submitted fields therefore land directly on the entity that the
 * action saves or updates. The form also keeps queryHandlerId, the handler whose parameters are
 * being listed.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppHandlerparas;

public class TbAppHandlerparasForm extends BaseActionForm {

	private FrameTbAppHandlerparas FrameTbAppHandlerparas;

	public TbAppHandlerparasForm() {
		FrameTbAppHandlerparas = new FrameTbAppHandlerparas();
	}

	/**
	 * Equality and hash come only from the wrapped entity, not from queryHandlerId.
	 */
	public boolean equals(Object obj) {
		return FrameTbAppHandlerparas.equals(obj);
	}

	public Integer getHanderId() {
		return FrameTbAppHandlerparas.getHanderId();
	}

	public String getParaCode() {
		return FrameTbAppHandlerparas.getParaCode();
	}

	public String getParaValue() {
		return FrameTbAppHandlerparas.getParaValue();
	}

	public int hashCode() {
		return FrameTbAppHandlerparas.hashCode();
	}

	public void setHanderId(Integer handerId) {
		FrameTbAppHandlerparas.setHanderId(handerId);
	}

	public void setParaCode(String paraCode) {
		FrameTbAppHandlerparas.setParaCode(paraCode);
	}

	public void setParaValue(String paraValue) {
		FrameTbAppHandlerparas.setParaValue(paraValue);
	}

	public String toString() {
		return FrameTbAppHandlerparas.toString();
	}

	private Integer queryHandlerId;

	public Integer getQueryHandlerId() {
		return queryHandlerId;
	}

	public void setQueryHandlerId(Integer queryHandlerId) {
		this.queryHandlerId = queryHandlerId;
	}

	{
		// The instance initializer sets -1, meaning no handler chosen yet. QueryData replaces a
		// negative value with a single selected id.
		queryHandlerId = new Integer( -1);
	}

	public FrameTbAppHandlerparas getFrameTbAppHandlerparas() {
		return FrameTbAppHandlerparas;
	}

	/**
	 * Every delegating accessor dereferences this field, so setting null makes them throw.
	 */
	public void setFrameTbAppHandlerparas(FrameTbAppHandlerparas frameTbAppHandlerparas) {
		FrameTbAppHandlerparas = frameTbAppHandlerparas;
	}

	public Integer getId() {
		return FrameTbAppHandlerparas.getId();
	}

	public void setId(Integer id) {
		FrameTbAppHandlerparas.setId(id);
	}
}
