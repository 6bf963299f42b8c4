/*
 * Keeps the current user and a region code in the request's HTTP session. The user is stored under
 * one fixed attribute key and counts as logged in only when present with a login business type
 * other than ANON. The region code sits under its own attribute and reads back trimmed, or 0000
 * when missing or blank.
 */
package com.telsanex.ecs;

import com.telsanex.common.user1.User;

import javax.servlet.http.HttpServletRequest;

/**
 * session中用户信息及地区编码的存取工具类
 */
public abstract class SessionHelper{

	/**
	 * 保存USER信息到session的key
	 */
	public final static String user_into_session_key = "user_into_session_key";

	/**
	 * 保存用户信息到SESSION
	 * 
	 * @param req
	 * @param user
	 */
	public final static void addUser(HttpServletRequest req, User user) {
		req.getSession().setAttribute(user_into_session_key, user);
	}

	/**
	 * 从SESSION中取出用户信息
	 * 
	 * @param req
	 * @return
	 */
	public final static User getUser(HttpServletRequest req) {
		User user = (User) req.getSession().getAttribute(user_into_session_key);
		return user;
	}

	/**
	 * 判断用户是否登录系统
	 * 
	 * @param req
	 * @return
	 */
	public final static boolean isLogined(HttpServletRequest req) {
		User user = getUser(req);
		if (user != null && !"ANON".equals(user.getLoginNumBusiType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取session中保存的地区编码，如果没有设置，则返回0000.
	 * 
	 * @param req
	 * @return
	 */
	public final static String getUserLatnId(HttpServletRequest req) {
		// getSession(true) creates a session if none exists, so even a read of the code can start
		// one.
		String latn_id = (String) req.getSession(true).getAttribute("user_latn_id");
		latn_id = (latn_id == null || latn_id.trim().length() == 0) ? "0000" : latn_id.trim();
		return latn_id;
	}

	/**
	 * 设置session中的地区编码
	 * 
	 * @param req
	 * @param latn_id
	 */
	public final static void setUserLatnId(HttpServletRequest req, String latn_id) {

		User user = getUser(req);
		// 1、用户未登录
		// 2、已经登录了，且已经登录的地区编码一致。
		if (user == null || "ANON".equals(user.getLoginNumBusiType()) || latn_id.equals(user.getAreaCode())) {
			// For a logged-in user whose area code differs from latn_id, nothing is written and
			// any earlier code stays in place.
			req.getSession(true).setAttribute("user_latn_id", latn_id);

		}
	}
}
