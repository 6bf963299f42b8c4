/*
 * Keeps a separate map of named values for each thread, so request-scoped objects such as the
 * parser, client info, control info and referrer can be reached from anywhere on that thread.
 * Writers create the map the first time they run, and readers return null until then. The typed
 * getters and setters go through setValue and getValue under fixed keys. Both clear methods drop
 * the thread's whole map, not a single key.
 */
package com.telsanex.common.util;

import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.parser.AbstractParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalParam {

	/**
	 * Raw ThreadLocal whose value is either null or a Map from key to value for the current thread
	 * only.
	 */
	final private static ThreadLocal paramThread = new ThreadLocal();

	public final static String CONTROL_INFO = "ControlInfo";
	public final static String CLIENT_INFO = "ClientInfo";
	public final static String RECOMMEND_MAN = "RecommendMan";
	public final static String ABSTRACTPARSER = "AbstractParser";
	public static void setAbstractParser(AbstractParser parser) {
		setValue(ABSTRACTPARSER,parser);
	}
	public static AbstractParser getAbstractParser(){
		return (AbstractParser)getValue(ABSTRACTPARSER);
	}
	public static void clearAbstractParser(){
		paramThread.set(null);
	}
	
	public static void setRecommendMan(String man){
		setValue(RECOMMEND_MAN,man);
	}
	public static Object  getRecommendMan(){
		return getValue(RECOMMEND_MAN);
	}
	
	public static void setClientInfo(ClientInfo client) {
		setValue(CLIENT_INFO,client);
	}
	public static ClientInfo getClientInfo(){
		return (ClientInfo)getValue(CLIENT_INFO);
	}
	public static void setControlInfo(ControlInfo parser) {
		setValue(CONTROL_INFO,parser);
	}
	public static ControlInfo getControlInfo(){
		return (ControlInfo)getValue(CONTROL_INFO);
	}
	/**
	 * Creates and installs the thread's HashMap on the first write, so no setup call is needed. A
	 * later put with the same key overwrites the earlier value.
	 */
	public static void setValue(Object key, Object value) {
		Map map = (Map) paramThread.get();
		if (map == null) {
			map = new HashMap();
			paramThread.set(map);
		}
		map.put(key, value);
	}

	/**
	 * Appends value to a List stored under key, creating the list on first use. If the key already
	 * holds something that is not a List, the cast throws ClassCastException.
	 */
	public static void addList(Object key, Object value) {
		Map map = (Map) paramThread.get();
		if (map == null) {
			map = new HashMap();
			paramThread.set(map);
		}
		List l = (List) map.get(key);
		if (l == null) {
			l = new ArrayList();
			map.put(key, l);
		}
		l.add(value);
	}

	/**
	 * Returns null both when the key is absent and when this thread has never stored anything.
	 */
	public static Object getValue(Object key) {
		Map map = (Map) paramThread.get();
		if (map != null) {
			return map.get(key);
		}
		return null;
	}

	public static void clear() {
		paramThread.set(null);
	}

	/**
	 * Renders each entry as "key:\nvalue\n", so {"A"->1} gives "A:\n1\n". Returns null when the
	 * thread has no map and "" when the map is empty.
	 */
	public static String toStr() {
		Map m = (Map) paramThread.get();
		if (m != null) {
			StringBuffer sb = new StringBuffer();
			Iterator it = m.entrySet().iterator();

			while (it.hasNext()) {
				try {
					Map.Entry e = (Map.Entry) it.next();
					sb.append(e.getKey());
					sb.append(":\n");
					sb.append(e.getValue());
					sb.append("\n");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return sb.toString();
		}
		return null;
	}
}
