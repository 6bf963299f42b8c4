// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): byte conversions.
package com.huawei.smproxy.util;

public class TypeConvert {

	/** The text of b from offset up to the first zero byte (or the end). */
	public static String byte2String(byte[] b, int offset) {
		int end = offset;
		while (end < b.length && b[end] != 0) {
			end++;
		}
		return new String(b, offset, end - offset);
	}
}
