/*
 * Serializable result bean with no properties of its own.
 */
package com.telsanex.common.frame.test;

import java.io.Serializable;

/**
 * 账单接口返回结果的 JavaBean（DefaultRemote.buildJavaBeanResult），
 * 返回结果中没有对应属性的值不复制
 */
public class BillResultBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
