/*
 * Holds one FrameTbnErrorInfo entity and exposes each of its properties through getters and
 * setters that call straight into that entity, so values bound to this form land on the entity
 * object itself. The service's queryPage reads busiId, errorId and errorTime from it as search
 * filters.
 */
package com.telsanex.right.throwable.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.throwable.entity.FrameTbnErrorInfo;

import java.util.Date;

public class FrameTbnErrorInfoForm extends BaseActionForm {
	/**
	 * Created eagerly so that setters called before setFrameTbnErrorInfo have a target; if it is
	 * ever set to null, every delegating accessor below throws NullPointerException.
	 */
	FrameTbnErrorInfo frameTbnErrorInfo = new FrameTbnErrorInfo();

	public FrameTbnErrorInfo getFrameTbnErrorInfo() {
		return frameTbnErrorInfo;
	}

	/**
	 * Swapping the entity redirects all delegating accessors to the new object; values set earlier
	 * through this form stay on the old one.
	 */
	public void setFrameTbnErrorInfo(FrameTbnErrorInfo frameTbnErrorInfo) {
		this.frameTbnErrorInfo = frameTbnErrorInfo;
	}

	public String getBusiId() {
		return frameTbnErrorInfo.getBusiId();
	}

	public String getErrorDesc() {
		return frameTbnErrorInfo.getErrorDesc();
	}

	public String getErrorDescParticular() {
		return frameTbnErrorInfo.getErrorDescParticular();
	}

	public String getErrorId() {
		return frameTbnErrorInfo.getErrorId();
	}

	public String getErrorSourceName() {
		return frameTbnErrorInfo.getErrorSourceName();
	}

	public String getErrorSourcePath() {
		return frameTbnErrorInfo.getErrorSourcePath();
	}

	public Date getErrorTime() {
		return frameTbnErrorInfo.getErrorTime();
	}

	public Integer getId() {
		return frameTbnErrorInfo.getId();
	}

	public String getLatnId() {
		return frameTbnErrorInfo.getLatnId();
	}

	public String getState() {
		return frameTbnErrorInfo.getState();
	}

	public String getTransactDesc() {
		return frameTbnErrorInfo.getTransactDesc();
	}

	public String getTransactHandler() {
		return frameTbnErrorInfo.getTransactHandler();
	}

	public Date getTransactTime() {
		return frameTbnErrorInfo.getTransactTime();
	}

	/**
	 * Each setter writes through to the held entity, so calling it changes that entity directly.
	 */
	public void setBusiId(String busiId) {
		frameTbnErrorInfo.setBusiId(busiId);
	}

	public void setErrorDesc(String errorDesc) {
		frameTbnErrorInfo.setErrorDesc(errorDesc);
	}

	public void setErrorDescParticular(String errorDescParticular) {
		frameTbnErrorInfo.setErrorDescParticular(errorDescParticular);
	}

	public void setErrorId(String errorId) {
		frameTbnErrorInfo.setErrorId(errorId);
	}

	public void setErrorSourceName(String errorSourceName) {
		frameTbnErrorInfo.setErrorSourceName(errorSourceName);
	}

	public void setErrorSourcePath(String errorSourcePath) {
		frameTbnErrorInfo.setErrorSourcePath(errorSourcePath);
	}

	public void setErrorTime(Date errorTime) {
		frameTbnErrorInfo.setErrorTime(errorTime);
	}

	public void setId(Integer id) {
		frameTbnErrorInfo.setId(id);
	}

	public void setLatnId(String latnId) {
		frameTbnErrorInfo.setLatnId(latnId);
	}

	public void setState(String state) {
		frameTbnErrorInfo.setState(state);
	}

	public void setTransactDesc(String transactDesc) {
		frameTbnErrorInfo.setTransactDesc(transactDesc);
	}

	public void setTransactHandler(String transactHandler) {
		frameTbnErrorInfo.setTransactHandler(transactHandler);
	}

	public void setTransactTime(Date transactTime) {
		frameTbnErrorInfo.setTransactTime(transactTime);
	}
}
