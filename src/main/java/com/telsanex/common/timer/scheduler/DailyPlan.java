/*
 * Fires at configured moments within chosen hours of every day, from a limit string such as
 * "6:30,23:59:59". Parsing records each hour in a sorted array and each moment as a slot keyed by
 * its hour; nextTime first looks for a later slot in the current hour, and otherwise steps hour by
 * hour to the next listed hour and takes its earliest slot.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DailyPlan extends AbstractTimePlan {
	/**
	 * 8:30 规定小时数
	 */
	private int hours[];

	@Override
	public void init(Map config) {
		if (getName() == null) {
			setName("天定时器");
		}
		this.calendar.setTime(new Date());
		TimeDetailMap = new HashMap();
	}

	public void initLimintInfo(String limitStr) throws UnSuitableLimitException {
		if (limitStr == null || limitStr.length() == 0) {
			return;
		}
		String temp[] = limitStr.split(",");
		hours = new int[temp.length];
		int i = 0;
		try {
			for (; i < temp.length; i++) {				
				String TimeInfo1[] = temp[i].split(":");
				
					hours[i] = Integer.parseInt(TimeInfo1[0]);					
					TimeInfo ti = new TimeInfo();
					ti.hourOfDay = hours[i];
					if (TimeInfo1.length > 1) {
						ti.minOfHour = Integer.parseInt(TimeInfo1[1]);
					}

					if (TimeInfo1.length > 2) {
						ti.secOfMin = Integer.parseInt(TimeInfo1[2]);
					}

					// Moments are grouped by hour, so "6:30,6:45" gives hour 6 two slots.
					putSlot(String.valueOf(hours[i]), ti);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new UnSuitableLimitException(
					"你得显示时间信息配置格式不对,正确格式必须为整数并用都好隔开 如 1:30,2,3:20,4:20:20");
		}

		// Sorting is required because nextTime runs binarySearch on this array and validLimitInfo
		// checks only the last element.
		Arrays.sort(hours);
		this.validLimitInfo(hours);

	}

	public String getTimePlanString() {
		
		return this.getName()+",limitInfo="+this.getLimitInfo();
	}

	public boolean haveNext() {
		return true;
	}

	public Date nextTime() {
		// With "6:30,23:59:59" at 10:00:00, hour 10 has no slot, so the loop advances to 23:00 and
		// its earliest slot gives 23:59:59; the next call finds nothing after second 86399, steps
		// past midnight to hour 6 and returns 6:30:00 the next day.
		TimeInfo cur = slotAfter(String.valueOf(this.calendar.get(Calendar.HOUR_OF_DAY)), secondOfDay());
		if (cur == null) {
			do {
				this.calendar.add(Calendar.HOUR, 1);
			} while (Arrays.binarySearch(hours,
					this.calendar.get(Calendar.HOUR_OF_DAY)) < 0);
		}
		String hour = String.valueOf(this.calendar.get(Calendar.HOUR_OF_DAY));

		TimeInfo ti = cur != null ? cur : slotAfter(hour, -1);
		// Only minute and second are set; the hour comes either from the loop or from the current
		// hour when a later slot in it was found.
		this.calendar.set(Calendar.MINUTE, ti.minOfHour);
		this.calendar.set(Calendar.SECOND, ti.secOfMin);
		currentTime = this.calendar.getTime();
		return currentTime;
	}

	private void validLimitInfo(int[] limitInfo)
			throws UnSuitableLimitException {
		if (limitInfo[limitInfo.length - 1]>24) {
			throw new UnSuitableLimitException("天定时器配置得小时数不能大于24");
		}
	}

	public static void main(String[] args) {
		DailyPlan test = new DailyPlan();
		test.init(null);
		try {
			test.setLimitInfo("6:30,23:59:59");
			test.setCurrentTime(new Date());
			System.out.println(test.getTimePlanString());
			int i = 0;

			while (++i < 10) {
				 
				
			}
		} catch (UnSuitableLimitException e) {
			e.printStackTrace();
		}
	}

}
