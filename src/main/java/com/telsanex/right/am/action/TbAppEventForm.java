/*
 * Form bean for one event record. It wraps a FrameTbAppEvent and forwards each property, along
 * with equals, hashCode and toString, to it. QueryFunctionId keeps the list's function filter
 * apart from the event's own FunctionId.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppEvent;

public class TbAppEventForm extends BaseActionForm {
	
	/**
	 * Created in the constructor and replaced whole by setFrameTbAppEvent when the edit handler
	 * loads a stored event. If it is null, every delegating accessor throws NullPointerException.
	 */
	private FrameTbAppEvent FrameTbAppEvent ;
	
	/**
	 * -1 marks that no function is chosen; the list action overwrites it from the queryFunctionId
	 * request parameter.
	 */
	private Integer QueryFunctionId=new Integer(-1);
	
	/**
	 * Delegating setters depend on this entity existing first.
	 */
	public TbAppEventForm(){
		FrameTbAppEvent =new FrameTbAppEvent ();
	}
	
	
	/**
	 * Equality is decided by the wrapped entity's equals with obj as its argument.
	 */
	public boolean equals(Object obj) {
		
		return FrameTbAppEvent.equals(obj);
	}
	
	public Integer getAppEventOrder() {
		
		return FrameTbAppEvent.getAppEventOrder();
	}
	
	public String getEventClass() {
		
		return FrameTbAppEvent.getEventClass();
	}
	
	public String getEventIdClass() {
		
		return FrameTbAppEvent.getEventIdClass();
	}
	
	public Integer getFunctionId() {
		
		return FrameTbAppEvent.getFunctionId();
	}
	
	public Integer getId() {
		
		return FrameTbAppEvent.getId();
	}
	
	public String getIgnoreExceptions() {
		
		return FrameTbAppEvent.getIgnoreExceptions();
	}
	
	public String getStates() {
		
		return FrameTbAppEvent.getStates();
	}
	
	public int hashCode() {
		
		return FrameTbAppEvent.hashCode();
	}
	
	public void setAppEventOrder(Integer appEventOrder) {
		
		FrameTbAppEvent.setAppEventOrder(appEventOrder);
	}
	
	public void setEventClass(String eventClass) {
		
		FrameTbAppEvent.setEventClass(eventClass);
	}
	
	public void setEventIdClass(String eventIdClass) {
		
		FrameTbAppEvent.setEventIdClass(eventIdClass);
	}
	
	public void setFunctionId(Integer functionId) {
		
		FrameTbAppEvent.setFunctionId(functionId);
	}
	
	public void setId(Integer id) {
		
		FrameTbAppEvent.setId(id);
	}
	
	public void setIgnoreExceptions(String ignoreExceptions) {
		
		FrameTbAppEvent.setIgnoreExceptions(ignoreExceptions);
	}
	
	public void setStates(String states) {
		
		FrameTbAppEvent.setStates(states);
	}
	
	public String toString() {
		
		return FrameTbAppEvent.toString();
	}

	public FrameTbAppEvent getFrameTbAppEvent() {
		return FrameTbAppEvent;
	}

	/**
	 * Swapping the entity changes what every delegating getter returns, including getFunctionId,
	 * which the save redirect reads.
	 */
	public void setFrameTbAppEvent(FrameTbAppEvent frameTbAppEvent) {
		FrameTbAppEvent = frameTbAppEvent;
	}

	public Integer getQueryFunctionId() {
		return QueryFunctionId;
	}

	public void setQueryFunctionId(Integer queryFunctionId) {
		QueryFunctionId = queryFunctionId;
	}


}
