/*
 * Wraps a configuration map so that ordinary callers can read it but not change it. Reads go to
 * the wrapped map. put and remove only log a warning and return null. putByFrame and removeByFrame
 * change the wrapped map and log the change. The inherited HashMap storage is never used.
 */
package com.telsanex.common.frame.config.proxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 把初始化Map封装成全局初始化配置对象
 * <p/>
 */
public class CfgMap extends HashMap implements Map {
	private Logger log = Logger.getLogger(CfgMap.class);

	private Map proxy;
	public CfgMap(Map proxy)
	{
		this.proxy = proxy;
	}
	
	/**
	 * Only logs a warning, so the wrapped map keeps all its entries.
	 */
	public void clear() {
		log.warn("静态配置信息不允许使用 clear() 方法");
	}

	public boolean containsKey(Object key) {
		return proxy.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return proxy.containsValue(value);
	}

	public Set entrySet() {
		return proxy.entrySet();
	}

	public boolean equals(Object o) {
		return proxy.equals(o);
	}

	public Object get(Object key) {
		return proxy.get(key);
	}

	public int hashCode() {
		return proxy.hashCode();
	}

	public boolean isEmpty() {
		return proxy.isEmpty();
	}

	public Set keySet() {
		return proxy.keySet();
	}

	public Object put(Object key, Object value) {
		log.warn("静态配置信息不允许修改:[key="+key+"],[value="+value+"]");
		return null;
	}
	public Object putByFrame(Object key, Object value) {
		log.warn("静态配置信息被修改:[key="+key+"],[value="+value+"]");
		return proxy.put(key, value);
	}
	/**
	 * Passes straight to the wrapped map with no warning, unlike put.
	 */
	public void putAll(Map map) {
		proxy.putAll(map);
	}

	public Object remove(Object key) {
		log.warn("静态配置信息不允许删除:[key="+key+"]");
		return null;
	}
	public Object removeByFrame(Object key) {
		log.warn("静态配置信息被删除:[key="+key+"],[value="+proxy.get(key)+"]");
		return proxy.remove(key);
	}

	public int size() {
		// Returns 0 when the wrapper was built with a null map.
		return proxy == null?0:proxy.size()  ;
	}

	public Collection values() {
		return proxy.values();
	}

}
