/*
 * Fires at configured minutes and seconds within every hour, from a limit string such as
 * "30:30,45". Parsing records each minute in a sorted array and each moment as a slot keyed by its
 * minute; nextTime looks for a later slot under the current minute, otherwise steps minute by
 * minute to the next listed one and takes its earliest slot, carrying into the next hour when
 * needed.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HourPlan extends AbstractTimePlan {
	/**
	 * 30:30 规定分钟数
	 */
	private int mins[];

	@Override
	public void init(Map config) {
		if (getName() == null) {
			setName("小时定时器");
		}
		this.calendar.setTime(new Date());
		TimeDetailMap = new HashMap();
	}

	public void initLimintInfo(String limitStr) throws UnSuitableLimitException {
		if (limitStr == null || limitStr.length() == 0) {
			return;
		}
		String temp[] = limitStr.split(",");
		mins = new int[temp.length];
		int i = 0;
		try {
			for (; i < temp.length; i++) {				
				String TimeInfo1[] = temp[i].split(":");				
				mins[i] = Integer.parseInt(TimeInfo1[0]);
				TimeInfo ti = new TimeInfo();
				ti.minOfHour = mins[i];
				if (TimeInfo1.length > 1) {
					ti.secOfMin = Integer.parseInt(TimeInfo1[1]);
				}
				// Here the part after the colon is the second, so "30:30" means minute 30, second
				// 30, and "45" means minute 45 with no second set.
				putSlot(String.valueOf(mins[i]), ti);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();			
			throw new UnSuitableLimitException(
					"你得显示时间信息配置格式不对,正确格式必须为整数并用都好隔开 如 1:30,2,3:20,4:20:20");
		}

		// The sort is needed for the binarySearch in nextTime and for the single last-element
		// check in validLimitInfo.
		Arrays.sort(mins);
		this.validLimitInfo(mins);

	}

	public String getTimePlanString() {		
		return this.getName()+",limitInfo="+this.getLimitInfo();
	}

	public boolean haveNext() {
		return true;
	}

	public Date nextTime() {
		// With "30:30,45" at 10:20:00 there is no slot under minute 20, so the loop moves to
		// minute 30 and that minute's earliest slot gives 10:30:30.
		TimeInfo cur = slotAfter(String.valueOf(this.calendar.get(Calendar.MINUTE)), this.calendar.get(Calendar.MINUTE) * 60
				+ this.calendar.get(Calendar.SECOND));
		if (cur == null) {
			do {
				this.calendar.add(Calendar.MINUTE, 1);
			} while (Arrays
					.binarySearch(mins, this.calendar.get(Calendar.MINUTE)) < 0);
		}
		String hour = String.valueOf(this.calendar.get(Calendar.MINUTE));

		TimeInfo ti = cur != null ? cur : slotAfter(hour, -1);
		// Only the second is set; hour and minute already come from the cursor.
		this.calendar.set(Calendar.SECOND, ti.secOfMin);
		currentTime = this.calendar.getTime();
		return currentTime;
	}

	private void validLimitInfo(int[] limitInfo)
			throws UnSuitableLimitException {
		if (limitInfo[limitInfo.length - 1] > 60) {
			throw new UnSuitableLimitException("小时定时器配置得分钟数不能大于60");
		}
	}

	public static void main(String[] args) {
		HourPlan test = new HourPlan();
		test.init(null);
		try {
			test.setLimitInfo("30:30,45");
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
