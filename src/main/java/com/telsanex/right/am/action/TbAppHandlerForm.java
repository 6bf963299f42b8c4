/*
 * Struts form that wraps one FrameTbAppHandler and forwards the entity's property getters and
 * setters to it. Request parameters therefore bind straight onto the entity that the action saves
 * or updates. The form also holds queryFunctionId, the function filter for the handler list, which
 * is kept apart from the entity's own functionId.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppHandler;

public class TbAppHandlerForm extends BaseActionForm {
    /**
     * Every delegating method dereferences this field, so passing null to setFrameTbAppHandler
     * makes them throw.
     */
    private FrameTbAppHandler FrameTbAppHandler;
	public FrameTbAppHandler getFrameTbAppHandler() {
        return FrameTbAppHandler;
    }

    public void setFrameTbAppHandler(FrameTbAppHandler frameTbAppHandler) {
        FrameTbAppHandler = frameTbAppHandler;
    }

    public TbAppHandlerForm() {
        FrameTbAppHandler = new FrameTbAppHandler();
    }

    /**
     * Equality and hash come only from the wrapped entity, not from form fields such as
     * queryFunctionId.
     */
    public boolean equals(Object obj) {
        return FrameTbAppHandler.equals(obj);
    }

    public Integer getAppHandlerOrder() {
        return FrameTbAppHandler.getAppHandlerOrder();
    }

    public Integer getFunctionId() {
        return FrameTbAppHandler.getFunctionId();
    }

    public String getHanderImp() {
        return FrameTbAppHandler.getHanderImp();
    }

    public Integer getId() {
        return FrameTbAppHandler.getId();
    }

    public String getState1() {
        return FrameTbAppHandler.getState1();
    }

    public int hashCode() {
        return FrameTbAppHandler.hashCode();
    }

    public void setAppHandlerOrder(Integer appHandlerOrder) {
        FrameTbAppHandler.setAppHandlerOrder(appHandlerOrder);
    }

    public void setFunctionId(Integer functionId) {
        FrameTbAppHandler.setFunctionId(functionId);
    }

    public void setHanderImp(String handerImp) {
        FrameTbAppHandler.setHanderImp(handerImp);
    }

    public void setId(Integer id) {
        FrameTbAppHandler.setId(id);
    }

    public void setState1(String state1) {
        FrameTbAppHandler.setState1(state1);
    }

    public String toString() {
        return FrameTbAppHandler.toString();
    }
    
    /**
     * -1 means no function has been chosen yet. QueryPage replaces any negative value with a
     * single selected id.
     */
    private Integer queryFunctionId = new Integer(-1);

    public Integer getQueryFunctionId() {
		return queryFunctionId;
	}

	public void setQueryFunctionId(Integer queryFunctionId) {
		this.queryFunctionId = queryFunctionId;
	}
}
