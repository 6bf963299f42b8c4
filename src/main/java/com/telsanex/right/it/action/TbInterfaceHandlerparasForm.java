/*
 * Struts form bean that wraps one FrameTbInterfaceHandlerpara row. Its flat accessors read and
 * write the wrapped row, so submitted fields fill it directly, and hashCode and toString also
 * delegate to it. queryHandlerId lives on the form and stays -1 until a request parameter or a
 * single selected id supplies a handler.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;

public class TbInterfaceHandlerparasForm extends BaseActionForm {

	/**
	 * Replaced by a loaded row when editing; every delegating accessor then works on that row.
	 */
	private FrameTbInterfaceHandlerpara FrameTbInterfaceHandlerpara;

	// 当前选中的tHanderId，会在Handlerparas界面显示
	private Integer queryHandlerId = new Integer(-1);

	public TbInterfaceHandlerparasForm() {

		FrameTbInterfaceHandlerpara = new FrameTbInterfaceHandlerpara();
	}

	public Integer getHanderId() {
		return FrameTbInterfaceHandlerpara.getHanderId();
	}

	public Integer getId() {
		return FrameTbInterfaceHandlerpara.getId();
	}

	public String getParaCode() {
		return FrameTbInterfaceHandlerpara.getParaCode();
	}

	public String getParaValue() {
		return FrameTbInterfaceHandlerpara.getParaValue();
	}

	public int hashCode() {
		return FrameTbInterfaceHandlerpara.hashCode();
	}

	public void setHanderId(Integer handerId) {
		FrameTbInterfaceHandlerpara.setHanderId(handerId);
	}

	public void setId(Integer id) {
		FrameTbInterfaceHandlerpara.setId(id);
	}

	public void setParaCode(String paraCode) {
		FrameTbInterfaceHandlerpara.setParaCode(paraCode);
	}

	public void setParaValue(String paraValue) {
		FrameTbInterfaceHandlerpara.setParaValue(paraValue);
	}

	public String toString() {
		return FrameTbInterfaceHandlerpara.toString();
	}

	public FrameTbInterfaceHandlerpara getFrameTbInterfaceHandlerpara() {
		return FrameTbInterfaceHandlerpara;
	}

	public void setFrameTbInterfaceHandlerpara(
			FrameTbInterfaceHandlerpara frameTbInterfaceHandlerpara) {
		FrameTbInterfaceHandlerpara = frameTbInterfaceHandlerpara;
	}

	public Integer getQueryHandlerId() {
		return queryHandlerId;
	}

	public void setQueryHandlerId(Integer queryHandlerId) {
		this.queryHandlerId = queryHandlerId;
	}

}
