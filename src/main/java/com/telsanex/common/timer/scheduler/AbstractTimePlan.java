/*
 * Shared base for the plans: one Calendar serves as the schedule cursor, and TimeDetailMap maps
 * each configured unit value, written as a string, to its parsed TimeInfo. setLimitInfo stores the
 * raw string and hands it to the subclass parser. setCurrentTime moves the cursor, and each
 * subclass nextTime advances that same Calendar in place, so consecutive calls chain from the
 * previous result.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public abstract class AbstractTimePlan implements TimePlan {
	 protected final Calendar calendar = Calendar.getInstance();  
	 protected String limitInfo; 
	 protected String name;  
	 protected Date currentTime; 
	 protected Map TimeDetailMap;
	
	public  abstract void initLimintInfo(String limitStr) throws UnSuitableLimitException;
	
	public  abstract void init(Map config);
	
	protected void setHourInfo(TimeInfo ti,String StringTime){
		// Accepts "H", "H:M" or "H:M:S"; omitted parts keep their 0 default and parts past the
		// third are ignored.
		String TimeInfo1[] = StringTime.split(":");
		ti.hourOfDay = Integer.parseInt(TimeInfo1[0]);
		if (TimeInfo1.length > 1) {
			ti.minOfHour = Integer.parseInt(TimeInfo1[1]);
		}

		if (TimeInfo1.length > 2) {
			ti.secOfMin = Integer.parseInt(TimeInfo1[2]);
		}
	}

	public Date getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
		calendar.setTime(currentTime);
	}

	/**
	 * 当天配置的时刻是否还在当前时间之后
	 */
	protected boolean isSlotAhead(TimeInfo today) {
		if (today == null)
			return false;
		// Works on a clone so the cursor is untouched; because after is strict, a slot equal to
		// the cursor, such as 10:15:00 against 10:15:00, returns false.
		Calendar slot = (Calendar) calendar.clone();
		slot.set(Calendar.HOUR_OF_DAY, today.hourOfDay);
		slot.set(Calendar.MINUTE, today.minOfHour);
		slot.set(Calendar.SECOND, today.secOfMin);
		return slot.after(calendar);
	}

	protected Calendar getCalendar() {
		return calendar;
	}

	protected String getName() {
		return name;
	}

	public String getLimitInfo() {
		return limitInfo;
	}
	
	public void setLimitInfo(String limitInfo) throws UnSuitableLimitException {
		this.limitInfo = limitInfo;
		initLimintInfo(limitInfo);
	}

	protected void setName(String name) {
		this.name = name;
	}
	
	
	
	public static void main(String[] args) 
    {  
         
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date(System.currentTimeMillis()));
         calendar.add(Calendar.DATE, 1);
    }  

}
