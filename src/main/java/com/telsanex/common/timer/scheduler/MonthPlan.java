/*
 * Fires on chosen days of the month at a chosen time, from a limit string such as "6 01:30,31
 * 03:40". Parsing records each day in a sorted array and each moment as a slot keyed by its day
 * number; nextTime looks for a later slot today, otherwise steps day by day to the next listed
 * date and takes that day's earliest slot, setting hour, minute and second from it.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MonthPlan extends AbstractTimePlan {
	/**
	 * 3 8:30 规定每月的天数
	 */
	private int[] monthdays;

	@Override
	public void init(Map config) {
		if (getName() == null) {
			setName("周月定时器");
		}
		this.calendar.setTime(new Date());
		TimeDetailMap = new HashMap();
	}

	public void initLimintInfo(String limitStr) throws UnSuitableLimitException {
		if (limitStr == null || limitStr.length() == 0) {
			return;
		}
		String temp[] = limitStr.split(",");
		monthdays = new int[temp.length];
		int i = 0;
		try {
			for (; i < temp.length; i++) {				
				// Each entry is a day, optionally followed by one space and "h[:m[:s]]"; "31
				// 03:40" means day 31 at 3:40, and a bare day sets no time fields.
				String TimeS[] = temp[i].split(" ");
				TimeInfo ti = new TimeInfo();
				if (TimeS.length >= 1) {
					ti.dayOfMonth = Integer.parseInt(TimeS[0]);
					monthdays[i] = ti.dayOfMonth;					
					if (TimeS.length == 2) {
						setHourInfo(ti, TimeS[1]);
					}					
				}	
				
					putSlot(String.valueOf(monthdays[i]), ti);
				
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new UnSuitableLimitException(
					"你得显示时间信息配置格式不对,正确格式必须为整数并用都好隔开 如 1 1:30,2,5 4:20:20");
		}

		// binarySearch in nextTime depends on this order, and validLimitInfo checks only the
		// largest day.
		Arrays.sort(monthdays);
		this.validLimitInfo(monthdays);
	}

	public String getTimePlanString() {
		return this.getName()+",limitInfo="+this.getLimitInfo();

	}

	public boolean haveNext() {
		return true;
	}

	public Date nextTime() {
		// With "6 01:30,31 03:40" on day 6 at 02:00, no slot on day 6 is later, so the loop adds
		// days until the date is 31; in a month with fewer days, 31 never matches and the loop
		// runs on into the next month.
		TimeInfo ahead = slotAfter(String.valueOf(this.calendar.get(Calendar.DATE)), secondOfDay());
		if (ahead == null) {
			do {
				this.calendar.add(Calendar.DATE, 1);

			} while (Arrays.binarySearch(monthdays, this.calendar
					.get(Calendar.DATE)) < 0);
		}
		String dayOfmonth = String
				.valueOf(this.calendar.get(Calendar.DATE));

		TimeInfo ti = ahead != null ? ahead : slotAfter(dayOfmonth, -1);

		// Setting all three fields replaces whatever time the cursor carried after stepping by
		// days.
		this.calendar.set(Calendar.HOUR_OF_DAY, ti.hourOfDay);
		this.calendar.set(Calendar.MINUTE, ti.minOfHour);
		this.calendar.set(Calendar.SECOND, ti.secOfMin);
		currentTime = this.calendar.getTime();
		return currentTime;
	}

	private void validLimitInfo(int[] limitInfo)
			throws UnSuitableLimitException {
		if (limitInfo[limitInfo.length - 1] > 31) {
			throw new UnSuitableLimitException("周定时器配置得天数不能大于31");
		}
	}

	public static void main(String[] args) {
		MonthPlan test = new MonthPlan();
		test.init(null);
		try {
			test.setLimitInfo("6 01:30,31 03:40");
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
