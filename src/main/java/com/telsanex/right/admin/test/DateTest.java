/*
 * Strips the dashes from a fixed date-pattern string and prints the result.
 */
package com.telsanex.right.admin.test;

import java.text.DateFormat;

public class DateTest {
	public static void main(String[] args) {
		DateFormat df=DateFormat.getInstance();
		String test="123456789";
		String testTime="YYYY-MM-DD";
		
		// Offsets 0-4, 5-7 and 8-10 pick "YYYY", "MM" and "DD", so this prints YYYYMMDD.
		System.out.println(testTime.substring(0,4)+testTime.substring(5,7)+testTime.substring(8,10));
	}
}
