/*
 * A form bean carrying the user name and password entered at login, read and written through its
 * getters and setters.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;

/**
 * 登陆Form
 */
public class AdminLoginForm extends BaseActionForm {

	private static final long serialVersionUID = 1L;

	private String userName;

	private String password;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
