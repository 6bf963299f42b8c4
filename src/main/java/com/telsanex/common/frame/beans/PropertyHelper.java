/*
 * Holds a static table that maps Java class names to the type name "string", plus a helper that
 * turns any value into an Object array.
 */
package com.telsanex.common.frame.beans;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PropertyHelper {
	public static final HashMap ppMapping = new HashMap();

	static {
		ppMapping.put("java.lang.String", "string");
		ppMapping.put("java.lang.Integer", "string");
		ppMapping.put("java.lang.Char", "string");
		ppMapping.put("java.lang.Boolean", "string");
		ppMapping.put("java.util.Date", "string");
	}

	/**
	 * Null gives null and arrays come back as they are; lists and maps are copied into a new
	 * array, maps by their values in iteration order, and any other object becomes a one-element
	 * array.
	 */
	public static final Object[] convert(Object o) {
		if (o == null) {
			return null;
		} else if (o.getClass().isArray()) {
			// An array of primitives, such as int[], fails this cast with ClassCastException.
			return (Object[]) o;
		} else if (o instanceof List) {
			List l = (List) o;
			Object[] r = new Object[l.size()];
			l.toArray(r);
			return r;
		} else if (o instanceof Map) {
			Map l = (Map) o;
			Object[] r = new Object[l.size()];
			l.values().toArray(r);
			return r;
		}
		return new Object[] { o };
	}
}
