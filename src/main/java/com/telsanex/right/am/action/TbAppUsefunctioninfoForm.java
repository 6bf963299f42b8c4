/*
 * Struts form that wraps a FrameTbAppUsefunctioninfo entity and forwards userId and functionId to
 * it, so request binding builds the row the save action stores. hashCode and toString delegate to
 * the entity too. queryFunctionId stands apart from the entity and is the list filter read by the
 * service.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.am.entity.FrameTbAppUsefunctioninfo;

/**
 * 功能权限
 *
 */

public class TbAppUsefunctioninfoForm extends BaseActionForm {
    public TbAppUsefunctioninfoForm() {
    }
    public FrameTbAppUsefunctioninfo getFrameTbAppUsefunctioninfo() {
        return FrameTbAppUsefunctioninfo;
    }
    public void setFrameTbAppUsefunctioninfo(FrameTbAppUsefunctioninfo frameTbAppUsefunctioninfo) {
        this.FrameTbAppUsefunctioninfo = frameTbAppUsefunctioninfo;
    }
    public Integer getQueryFunctionId() {
        return queryFunctionId;
    }
    public void setQueryFunctionId(Integer queryFunctionId) {
        this.queryFunctionId = queryFunctionId;
    }

    /**
     * Created along with the form, so the delegating setters have an entity to write into unless
     * it is later replaced with null.
     */
    private FrameTbAppUsefunctioninfo FrameTbAppUsefunctioninfo = new FrameTbAppUsefunctioninfo();
    /**
     * Null or 0 means no filter, and the service then lists every row.
     */
    private Integer queryFunctionId;


    /**
     * 功能ID
     */
    public Integer getFunctionId() {
         return FrameTbAppUsefunctioninfo.getFunctionId();
    }
    public void setFunctionId(Integer functionId) {
        FrameTbAppUsefunctioninfo.setFunctionId(functionId);
    }

    /**
     * 用户ID
     */
    public Integer getUserId() {
         return FrameTbAppUsefunctioninfo.getUserId();
    }
    public void setUserId(Integer userId) {
        FrameTbAppUsefunctioninfo.setUserId(userId);
    }

    public int hashCode() {
        return FrameTbAppUsefunctioninfo.hashCode();
    }

    public String toString() {
        return FrameTbAppUsefunctioninfo.toString();
    }

}
