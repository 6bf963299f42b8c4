/*
 * Computes the MD5 digest of text encoded in a given charset and returns it as fixed-width hex.
 */
package com.telsanex.common.util.security;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {

	/**
	 * @return text 按 charset 编码后的MD5摘要, 32位小写十六进制
	 */
	public static String MD5(String text, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(charset));
			// Signum 1 makes BigInteger read the 16 digest bytes as unsigned. %032x left-pads with
			// zeros, so leading zero bytes still give 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// Any failure, such as an unknown charset name, is rethrown unchecked, carrying only
			// the cause's text.
			throw new IllegalArgumentException(e.toString());
		}
	}
}
