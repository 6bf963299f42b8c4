package com.telsanex.common.util;

public class Assert {

	/**
	 * object 为 null 时抛出 IllegalArgumentException(message)
	 */
	public static void notNull(Object object, String message) {
		if (object == null)
			throw new IllegalArgumentException(message);
	}
}
