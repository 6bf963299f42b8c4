/*
 * An immutable pair of a class and a possibly null value; the class is kept separately because a
 * null value carries no type of its own.
 */
package com.telsanex.common.util.jdbc.paras;

/**
 * 带类型的绑定参数：值可以为空，绑定时按 oClass 取 hibernate 类型
 */
public class NullHandlerType {

	private Class oClass;
	private Object oValue;

	public NullHandlerType(Class oClass, Object oValue) {
		this.oClass = oClass;
		this.oValue = oValue;
	}

	public Class getOClass() {
		return oClass;
	}

	public Object getOValue() {
		return oValue;
	}
}
