/*
 * Struts form for the grant pages. It wraps one FrameTbSmPrivgrants entity, and the grant-field
 * accessors read and write through to that entity, so a call such as setStaffId from an action
 * lands directly on it. It also carries the menu tree XML and the role selections as strings. The
 * two array getters turn the tilde-separated selection string into an array for the service.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.admin.sm.entity.FrameTbSmPrivgrants;

public class TbSmPrivgrantsForm extends BaseActionForm {
    /** 内部TbSmPrivgrantsEntity */
    private FrameTbSmPrivgrants frameTbSmPrivgrants = new FrameTbSmPrivgrants();
    
    /**
     * Menu tree XML set by the edit actions for the page to render.
     */
    private String menuTree;
    
    private String unSelectRoles;

    private String selectRoles;
    
    private String addPrives;
    
    /**
     * Tilde-separated list of the selected ids that is parsed by getAddPrivesA and getAddRolesA.
     */
    private String allSelectRolesString;
    
    public String getAllSelectRolesString() {
        return allSelectRolesString;
    }

    public void setAllSelectRolesString(String allSelectRolesString) {
        this.allSelectRolesString = allSelectRolesString;
    }

    public String getSelectRoles() {
        return selectRoles;
    }

    public void setSelectRoles(String selectRoles) {
        this.selectRoles = selectRoles;
    }

    public String getUnSelectRoles() {
        return unSelectRoles;
    }

    public void setUnSelectRoles(String unSelectRoles) {
        this.unSelectRoles = unSelectRoles;
    }
    
    /**
     * Strips leading tildes one at a time, storing the result back into the field, then splits:
     * "~~3~7~" gives ["3","7"] because split drops trailing empty parts. A null gives an empty
     * array, but "" gives [""].
     */
    public String[] getAddPrivesA() {
        if(allSelectRolesString==null) return new String[]{};
        while(allSelectRolesString.indexOf("~")==0)
            allSelectRolesString=allSelectRolesString.replaceFirst("~", "");
        return allSelectRolesString.split("~");
    }

    /**
     * Parses the same field in the same way as getAddPrivesA, so both return the same array.
     */
    public String[] getAddRolesA() {
        if(allSelectRolesString==null) return new String[]{};
        while(allSelectRolesString.indexOf("~")==0)
            allSelectRolesString=allSelectRolesString.replaceFirst("~", "");
        return allSelectRolesString.split("~");
    }

    public String getAddPrives() {
        return addPrives;
    }

    public void setAddPrives(String addPrives) {
        this.addPrives = addPrives;
    }

    public String getMenuTree() {
        return menuTree;
    }

    public void setMenuTree(String menuTree) {
        this.menuTree = menuTree;
    }

    /** getter方法  */
    public FrameTbSmPrivgrants getFrameTbSmPrivgrants() {
        return frameTbSmPrivgrants;
    }
    
    /** setter方法  */
    public void setFrameTbSmPrivgrants(FrameTbSmPrivgrants frameTbSmPrivgrants) {
        this.frameTbSmPrivgrants = frameTbSmPrivgrants;
    }
    
    /** getter方法:角色权限/权限ID */
    public java.lang.Integer getGrantprivRefid() {
        return frameTbSmPrivgrants.getGrantprivRefid();
    }
    
    /** getter方法:授权类型*/
    public java.lang.String getGrantprivType() {
        return frameTbSmPrivgrants.getGrantprivType();
    }
    
    /** getter方法:STATUS:授权状态 */
    public java.lang.String getGrantStatus() {
        return frameTbSmPrivgrants.getGrantStatus();
    }
    
    

    /** getter方法:Id:ID:id */
    public java.lang.Integer getId() {
        return frameTbSmPrivgrants.getId();
    }
    
    /** getter方法:mod date:修改时间:修改时间 */
    public java.util.Date getModDate() {
        return frameTbSmPrivgrants.getModDate();
    }
    
    /** getter方法:mod users:修改人:修改人 */
    public java.lang.String getModStaff() {
        return frameTbSmPrivgrants.getModStaff();
    }
    
    /** getter方法:STAFF ID:被授权员工ID */
    public java.lang.String getStaffId() {
        return frameTbSmPrivgrants.getStaffId();
    }
    
    /** setter方法  */
    public void setGrantprivRefid(java.lang.Integer grantprivRefid) {
        frameTbSmPrivgrants.setGrantprivRefid(grantprivRefid);
    }
    
    /** setter方法  */
    public void setGrantprivType(java.lang.String grantprivType) {
        frameTbSmPrivgrants.setGrantprivType(grantprivType);
    }
    
    /** setter方法  */
    public void setGrantStatus(java.lang.String grantStatus) {
        frameTbSmPrivgrants.setGrantStatus(grantStatus);
    }
    
    

    /** setter方法  */
    public void setId(java.lang.Integer id) {
        frameTbSmPrivgrants.setId(id);
    }
    
    /** setter方法  */
    public void setModDate(java.util.Date modDate) {
        frameTbSmPrivgrants.setModDate(modDate);
    }
    
    /** setter方法  */
    public void setModStaff(java.lang.String modStaff) {
        frameTbSmPrivgrants.setModStaff(modStaff);
    }
    
    /** setter方法  */
    public void setStaffId(java.lang.String staffId) {
        frameTbSmPrivgrants.setStaffId(staffId);
    }
}
