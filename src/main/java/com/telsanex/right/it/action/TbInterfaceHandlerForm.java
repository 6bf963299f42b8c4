/*
 * Struts form bean that wraps one FrameTbInterfaceHandler entity. The constructor creates an empty
 * entity, and the flat getters and setters read and write its fields, so submitted request values
 * land directly in the entity; equals, hashCode and toString also delegate to it. queryInterfaceId
 * is kept on the form itself and defaults to -1, which the service treats as "not yet chosen".
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceHandler;

public class TbInterfaceHandlerForm extends BaseActionForm {

	/**
	 * setFrameTbInterfaceHandler replaces this object when an existing handler is loaded for
	 * editing, and every delegating accessor then works on the loaded object.
	 */
	private FrameTbInterfaceHandler FrameTbInterfaceHandler;

	// 当前选中的接口Id，会在Handler界面显示
	private Integer queryInterfaceId = new Integer(-1);

	public TbInterfaceHandlerForm() {
		FrameTbInterfaceHandler = new FrameTbInterfaceHandler();
	}

	public boolean equals(Object obj) {
		// Compares the argument with the wrapped entity, not with another form.
		return FrameTbInterfaceHandler.equals(obj);
	}

	public Integer getAppHandlerOrder() {
		return FrameTbInterfaceHandler.getAppHandlerOrder();
	}

	public Integer getAsId() {
		return FrameTbInterfaceHandler.getAsId();
	}

	public String getHanderImp() {
		return FrameTbInterfaceHandler.getHanderImp();
	}

	public Integer getId() {
		return FrameTbInterfaceHandler.getId();
	}

	public String getStates() {
		return FrameTbInterfaceHandler.getStates();
	}

	public int hashCode() {
		return FrameTbInterfaceHandler.hashCode();
	}

	public void setAppHandlerOrder(Integer appHandlerOrder) {
		FrameTbInterfaceHandler.setAppHandlerOrder(appHandlerOrder);
	}

	public void setAsId(Integer asId) {
		FrameTbInterfaceHandler.setAsId(asId);
	}

	public void setHanderImp(String handerImp) {
		FrameTbInterfaceHandler.setHanderImp(handerImp);
	}

	public void setId(Integer id) {
		FrameTbInterfaceHandler.setId(id);
	}

	public void setStates(String states) {
		FrameTbInterfaceHandler.setStates(states);
	}

	public String toString() {
		return FrameTbInterfaceHandler.toString();
	}

	public FrameTbInterfaceHandler getFrameTbInterfaceHandler() {
		return FrameTbInterfaceHandler;
	}

	public void setFrameTbInterfaceHandler(
			FrameTbInterfaceHandler frameTbInterfaceHandler) {
		FrameTbInterfaceHandler = frameTbInterfaceHandler;
	}

	public Integer getQueryInterfaceId() {
		return queryInterfaceId;
	}

	public void setQueryInterfaceId(Integer queryInterfaceId) {
		this.queryInterfaceId = queryInterfaceId;
	}

}
