/*
 * Struts actions for editing a staff member's granted privileges and roles. The edit actions take
 * the first selected staff id, ask TbSmPrivgrantsService for data, put it on the request or form
 * and set the action control to SAVE, so the next submit of the form reaches a save handler. The
 * save actions stamp the current user's GH as modifier, hand the form to the service, then set a
 * message and a redirect back to the staff list. Every action forwards to "success".
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbSmPrivgrantsAction extends BaseAction {


    public ActionForward adminsmTbSmPrivgrantsEditPriv(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response)
    throws Exception {
//      获取Form如果需要,根据Form语义进行类型转换
        TbSmPrivgrantsForm form =(TbSmPrivgrantsForm) actionForm;
    
//      创建业务Service
        TbSmPrivgrantsService service = new TbSmPrivgrantsService();
    
//      调用业务方法,控制请求Form处理流程
        form.setStaffId(form.getSelectIDs()[0]);
        // The service returns a pair: [0] the allowed privileges for the request, and [1] the menu
        // tree XML string for the form.
        Object[] obj=service.getMenuTree(form.getStaffId());
        request.setAttribute("allAllowedPrivs", obj[0]);
        form.setMenuTree((String)obj[1]);
        // Marks the form so that its next submit goes to the save flow.
        form.setActionControl("SAVE");
        return actionMapping.findForward("success");
    }
    
    public ActionForward adminsmTbSmPrivgrantsEditRole(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response)
    throws Exception {
//      获取Form如果需要,根据Form语义进行类型转换
        TbSmPrivgrantsForm form =(TbSmPrivgrantsForm) actionForm;
    
//      创建业务Service
        TbSmPrivgrantsService service = new TbSmPrivgrantsService();
    
//      调用业务方法,控制请求Form处理流程
        String[] staffIDs=form.getSelectIDs();
        // The roles not yet granted depend on both the target staff and the current user's GH, so
        // different operators can be offered different roles.
        Map allNotAllowedRoles=service.getAllNotAllowedRoles(staffIDs[0],CommonOper.getCurrentUserGH(request));
        Map allAllowedRoles=service.getAllAllowedRoles(staffIDs[0]);
        request.setAttribute("allNotAllowedRoles", allNotAllowedRoles);
        request.setAttribute("allAllowedRoles", allAllowedRoles);
        form.setActionControl("SAVE");
        return actionMapping.findForward("success");
    }
    
    public ActionForward adminsmTbSmPrivgrantsSaveRole(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response)
    throws Exception {
        //      获取Form如果需要,根据Form语义进行类型转换
        TbSmPrivgrantsForm form =(TbSmPrivgrantsForm) actionForm;
    
//      创建业务Service
        TbSmPrivgrantsService service = new TbSmPrivgrantsService();
    
//      调用业务方法,控制请求Form处理流程
        form.setModStaff(CommonOper.getCurrentUserGH(request));
        service.SaveUserRoles(form);
        form.setMessage("修改用户权限成功");
        // After a save the page redirects to the staff list with the message shown.
        form.setRedirectUrl("/admin/sm/TbSmSysstaff/QueryList.do");
        return actionMapping.findForward("success");
    }
    
    public ActionForward adminsmTbSmPrivgrantsSavePriv(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response)
    throws Exception {
//      获取Form如果需要,根据Form语义进行类型转换
        TbSmPrivgrantsForm form =(TbSmPrivgrantsForm) actionForm;
    
//      创建业务Service
        TbSmPrivgrantsService service = new TbSmPrivgrantsService();
    
//      调用业务方法,控制请求Form处理流程
        form.setModStaff(CommonOper.getCurrentUserGH(request));
        service.SaveUserPrivs(form);
        form.setMessage("修改用户权限成功");
        form.setRedirectUrl("/admin/sm/TbSmSysstaff/QueryList.do");
        return actionMapping.findForward("success");
    }

    /**
     * Prepares the same data as adminsmTbSmPrivgrantsEditPriv, from the first selected staff id.
     */
    public ActionForward adminsmTbSmPrivgrantsEditRolePriv(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request, HttpServletResponse response)
    throws Exception {
//      获取Form如果需要,根据Form语义进行类型转换
        TbSmPrivgrantsForm form =(TbSmPrivgrantsForm) actionForm;
    
//      创建业务Service
        TbSmPrivgrantsService service = new TbSmPrivgrantsService();
    
//      调用业务方法,控制请求Form处理流程
        form.setStaffId(form.getSelectIDs()[0]);
        Object[] obj=service.getMenuTree(form.getStaffId());
        request.setAttribute("allAllowedPrivs", obj[0]);
        form.setMenuTree((String)obj[1]);
        form.setActionControl("SAVE");
        return actionMapping.findForward("success");

    }

}
