/*
 * Turns any object into a string for logs: null gives "null", a byte array is decoded with the
 * platform charset, and an object array is shown as a list.
 */
package com.telsanex.common.frame.beans;

import java.util.Arrays;

public class BeanHepler {

	/**
	 * 转成字符串用于日志; 不读取流, 流对象只输出其 toString()
	 */
	public static String toString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof byte[])
			return new String((byte[]) o);
		if (o instanceof Object[])
			return Arrays.asList((Object[]) o).toString();
		return o.toString();
	}
}
