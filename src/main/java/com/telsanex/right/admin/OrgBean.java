/*
 * A plain holder for an organisation's id, code and parent id, all as strings, filled either
 * through the full constructor or through setters.
 */
package com.telsanex.right.admin;

/**
 * 地区(机构)的id, 编码和上级id
 */
public class OrgBean {

	private String id;

	private String code;

	private String parentid;

	public OrgBean() {
	}

	public OrgBean(String id, String code, String parentid) {
		this.id = id;
		this.code = code;
		this.parentid = parentid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
}
