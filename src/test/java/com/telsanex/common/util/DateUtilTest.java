/*
 * Checks DateUtil's conversions between strings and dates. The two-pattern parser must give null
 * for null, empty, unparsable or pattern-mismatched input, and the SQL timestamp converter must
 * handle the same cases. On the formatting side, null dates give empty text, a null pattern falls
 * back to the full date-time one, and a formatted date parses back to the same date. Expected
 * values are built with the local date helper in the default time zone.
 */
package com.telsanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	/**
	 * Converts a 1-based month to Calendar's 0-based one; clear first zeroes the milliseconds so
	 * results compare exactly.
	 */
	private static Date date(int y, int m, int d, int h, int mi, int s) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d, h, mi, s);
		return c.getTime();
	}

	@Test
	public void stringToDateTakesBothPatternsAndGivesNullForEmptyOrBadInput() {
		assertEquals(date(2008, 4, 7, 0, 0, 0), DateUtil.convertStringToDate("2008-04-07"));
		assertEquals(date(2008, 4, 7, 12, 30, 15), DateUtil.convertStringToDate("2008-04-07 12:30:15"));
		assertNull(DateUtil.convertStringToDate(null));
		assertNull(DateUtil.convertStringToDate(""));
		assertNull(DateUtil.convertStringToDate("not a date"));
		// An explicit date-time pattern does not accept a date-only string and yields null.
		assertNull(DateUtil.convertStringToDate("2008-04-07", "yyyy-MM-dd HH:mm:ss"));
		// Compares milliseconds because a Timestamp is never equal to a plain Date under
		// Timestamp.equals.
		assertEquals(date(2008, 4, 7, 12, 30, 15).getTime(),
				DateUtil.convertStringToQuerySqlTimeStamp("2008-04-07 12:30:15").getTime());
		assertNull(DateUtil.convertStringToQuerySqlTimeStamp(""));
	}

	@Test
	public void dateToStringGivesEmptyForNullAndDefaultsTheNullPattern() {
		Date d = date(2008, 4, 7, 12, 30, 15);
		assertEquals("", DateUtil.convertDateToString(null, "yyyy-MM-dd"));
		// A null pattern falls back to yyyy-MM-dd HH:mm:ss.
		assertEquals("2008-04-07 12:30:15", DateUtil.convertDateToString(d, null));
		assertEquals("080407", DateUtil.convertDateToString(d, "yyMMdd"));
		assertEquals("2008-04-07", DateUtil.convertDateToView10String(d));
		// Formatting to the 19-character view and parsing back must give the same instant.
		assertEquals(d, DateUtil.convertStringToDate(DateUtil.convertDateToView19String(d), "yyyy-MM-dd HH:mm:ss"));
	}
}
