/*
 * Request state for one visitor: client IP, current URL and query string, visit time, area code,
 * session id, session start and end times, and a fixed-size array of earlier URLs with their dwell
 * times. The history array's length comes from Environment.max_temp_track_url when the bean is
 * built. index, trackRank and the history slots have no setters here, so they can only be changed
 * directly through the protected or package-private fields.
 */
package com.telsanex.common.user1.track;

import java.io.Serializable;

/**
 * 单个访问的请求信息
 * 
 */
public class TrackBean {
	protected String reqIp;//用户请求IP
	protected String currentVisitUrl;//当前访问的url
	protected String cuurentVisitQueryString;//当前访问的url query string
	protected long currentVisitTime;//当前访问的时间
	protected  int index = 0;//数组索引
	protected  String userAreaCode;//用户区域率
	protected  String sessionId;//用户的会话id
	protected  String startTime;//用户会话起始时间
	protected  String endTime;//用户的会话结束时间
	/**
	 * Starts at Environment.track_ip, which is 1.
	 */
	protected  int trackRank = Environment.track_ip;//track级别
	
	/**
	 * The length is fixed on creation and every slot starts as null, so code reading
	 * getTrackHistory must skip empty slots.
	 */
	TrackhistoryBean[] trackHistory =new TrackhistoryBean[Environment.max_temp_track_url];//该访问请求的历史url记录
	/**
	 * Non-static inner class: each entry belongs to one enclosing TrackBean and has to be created
	 * through it, as in bean.new TrackhistoryBean(). Its fields have getters only.
	 */
	public class TrackhistoryBean implements Serializable{
		
		String url;//url
		String cuurentVisitQueryString;//query string
		long stainTime;//url停留时间
		public long getStainTime() {
			return stainTime;
		}
		public String getUrl() {
			return url;
		}
		public String getCuurentVisitQueryString() {
			return cuurentVisitQueryString;
		}
	}

	

	public long getCurrentVisitTime() {
		return currentVisitTime;
	}
	public String getCurrentVisitUrl() {
		return currentVisitUrl;
	}
	public String getCuurentVisitQueryString() {
		return cuurentVisitQueryString;
	}
	public int getIndex() {
		return index;
	}

	public String getReqIp() {
		return reqIp;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * Returns the bean's own array rather than a copy, so writes through the result change this
	 * bean.
	 */
	public TrackhistoryBean[] getTrackHistory() {
		return trackHistory;
	}
	public int getTrackRank() {
		return trackRank;
	}
	public String getUserAreaCode() {
		return userAreaCode;
	}




	public String getEndTime() {
		return endTime;
	}

	
	public String getSessionId() {
		return sessionId;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setReqIp(String reqIp) {
		this.reqIp = reqIp;
	}
	public void setCurrentVisitTime(long currentVisitTime) {
		this.currentVisitTime = currentVisitTime;
	}
	public void setCurrentVisitUrl(String currentVisitUrl) {
		this.currentVisitUrl = currentVisitUrl;
	}
	public void setCuurentVisitQueryString(String cuurentVisitQueryString) {
		this.cuurentVisitQueryString = cuurentVisitQueryString;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUserAreaCode(String userAreaCode) {
		this.userAreaCode = userAreaCode;
	}

}
