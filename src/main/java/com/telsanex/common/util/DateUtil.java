/*
 * Converts between dates and strings with fixed patterns, creating a new SimpleDateFormat on each
 * call. Parsing returns null on blank or unparsable input, and formatting returns an empty string
 * for a null date.
 */
package com.telsanex.common.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与字符串的转换, 转换失败返回 null
 */
public class DateUtil {

	public static final String PATTERN_10 = "yyyy-MM-dd";

	public static final String PATTERN_19 = "yyyy-MM-dd HH:mm:ss";

	/**
	 * @param pattern 为 null 时按 yyyy-MM-dd HH:mm:ss
	 * @return date 为 null 时返回 ""
	 */
	public static String convertDateToString(Date date, String pattern) {
		if (date == null)
			return "";
		// A new formatter is created each time because SimpleDateFormat keeps mutable state and is
		// not safe to share across threads.
		return new SimpleDateFormat(pattern == null ? PATTERN_19 : pattern).format(date);
	}

	public static String convertDateToView10String(Date date) {
		return convertDateToString(date, PATTERN_10);
	}

	public static String convertDateToView19String(Date date) {
		return convertDateToString(date, PATTERN_19);
	}

	/**
	 * 可以是 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd
	 */
	public static Date convertStringToDate(String date) {
		// The full pattern is tried first: a date-only string fails it and falls through to
		// yyyy-MM-dd. A string with a time keeps its time, because the shorter pattern is never
		// reached.
		Date d = convertStringToDate(date, PATTERN_19);
		return d != null ? d : convertStringToDate(date, PATTERN_10);
	}

	public static Date convertStringToDate(String date, String pattern) {
		if (date == null || date.trim().length() == 0)
			return null;
		try {
			// Input is trimmed; parse accepts trailing text after a match, and the default lenient
			// formatter rolls an out-of-range field such as month 13 over instead of failing.
			return new SimpleDateFormat(pattern).parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static Timestamp convertStringToQuerySqlTimeStamp(String date) {
		Date d = convertStringToDate(date);
		return d == null ? null : new Timestamp(d.getTime());
	}

	public static Timestamp currentTime() {
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * A null pattern gives yyyy-MM-dd HH:mm:ss through convertDateToString.
	 */
	public static String currentTime(String pattern) {
		return convertDateToString(new Date(), pattern);
	}

	public static Timestamp currentTimess() {
		return currentTime();
	}

	public static String date_today(String pattern) {
		return currentTime(pattern);
	}
}
