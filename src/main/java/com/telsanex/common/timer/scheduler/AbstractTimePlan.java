/*
 * Keeps the state and slot lookup shared by the plan types: a Calendar used as a moving cursor,
 * the raw limit string, and a map from a period key to the moments configured in it. A subclass
 * init creates the map, then setLimitInfo stores the string and hands it to the subclass parser,
 * which records each moment through putSlot. setCurrentTime positions the cursor, and each
 * subclass nextTime uses slotAfter and secondOfDay to find the next moment and moves the cursor
 * there, so repeated calls walk forward through the schedule.
 */
package com.telsanex.common.timer.scheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractTimePlan implements TimePlan {
	 protected final Calendar calendar = Calendar.getInstance();  
	 protected String limitInfo; 
	 protected String name;  
	 protected Date currentTime; 
	 /**
	  * Maps a period key, the decimal string of an hour, minute or day number, to a TreeMap from
	  * second of day to TimeInfo; it stays null until a subclass init creates it.
	  */
	 protected Map TimeDetailMap;
	
	public  abstract void initLimintInfo(String limitStr) throws UnSuitableLimitException;
	
	public  abstract void init(Map config);
	
	protected void setHourInfo(TimeInfo ti,String StringTime){
		// "8:30" sets hour 8 and minute 30 and leaves seconds untouched; a non-numeric part throws
		// NumberFormatException, which the subclass parsers turn into UnSuitableLimitException.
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
	 * 同一天(小时,分钟)可配置多个时刻, 按时刻的秒数排序保存
	 */
	protected void putSlot(String key, TimeInfo ti) {
		TreeMap slots = (TreeMap) TimeDetailMap.get(key);
		if (slots == null)
			TimeDetailMap.put(key, slots = new TreeMap());
		// For 8:30:15 the key is 8*3600+30*60+15 = 30615; a second TimeInfo with the same moment
		// under the same period replaces the first.
		slots.put(new Integer(ti.hourOfDay * 3600 + ti.minOfHour * 60 + ti.secOfMin), ti);
	}

	/**
	 * 该天(小时,分钟)配置的时刻中秒数在 seconds 之后的最早一个, 没有时为空
	 */
	protected TimeInfo slotAfter(String key, int seconds) {
		TreeMap slots = (TreeMap) TimeDetailMap.get(key);
		// higherEntry is strictly greater, so a slot equal to seconds is skipped; passing -1
		// returns the earliest slot of the period.
		Map.Entry slot = slots == null ? null : slots.higherEntry(new Integer(seconds));
		return slot == null ? null : (TimeInfo) slot.getValue();
	}

	/**
	 * 当前时间是当天的第几秒
	 */
	protected int secondOfDay() {
		return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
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
		// The string is stored before parsing, so it remains even when parsing throws; init must
		// run first because parsing writes into the map it creates.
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
