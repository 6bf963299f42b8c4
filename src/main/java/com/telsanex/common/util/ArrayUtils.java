/*
 * Static array helper; the private constructor prevents instances.
 */
package com.telsanex.common.util;

import java.util.Arrays;

public class ArrayUtils {
	// Constructor Security
	private ArrayUtils() {
	}

	public static boolean contains(Object[] array, Object value) {
		return Arrays.asList(array).contains(value);
	}
}
