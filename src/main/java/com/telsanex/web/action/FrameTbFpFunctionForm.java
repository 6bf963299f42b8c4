/*
 * Form bean for the function pages. It wraps one FrameTbFpFunction and exposes its fields through
 * delegating getters and setters, so bound request values land directly in that entity. Query
 * filters and the login org are kept as separate fields and are used for listing.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.web.entity.FrameTbFpFunction;

import java.util.Date;

public class FrameTbFpFunctionForm extends BaseActionForm{

	private static final long serialVersionUID = 1L;
	/**
	 * Set by the list action and read by queryPage to choose the org filtering.
	 */
	private Integer loginOrgId;
	/**
	 * Kept as text; queryPage parses it to an Integer only when it is not empty, so it must hold
	 * digits.
	 */
	private String queryOrgId;
	private String queryName;
	/**
	 * Also parsed to an Integer by queryPage when not empty.
	 */
	private String queryCode;
	private FrameTbFpFunction frameTbFpFunction;

	public FrameTbFpFunctionForm(){
		// Created here so the delegating accessors have an entity to act on before any
		// replacement.
		frameTbFpFunction = new FrameTbFpFunction();
	}

	public FrameTbFpFunction getFrameTbFpFunction() {
		return frameTbFpFunction;
	}

	/**
	 * Replaces the wrapped entity, and later delegating calls read and write the new one.
	 */
	public void setFrameTbFpFunction(FrameTbFpFunction frameTbFpFunction) {
		this.frameTbFpFunction = frameTbFpFunction;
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

	 public java.lang.Integer getFunctionid(){
		 return frameTbFpFunction.getFunctionid();
	 }

	 public void setFunctionid(java.lang.Integer functionid){
		 frameTbFpFunction.setFunctionid(functionid);
	 }

	 public java.lang.Integer getId(){
		 return frameTbFpFunction.getId();
	 }

	 public void setId(java.lang.Integer id){
		 frameTbFpFunction.setId(id);
	 }

	 public java.lang.String getIslogin(){
		 return frameTbFpFunction.getIslogin();
	 }

	 public void setIslogin(java.lang.String islogin){
		 frameTbFpFunction.setIslogin(islogin);
	 }

	 public java.lang.String getLastmodifystaffid(){
		 return frameTbFpFunction.getLastmodifystaffid();
	 }

	 public void setLastmodifystaffid(java.lang.String lastmodifystaffid){
		 frameTbFpFunction.setLastmodifystaffid(lastmodifystaffid);
	 }

	 public java.lang.String getName(){
		 return frameTbFpFunction.getName();
	 }

	 public void setName(java.lang.String name){
		 frameTbFpFunction.setName(name);
	 }

	 public java.lang.Integer getOrgId(){
		 return frameTbFpFunction.getOrgId();
	 }

	 public void setOrgId(java.lang.Integer orgId){
		 frameTbFpFunction.setOrgId(orgId);
	 }

	 public Date getCreattime(){
		 return frameTbFpFunction.getCreattime();
	 }

	 public Date setCreattime(){
		 return frameTbFpFunction.getCreattime();
	 }

	 public Date getLastmodifytime(){
		 return frameTbFpFunction.getLastmodifytime();
	 }


	public Integer getLoginOrgId() {
		return loginOrgId;
	}

	public void setLoginOrgId(Integer loginOrgId) {
		this.loginOrgId = loginOrgId;
	}

	 public void setCreattime(Date d){
		 frameTbFpFunction.setCreattime(d);
	 }

	 public void setLastmodifytime(Date d){
		 frameTbFpFunction.setLastmodifytime(d);
	 }

}
