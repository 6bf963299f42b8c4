/*
 * Fires every minute at configured seconds. Entries are plain comma-separated integers with no
 * colon parts. init must run first to create the map, and nextTime walks the shared cursor one
 * second at a time.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MinPlan extends AbstractTimePlan {
	private int secs[];

	@Override
	public void init(Map config) {
		if (getName() == null) {
			setName("分钟定时器");
		}
		this.calendar.setTime(new Date());
		TimeDetailMap = new HashMap();
	}

	public void initLimintInfo(String limitStr) throws UnSuitableLimitException {
		if (limitStr == null || limitStr.length() == 0) {
			return;
		}
		String temp[] = limitStr.split(",");
		secs = new int[temp.length];
		int i = 0;
		try {
			for (; i < temp.length; i++) {				
				// A value containing a colon or space fails parseInt and is reported as
				// UnSuitableLimitException.
				secs[i] = Integer.parseInt(temp[i]);					
				TimeInfo ti = new TimeInfo();
				ti.secOfMin = secs[i];					
				TimeDetailMap.put(String.valueOf(secs[i]), ti);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw new UnSuitableLimitException(
					"你得显示时间信息配置格式不对,正确格式必须为整数并用都好隔开 如 30,20,10");
		}

		Arrays.sort(secs);
		this.validLimitInfo(secs);

	}

	public String getTimePlanString() {
		return this.getName()+",limitInfo="+this.getLimitInfo();
	}

	public boolean haveNext() {
		return true;
	}

	public Date nextTime() {
		// The cursor always moves at least one second, so a cursor already on a listed second
		// yields the next one. With "30,33,35,40", 12:00:31 gives 12:00:33 and 12:00:40 wraps to
		// 12:01:30.
		do {
			this.calendar.add(Calendar.SECOND, 1);
		} while (Arrays.binarySearch(secs, this.calendar.get(Calendar.SECOND)) < 0);
		String min = String.valueOf(this.calendar.get(Calendar.SECOND));

		TimeInfo ti = (TimeInfo) TimeDetailMap.get(min);
		// The looked-up second equals the one just reached, so this set leaves the time unchanged.
		this.calendar.set(Calendar.SECOND, ti.secOfMin);
		currentTime = this.calendar.getTime();
		return currentTime;
	}

	private void validLimitInfo(int[] limitInfo)
			throws UnSuitableLimitException {
		if (limitInfo[limitInfo.length - 1] > 60) {
			throw new UnSuitableLimitException("分定时器配置得秒钟数时数不能大于60");
		}
	}

	public static void main(String[] args) {
		MinPlan test = new MinPlan();
		test.init(null);
		try {
			test.setLimitInfo("30,33,35,40");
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
