/*
 * Struts base action. execute gives the form the current request and dispatches to the method
 * named by the mapping path with its slashes removed. It then defaults the form's redirect URL to
 * getListUrl and copies message and redirectUrl into request attributes for the shared notice
 * page.
 */
package com.telsanex.common.struts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 所有Action的基类: 按请求路径分发, 去掉路径中的"/"即为方法名
 * (/Frame/TbnErrorCode/doEdit.do -> FrameTbnErrorCodedoEdit)
 */
public class BaseAction extends DispatchAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		BaseActionForm bform = form instanceof BaseActionForm ? (BaseActionForm) form : null;
		if (bform != null) {
			bform.setRequest(request);
		}
		// The method is picked from the mapping path, not from a request parameter, so subclasses
		// must declare a method with exactly the resulting name.
		ActionForward forward = dispatchMethod(mapping, form, request, response, mapping.getPath().replaceAll("/", ""));
		if (bform != null) {
			if (StringUtils.isEmpty(bform.getRedirectUrl())) {
				bform.setRedirectUrl(getListUrl(bform));
			}
			// 公共的提示跳转页面从request中读取message和redirectUrl
			if (request.getAttribute("message") == null) {
				request.setAttribute("message", bform.getMessage());
			}
			if (request.getAttribute("redirectUrl") == null) {
				request.setAttribute("redirectUrl", bform.getRedirectUrl());
			}
		}
		return forward;
	}

	/**
	 * 保存,删除后返回的列表地址, 由子类给出
	 */
	protected String getListUrl(BaseActionForm bform) {
		// Returning null leaves the redirect URL empty unless a subclass overrides this.
		return null;
	}
}
