/*
 * Serializable bean for the control fields of a WTC call: system code, staff id, password, post
 * type and operation. Each field is a String with a plain getter and setter and no validation or
 * defaults, so an unset field reads back as null.
 */
package com.telsanex.common.frame.it.exe;

import java.io.Serializable;

/**
 * WTC 调用的控制信息（controlinfo）
 */
public class WtcControlBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String syscode;
	private String staffid;
	private String password;
	private String posttype;
	private String operation;

	public String getSyscode() {
		return syscode;
	}

	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}

	public String getStaffid() {
		return staffid;
	}

	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPosttype() {
		return posttype;
	}

	public void setPosttype(String posttype) {
		this.posttype = posttype;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
