/*
 * Session-held description of the logged-in user: identity strings, organisation, area, permission
 * list and tree codes. It is Serializable so it can live in a servlet session. Two getters fall
 * back to other fields: an unset local code yields the area code, and an unset local id yields the
 * organisation id.
 */
package com.telsanex.common.util;

import com.telsanex.common.util2.StringUtil;

import java.io.Serializable;
import java.util.List;

public class LoginUser implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The setter keeps the caller's array reference, so changes the caller makes to that array
	 * show through here.
	 */
	private String treeCode[]; // 责任树
	// 是否是系统管理员
	private boolean systemUser = false;

	public String[] getTreeCode() {
		return treeCode;
	}

	public void setTreeCode(String[] treeCode) {
		this.treeCode = treeCode;
	}

	public String getUSER_LOGIN_STAFFID() {
		return USER_LOGIN_STAFFID;
	}

	/**
	 * Returns areaCode whenever StringUtil.isEmpty reports localCode as empty, so callers get a
	 * location code without setting both fields.
	 */
	public String getLocalCode() {
		if (StringUtil.isEmpty(localCode)) {
			return areaCode;
		}

		return localCode;
	}

	public void setLocalCode(String localCode) {
		this.localCode = localCode;
	}

	/**
	 * A null localId falls back to orgId. The result is still null when both are unset.
	 */
	public Integer getLocalId() {
		if (localId == null) {
			return orgId; // 如果测限点ID为空，用所属机构做测限点
		}
		return localId;
	}

	public void setLocalId(Integer localId) {
		this.localId = localId;
	}

	/**
	 * @return the systemUser
	 */
	public boolean isSystemUser() {
		return systemUser;
	}

	/**
	 * @param systemUser
	 *            the systemUser to set
	 */
	public void setSystemUser(boolean systemUser) {
		this.systemUser = systemUser;
	}

	public void setUSER_LOGIN_STAFFID(String user_login_staffid) {
		USER_LOGIN_STAFFID = user_login_staffid;
	}

	public LoginUser() {
	}

	public List getSessionAth() {
		return SessionAth;
	}

	public void setSessionAth(List sessionAth) {
		SessionAth = sessionAth;
	}

	public String getUSER_LATN_LATNID() {
		return USER_LATN_LATNID;
	}

	public void setUSER_LATN_LATNID(String user_latn_latnid) {
		USER_LATN_LATNID = user_latn_latnid;
	}

	public String getUSER_LOGIN_COMPANY() {
		return USER_LOGIN_COMPANY;
	}

	public void setUSER_LOGIN_COMPANY(String user_login_company) {
		USER_LOGIN_COMPANY = user_login_company;
	}

	public String getUSER_LOGIN_DEPART() {
		return USER_LOGIN_DEPART;
	}

	public void setUSER_LOGIN_DEPART(String user_login_depart) {
		USER_LOGIN_DEPART = user_login_depart;
	}

	public String getUSER_LOGIN_NAME() {
		return USER_LOGIN_NAME;
	}

	public void setUSER_LOGIN_NAME(String user_login_name) {
		USER_LOGIN_NAME = user_login_name;
	}

	public String getUserUrl() {
		return UserUrl;
	}

	public void setUserUrl(String userUrl) {
		UserUrl = userUrl;
	}

	/**
	 * Raw List stored exactly as the setter receives it. Its element type is not checked here.
	 */
	private List SessionAth;

	private String USER_LOGIN_NAME;

	private String USER_LATN_LATNID;

	private String USER_LOGIN_COMPANY;

	private String USER_LOGIN_DEPART;

	private String UserUrl;

	private String USER_LOGIN_STAFFID;

	private String areaCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	private Integer orgId;
	private String orgname;

	private String localCode;
	private Integer localId;

}
