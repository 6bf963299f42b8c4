/*
 * Struts action for the access-log query list: the interface and organization lists go on the
 * request, TbAppAccesslogService builds a filtered page from the form, the page is stored on the
 * form and the request forwards to "success".
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.action.TbInterfaceHandlerService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppAccesslogAction extends BaseAction {

	public ActionForward appamTbAppAccesslogQueryList(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbAppAccesslogForm appamTbAppAccesslogForm = (TbAppAccesslogForm) form;
		TbInterfaceHandlerService itemService = new TbInterfaceHandlerService();
		TbAppAreaImpService impService = new TbAppAreaImpService();
		setHttpMaps(request, itemService, impService);

		TbAppAccesslogService appamTbAppAccesslogService = new TbAppAccesslogService();
		
		// The cast requires QueryPage's Page to be an AbstractPage, and the shown service returns
		// a HibernatePage.
		appamTbAppAccesslogForm.setHpage((AbstractPage) appamTbAppAccesslogService.QueryPage(appamTbAppAccesslogForm));

		return mapping.findForward("success");
	}

	/**
	 * Sets the same allInterfaces and allOragans attributes as the access-monitor action.
	 */
	private void setHttpMaps(HttpServletRequest request, TbInterfaceHandlerService itemService,TbAppAreaImpService impService) {
		//设置机构和接口的查询的结果
		request.setAttribute("allInterfaces",	itemService.getAllInterfaces());
		request.setAttribute("allOragans",	impService.getAllOragan());
	}


}
