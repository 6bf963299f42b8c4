/*
 * Checks a code the user typed against the one stored in the session, and allows only one check
 * per stored code.
 */
package com.telsanex.common.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class VerifyCodeCheck  {

	     private static final  Logger log = Logger.getLogger(VerifyCodeCheck.class);
	    /**
	     * 验证验证码是否正确，验证后从会话中移除验证码
	     *
	     * @param request
	     * @return - true 表明验证码正确，false表明验证码不正确
	     */
	    public static boolean checkCode(final HttpServletRequest request){
	    	 if(log.isDebugEnabled())
				   log.debug("进入验证码验证 checkCode(HttpServletRequest request)");
	        // getSession() creates a session if none exists. In that case there is no stored code
	        // and the check returns false.
	        final HttpSession session = request.getSession();
	        final String code = (String) session.getAttribute("VerifyCode");
	        final String userCode = request.getParameter("validCode");
	        // The stored code is removed before comparing, so it is used up even on a mismatch. A
	        // retry needs a new code placed in the session.
	        session.removeAttribute("VerifyCode");
	        // Both sides are trimmed and compared case-sensitively: " ab12 " matches "ab12" but
	        // "AB12" does not. A missing code or parameter gives false.
	        if (code != null&&userCode != null&&code.trim().equals(userCode.trim()) )
	            return true ;
	        else {
	            if (log.isDebugEnabled()) {
	                log.debug("验证码不匹配");
	                log.debug("request: " + userCode);
	                log.debug("session: " + code);
	            }
	            return false;
	        }
	    }

	}
