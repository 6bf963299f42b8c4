/*
 * Checks whether a string is a whole decimal integer, either optionally signed or unsigned only;
 * null never matches.
 */
package com.telsanex.common.util;

import java.util.regex.Pattern;

public class StrPattern {

	private static final Pattern INTEGER = Pattern.compile("-?\\d+");

	private static final Pattern UP_OR_EQ_0_INTEGER = Pattern.compile("\\d+");

	public static boolean isInteger(String s) {
		// matches() needs the whole string to fit, so " 12" and "12a" fail. There is no length
		// limit, so "99999999999" passes even though it exceeds int.
		return s != null && INTEGER.matcher(s).matches();
	}

	/**
	 * 大于等于0的整数
	 */
	public static boolean isUpOrEq0Integer(String s) {
		return s != null && UP_OR_EQ_0_INTEGER.matcher(s).matches();
	}
}
