/*
 * Keeps MonitorCache's shared list holding the interface calls that have started but not yet
 * finished. beforeExecute builds an InterfaceMonitorDAO with the area code, service name, display
 * name and start time, adds it to the list, and also stores it in the event's logs. afterExecute,
 * and excetionExecute through it, look the DAO up there to remove it from both places. toString
 * dumps class loaders and the list for diagnosis.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.plugins.event.MonitorCache;
import com.telsanex.common.util.DateUtil;

import java.lang.reflect.Field;

public class MonitorEventNew extends AbstractEvent {
	private static final long serialVersionUID = 1L;
	
	public void beforeExecute(EventEntity e) {
		InterfaceMonitorDAO dao = new InterfaceMonitorDAO();
		dao.setAreaCode(e.getAs().getCAreaCode());
		dao.setInterfaceKey(e.getAs().getServiceName());
		dao.setName(e.getAs().getServicedisPlayname());
		dao.setStarTime(DateUtil.currentTime("yyyy-MM-dd HH:mm:ss"));
		// Keyed by this instance's hash code, which is the key afterExecute uses to find the same
		// DAO again.
		e.getEventLogs().put(String.valueOf(this.hashCode()), dao);
		MonitorCache.getInterfaceMontorList().add(dao);
	}

	public void afterExecute(EventEntity e) {
		MonitorCache.getInterfaceMontorList().remove(e.getEventLogs().get(String.valueOf(this.hashCode())));
		e.getEventLogs().remove(String.valueOf(this.hashCode()));
	}
	
	public void excetionExecute(EventEntity e) {
		afterExecute(e);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		try{
			sb.append("\n\n      MonitorCache.classLoader="+MonitorCache.class.getClassLoader());
			sb.append("\n      ParentClassLoader="+MonitorCache.class.getClassLoader().getParent());
			sb.append("\n      SystemClassLoader="+ClassLoader.getSystemClassLoader());
			// getField finds only public fields. A miss throws into the catch below, which appends
			// the stack trace instead.
			Field field = MonitorCache.class.getField("interfaceMontorList");
			if(field != null){
				sb.append("\n       "+field.getName());
				sb.append("=").append(field.get(null));
			}
		}catch(Throwable e){
		    Throwable e1 = e;
		    StackTraceElement[] es = e1.getStackTrace();
		    if(es != null){
		    	for(int i =0;i<es.length;i++){
		    		sb.append("   ").append(es[i]).append("\n");
		    	}
		    }
	    }
	    // This is a separate try, so the size is still reported when the first block failed.
	    try{
	    	sb.append("monitorSize=").append(MonitorCache.getInterfaceMontorList().size());
	    }catch(Throwable e){
	    	Throwable e1 = e;
	    	StackTraceElement[] es = e1.getStackTrace();
	    	sb.append("\n").append("monitorSize error ").append(e.getMessage()).append("\n");
		    if(es != null){
		    	for(int i =0;i<es.length;i++){
		    		sb.append("   ").append(es[i]).append("\n");
		    	}
		    }
	    }
	    return sb.toString();
	}
}
