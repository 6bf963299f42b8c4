/*
 * Stand-in for the client of the ECSS cache server (com.eshore.ecss.cache.CacheClient), which the interface
 * handler CacheHandler uses to keep interface replies: one in-memory store per cache type, in this JVM.
 */
package com.eshore.ecss.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheClient {

	private static final Map<String, Map<String, Object>> caches = new ConcurrentHashMap<String, Map<String, Object>>();

	private CacheClient() {
	}

	/** the value kept under key in the cache of that type, or null */
	public static Object get(String cacheType, String key) {
		Map<String, Object> cache = caches.get(cacheType);
		return cache == null || key == null ? null : cache.get(key);
	}

	/** keeps value under key in the cache of that type; false when there is nothing to keep */
	public static boolean put(String cacheType, String key, Object value) {
		if (cacheType == null || key == null || value == null)
			return false;
		Map<String, Object> cache = caches.get(cacheType);
		if (cache == null) {
			caches.putIfAbsent(cacheType, new ConcurrentHashMap<String, Object>());
			cache = caches.get(cacheType);
		}
		cache.put(key, value);
		return true;
	}
}
