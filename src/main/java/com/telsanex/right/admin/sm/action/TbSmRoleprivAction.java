/*
 * Struts actions for one role's privileges. One action builds the menu tree for the first selected
 * role and puts its XML in the request attribute menuTreeStr. The other stores the choices through
 * TbSmRoleprivService.SaveUserPrivs and redirects to the role list.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbSmRoleprivAction extends BaseAction{
	public ActionForward adminsmTbSmRoleprivEditPriv(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleprivForm form=(TbSmRoleprivForm )actionForm;
		TbSmRoleprivService service=new TbSmRoleprivService();
		// Only the first selected id is used, and the tree is built for the logged-in user
		// together with that role.
		form.setRoleID(form.getSelectIDs()[0]);
		request.setAttribute("menuTreeStr",service.parserMenuTree(CommonOper.getCurrentUserGH(request),form.getRoleID()).asXML());
		form.setActionControl("SAVE");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmRoleprivSavePriv(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleprivForm form=(TbSmRoleprivForm )actionForm;
		TbSmRoleprivService service=new TbSmRoleprivService();
		// The modifying staff is taken from the login before saving, overwriting any posted value.
		form.setModStaff(CommonOper.getCurrentUserGH(request));
		service.SaveUserPrivs(form);
		form.setMessage("修改角色权限成功");
		form.setRedirectUrl("/admin/sm/TbSmRole/QueryList.do");
		return mapping.findForward("success");
	}
	
	
	/**
	 * Builds the tree for role "4" as user "superuser" and prints done when finished.
	 */
	public static void main(String[] args) {
		TbSmRoleprivService service=new TbSmRoleprivService();
		String roleId="4";
		String user="superuser";
		service.parserMenuTree(user,roleId).asXML();
		System.out.println("done");
	}
}
