/*
 * Struts action for the login form: it records the client IP in the session, checks the
 * verification code, calls AdminLoginService.UserLogin and picks a forward. A wrong code, any
 * other result, or an exception sets a message and /index.jsp as the redirect URL and returns the
 * "redirect" forward. On result 1 or 0 the redirect target becomes the requestURL parameter when
 * localRedirectUrl accepts it. An oldLogin=true parameter then replaces it with /User/main.jsp and
 * an empty message; otherwise the "success" forward is returned.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.VerifyCodeCheck;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 普通用户登陆的Action
 */

public class AdminLoginAction extends BaseAction {

	private static Log log = LogFactory.getLog(AdminLoginAction.class);
	  

	public ActionForward  UserLogin
	    (ActionMapping actionMapping,
	     ActionForm actionForm,
	     HttpServletRequest httpServletRequest,
	     HttpServletResponse httpServletResponse) 
 
	{
	    AdminLoginForm form = (AdminLoginForm) actionForm;
	    // Stored before the code check, so the IP is kept for failed attempts too.
	    httpServletRequest.getSession().setAttribute("login_ip", httpServletRequest.getRemoteAddr());

	    if(!VerifyCodeCheck.checkCode(httpServletRequest)){
	    	 form.setMessage("你的验证码不正确,请重新输入");
	    	 form.setRedirectUrl("/index.jsp");
	            return actionMapping.findForward("redirect");
	    }
	    AdminLoginService URS = new AdminLoginService();
	    try {			
			int result = URS.UserLogin(form,httpServletRequest);
			// Set before the result is inspected; a rejected URL becomes null, and a result other
			// than 0 or 1 overwrites it with /index.jsp.
			form.setRedirectUrl(localRedirectUrl(httpServletRequest, httpServletRequest.getParameter("requestURL")));
			// Results 1 and 0 are handled alike: both fall through to the success message.
			if(result==1){				
			}else if(result==0){

			}else {
				 form.setRedirectUrl("/index.jsp");
				return actionMapping.findForward("redirect");
			}
			form.setMessage("你已经成功登陆!");
		} catch (Exception e) {
            log.error("用户登录失败，"+e.getMessage(), e);
            // The exception message is passed on in the form message.
            form.setMessage("用户登录失败，"+e.getMessage());
            form.setRedirectUrl("/index.jsp");
            return actionMapping.findForward("redirect");
		}

	    if("true".equals(form.getRequest().getParameter("oldLogin"))){
	    	    form.setRedirectUrl("/User/main.jsp");
	           form.setMessage("");
	            return actionMapping.findForward("redirect");
    	}
	    

	    return actionMapping.findForward("success");
	}

	/**
	 * Returns url only when it points at this server: either a reference with no scheme and no
	 * authority, such as "/User/x.jsp", or an http or https URL whose host equals
	 * request.getServerName(), case ignored. "//host/x" is turned away first because it has no
	 * scheme yet names a host. Other schemes, other hosts, null and unparsable strings give null.
	 */
	private static String localRedirectUrl(HttpServletRequest request, String url) {
		if (url == null || url.startsWith("//")) {
			return null;
		}
		try {
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			if (scheme == null) {
				return uri.getRawAuthority() == null ? url : null;
			}
			if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& uri.getHost() != null
					&& uri.getHost().equalsIgnoreCase(request.getServerName())) {
				return url;
			}
		} catch (URISyntaxException e) {
			log.warn("requestURL is not a valid URI: " + url);
		}
		return null;
	}
	     

}
