/*
 * Settings shared by the tracking code: queue limits, a sleep interval, the history capacity and
 * the rank codes TrackBean uses. The fields that are not final are public and static, so a change
 * made at runtime applies everywhere at once.
 */
package com.telsanex.common.user1.track;

public class Environment {
	public static int max_queue_max_elements = 10000;
	public static int batch_queue_handler_elements = 2;
	public static int sleep_jiange = 10000;
	public static String web_code = "10";
	/**
	 * Read only when a TrackBean is built, so changing it later affects only beans created
	 * afterwards.
	 */
	public static int max_temp_track_url = 20;
	public static final String track_session_key = "track_session_key";
	public static final int track_ip = 1;//唯一ip
	public static final int track_url = 2;//唯一url
	public static final int track_login = 3;//登陆
	public static final int track_ip_next = 3;//用户ip下页
	public static final int track_ip_pre = 1;//用户ip上页
	public static final int track_url_next = 3;//用户url下页
	public static final int track_login_next = 4;//用户登陆下页
	public static final String logdes = "com.telsanex.Track";
	
}
