/*
 * Wraps a row map so get can find a key given in another case; every other Map method passes
 * straight to the wrapped map. On a miss, get checks the shared alias cache, then the upper-cased
 * string key, recording the alias, e.g. get("name") with stored key NAME returns its value and
 * caches name→NAME. clear also empties the cache shared with other maps.
 */
package com.telsanex.common.page.app;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class OracleMap   implements Map {
     Map orgin;
     
     /**
      * A live view of the wrapped map's keys, so later puts are seen by get.
      */
     Set ketSet;
     
     Map mapedkey;
	public OracleMap(Map orgin,Map mapedkey){
		this.orgin=orgin;
		ketSet=orgin.keySet();
		this.mapedkey=mapedkey;
	}

	public void clear() {
		orgin.clear();
		mapedkey.clear();
		ketSet=null;
	}

	public boolean containsKey(Object key) {
		return orgin.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return orgin.containsValue(value);
	}

	public Set entrySet() {
		return orgin.entrySet();
	}

	public boolean equals(Object o) {
		return orgin.equals(o);
	}

	public Object get(Object key) {
		if(key==null)
			return null;
		if(ketSet.contains(key))
			return orgin.get(key);
		if(mapedkey.containsKey(key))
			return orgin.get(mapedkey.get(key));
		
		if(key instanceof String){
			String keym=((String)key).toUpperCase();
			if(ketSet.contains(keym)){
				mapedkey.put(key,keym);
				return orgin.get(keym);
			}
				
		}
		return null;
	}

	

	public int hashCode() {
		return orgin.hashCode();
	}

	public boolean isEmpty() {
		return orgin.isEmpty();
	}

	public Set keySet() {
		return orgin.keySet();
	}

	public Object put(Object key, Object value) {
		return orgin.put(key,value);
	}

	public void putAll(Map t) {
		orgin.putAll(t);
	}

	public Object remove(Object key) {
		return orgin.remove(key);
	}

	public int size() {
		return orgin.size();
	}

	public Collection values() {
		return orgin.values();
	}

}
