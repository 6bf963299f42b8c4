/*
 * Null-tolerant string helpers for defaulting, emptiness checks, number parsing, Clob reading and
 * array membership, mostly delegating to Commons Lang.
 */
package com.telsanex.common.util2;

import com.telsanex.common.util.ArrayUtils;

import java.sql.Clob;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * null 转成 ""
	 */
	public static String handleNULL(String s) {
		return s == null ? "" : s;
	}

	/**
	 * null 转成 "", 其他对象取 toString()
	 */
	public static String handleNULL(Object o) {
		return o == null ? "" : o.toString();
	}

	/**
	 * s 为 null 或 "" 时返回默认值
	 */
	public static String handleNULL(String s, String defaultValue) {
		// Unlike the one-argument versions, this also replaces an empty string, e.g.
		// handleNULL("", "0") gives "0".
		return isEmpty(s) ? defaultValue : s;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 转换失败返回 0
	 */
	public static int strToInt(String s) {
		// Trimming lets " 42 " parse as 42; text that NumberUtils cannot parse, including values
		// beyond int range, gives 0.
		return NumberUtils.toInt(s == null ? null : s.trim());
	}

	/**
	 * 转换失败返回 0
	 */
	public static long strToLong(String s) {
		return NumberUtils.toLong(s == null ? null : s.trim());
	}

	public static String getClob(Clob clob) throws SQLException {
		if (clob == null)
			return null;
		// Clob positions start at 1, and the length is cast to int so the whole content is read in
		// one call.
		return clob.getSubString(1, (int) clob.length());
	}

	public static boolean containsValue(String[] values, String value) {
		return values != null && ArrayUtils.contains(values, value);
	}

	/**
	 * 非空且全为数字
	 */
	public static boolean isNumeric(String s) {
		// StringUtils.isNumeric accepts "", so the emptiness check is what rejects it; signs and
		// decimal points fail.
		return !isEmpty(s) && StringUtils.isNumeric(s);
	}
}
