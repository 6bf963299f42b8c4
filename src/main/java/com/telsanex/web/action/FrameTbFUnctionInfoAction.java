/*
 * Struts actions that put a page of function-info records, queried by TbFpFunctionInfoService from
 * the form's criteria, onto the form. They then forward to "success". Both methods have the same
 * body, so they differ only in which mapping, and therefore which page, each one is bound to.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.action.TbFpFunctionInfoForm;
import com.telsanex.right.am.action.TbFpFunctionInfoService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFUnctionInfoAction extends BaseAction{

	
	public ActionForward appamTbFpFunctionInfoListForset(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();
		// QueryPage's result is cast to AbstractPage so the form can hold it for the page to
		// render.
		form.setHpage((AbstractPage) service.QueryPage(form));
		return actionMapping.findForward("success");
	}

	
	public ActionForward appamTbFpFunctionInfoSetValid(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();
		form.setHpage((AbstractPage) service.QueryPage(form));
		return actionMapping.findForward("success");
	}
}
