/*
 * Struts actions for a user's shortcut menu. The edit action puts the logged-in user's menu tree,
 * as XML, into the request attribute menuTreeStr. The save action stores the selected ids through
 * TbSmShoutCutService, then sets the message and redirect URL, and both actions forward to
 * "success".
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbSmShoutCutAction extends BaseAction{

    //加载数据进行页面显示
    public ActionForward adminsmTbSmShoutCutEdit(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request,
	    HttpServletResponse reponse) throws Exception {
	TbSmShoutCutService service = new TbSmShoutCutService();
	request.setAttribute("menuTreeStr", service.parserMenuTree(CommonOper.getCurrentUserGH(request)).asXML());
	return mapping.findForward("success");
    }
    
    //保存快捷菜单配置
    public ActionForward adminsmTbSmShoutCutSave(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request,
	    HttpServletResponse reponse) throws Exception {
		TbSmShoutCutFrom rform = (TbSmShoutCutFrom)form;
		TbSmShoutCutService service = new TbSmShoutCutService();
		// The staff id comes from the logged-in user, not from request parameters.
		rform.setStaff_id(CommonOper.getCurrentUserGH(request));
		boolean ifSuccess = service.SaveUserPrivs(rform);
		// False means the selection reached the configured shortcut limit; nothing was saved and
		// the user is sent back to the edit page.
		if(!ifSuccess){
			rform.setMessage("您定制的快捷方式数量过多，请重新定制");
			rform.setRedirectUrl("/adminsmTbSmShoutCutEdit.do");
		}else{
			rform.setMessage("配置快捷菜单成功");
			rform.setRedirectUrl("/User/main.jsp");
		}
		  return mapping.findForward("success");
	}
    
  
}
