/*
 * TreeMap subclass whose get reads from a wrapped map; every other inherited method uses its own
 * entries.
 */
package com.telsanex.tag.util;

import java.util.TreeMap;

public class MapView extends TreeMap{
	TreeMap map;
	
	public MapView(TreeMap map){
		this.map = map;
	}
	
	public Object get(Object key) {
		return map.get(key);
	}
}
