/*
 * Struts form bean for the role-area-function screens, holding one relation entity and a separate
 * key object. The flat FunctionId, GroupId and OrgId accessors read and write the key, while Id
 * and Ordernum go to the entity. The two objects stay unlinked until the save action attaches the
 * key to the entity. The remaining fields carry the login org and the list filters used by
 * FrameTbFpRoleAreaFunctionService.queryPage.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK;

public class FrameTbFpRoleAreaFunctionForm extends BaseActionForm {
	private static final long serialVersionUID = 1L;
	/**
	 * Set by the list action from the login session. queryPage treats the value 2 differently from
	 * all others.
	 */
	private Integer loginOrgId;
	/**
	 * Both this and queryCode are parsed with new Integer in the service, so a non-numeric value
	 * throws NumberFormatException.
	 */
	private String queryOrgId;
	private String queryCode;
	/**
	 * Matched as a substring of function names, not as an id.
	 */
	private String queryName;
	/**
	 * Both objects are created eagerly, so the delegating setters never meet a null target when
	 * request parameters are bound.
	 */
	private FrameTbFpRoleAreaFunction frameTbFpRoleAreaFunction=new FrameTbFpRoleAreaFunction();
	private FrameTbFpRoleAreaFunctionPK frameTbFpRoleAreaFunctionPK =new FrameTbFpRoleAreaFunctionPK();
	public FrameTbFpRoleAreaFunction getFrameTbFpRoleAreaFunction() {
		return frameTbFpRoleAreaFunction;
	}
	public void setFrameTbFpRoleAreaFunction(
			FrameTbFpRoleAreaFunction frameTbFpRoleAreaFunction) {
		this.frameTbFpRoleAreaFunction = frameTbFpRoleAreaFunction;
	}
	public FrameTbFpRoleAreaFunctionPK getFrameTbFpRoleAreaFunctionPK() {
		return frameTbFpRoleAreaFunctionPK;
	}
	public void setFrameTbFpRoleAreaFunctionPK(
			FrameTbFpRoleAreaFunctionPK frameTbFpRoleAreaFunctionPK) {
		this.frameTbFpRoleAreaFunctionPK = frameTbFpRoleAreaFunctionPK;
	}
	
	
	/**
	 * Request parameters functionId, groupId and orgId are bound into the key object, not into the
	 * entity.
	 */
	public Integer getFunctionId() {
		return frameTbFpRoleAreaFunctionPK.getFunctionId();
	}
	public void setFunctionId(Integer functionId) {
		frameTbFpRoleAreaFunctionPK.setFunctionId(functionId);
	}
	public Integer getGroupId() {
		return frameTbFpRoleAreaFunctionPK.getGroupId();
	}
	public void setGroupId(Integer groupId) {
		frameTbFpRoleAreaFunctionPK.setGroupId(groupId);
	}
	public Integer getOrgId() {
		return frameTbFpRoleAreaFunctionPK.getOrgId();
	}
	public void setOrgId(Integer orgId) {
		frameTbFpRoleAreaFunctionPK.setOrgId(orgId);
	}
	
	
	/**
	 * Delegates to the wrapped entity's properties.
	 */
	public FrameTbFpRoleAreaFunctionPK getId() {
		return frameTbFpRoleAreaFunction.getId();
	}
	/**
	 * Replaces only the entity's key reference. frameTbFpRoleAreaFunctionPK is untouched, so
	 * getFunctionId and the other key getters still read the separate key object.
	 */
	public void setId(FrameTbFpRoleAreaFunctionPK id) {
		frameTbFpRoleAreaFunction.setId(id);
	}
	/**
	 * The only non-key column reached through this form.
	 */
	public Integer getOrdernum() {
		return frameTbFpRoleAreaFunction.getOrdernum();
	}
	public void setOrdernum(Integer ordernum) {
		frameTbFpRoleAreaFunction.setOrdernum(ordernum);
	}
	public Integer getLoginOrgId() {
		return loginOrgId;
	}
	public void setLoginOrgId(Integer loginOrgId) {
		this.loginOrgId = loginOrgId;
	}
	public String getQueryCode() {
		return queryCode;
	}
	public void setQueryCode(String queryCode) {
		this.queryCode = queryCode;
	}
	public String getQueryOrgId() {
		return queryOrgId;
	}
	public void setQueryOrgId(String queryOrgId) {
		this.queryOrgId = queryOrgId;
	}
	public String getQueryName() {
		return queryName;
	}
	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}
}
