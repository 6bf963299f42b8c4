/*
 * Serializable pair of a result code and its text, each set and read through plain accessors with
 * no checks.
 */
package com.telsanex.common.frame.client.test;

import java.io.Serializable;

/**
 * 应用服务器测试的结果：结果编码（"0" 为正常）及说明
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgCode;
	private String msgContent;

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
