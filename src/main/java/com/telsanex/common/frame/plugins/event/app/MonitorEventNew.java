/*
 * Tracks calls in progress in MonitorCache's app list: beforeExecute builds an AppMonitorDAO from
 * app key, area code, class, name and start time, stores it in eventLogs under this listener's
 * hashCode and adds it to the shared list; afterExecute and excetionExecute remove it from both.
 * So an entry stays in the list from start until completion is handled. Unlike MonitorEvent,
 * nothing is caught or passed to handlerException.
 */
package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.frame.plugins.event.MonitorCache;
import com.telsanex.common.util.DateUtil;

import java.lang.reflect.Field;

/**
 * 新的监控事件，
 */
public class MonitorEventNew extends AbstractEvent {

	private static final long serialVersionUID = 1L;

	@Override
	public void beforeExecute(EventEntity e) {
		AppMonitorDAO dao = new AppMonitorDAO();
		dao.setAppKey(e.getInputInfo().getAppKey());
		// "0000" is used only when there is no client info; otherwise the client's area code is
		// taken as is, even if null or empty.
		String areaCode = "0000";
		if (e.getInputInfo().getClientInfo() != null) {
			areaCode = e.getInputInfo().getClientInfo().getAreaCode();
		}
		dao.setAreaCode(areaCode);
		dao.setClassName(e.getImpClassName());
		dao.setName(e.getInputInfo().getAppConfig().getName());
		dao.setStarTime(DateUtil.currentTime("yyyy-MM-dd HH:mm:ss"));
		e.getEventLogs().put(String.valueOf(this.hashCode()), dao);
		MonitorCache.getAppMontorList().add(dao);
	}

	@Override
	public void afterExecute(EventEntity e) {

		// The list entry must go before the key is dropped, since the stored DAO is the only
		// handle to it.
		MonitorCache.getAppMontorList().remove((e.getEventLogs().get(String.valueOf(this.hashCode()))));
		e.getEventLogs().remove(String.valueOf(this.hashCode()));

	}

	@Override
	public void excetionExecute(EventEntity e)  {
		afterExecute(e);
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		// Each block catches its own errors and appends stack frames, so a failure in the first
		// still lets the list size be printed and toString never throws from these.
		try {
			sb.append("\n      MonitorCache.classLoader=").append(MonitorCache.class.getClassLoader());
			sb.append("\n      ParentClassLoader=").append(MonitorCache.class.getClassLoader().getParent());
			sb.append("\n      SystemClassLoader=").append(ClassLoader.getSystemClassLoader());
			
			Field  field   =  MonitorCache.class.getField("appMontorList");
			if(field!=null){
				sb.append("\n       ").append(field.getName());
				sb.append("=").append(field.get(null));
			}
		} catch (Throwable e) {
			StackTraceElement[] es = e.getStackTrace();
			if (es != null) {
				for (int i = 0; i < es.length; i++) {
					sb.append("   ").append(es[i]).append("\n");
				}
			}
		}
		try {
			sb.append("monitorSize=").append(MonitorCache.getAppMontorList().size());
		} catch (Throwable e) {
			StackTraceElement[] es = e.getStackTrace();
			sb.append("\n").append("monitorSize error ").append(e.getMessage()).append("\n");
			if (es != null) {
				for (int i = 0; i < es.length; i++) {
					sb.append("   ").append(es[i]).append("\n");
				}
			}
		}
		return sb.toString();
	}

}
