/*
 * Holds one parsed slot; unset parts stay 0.
 */
package com.telsanex.common.timer.scheduler;

class TimeInfo {
	int MonthOfYear;
	int weekOfYear;
	int dayOfMonth;
	int dayOfWeek;
	int hourOfDay;
	int minOfHour;
	int secOfMin;
}
