/*
 * Two text helpers: one flattens an exception's message and stack frames into a string, the other
 * pads each dotted group of an IPv4 address to three digits.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;

public abstract class CommonUtil {

	/**
	 * Returns an empty string for null; otherwise the message followed by one line per stack
	 * frame.
	 */
	public static String getExcetiondetailMessage(Throwable e) {
		if (e == null)
			return "";
		StackTraceElement[] es = e.getStackTrace();
		StringBuffer buffer = new StringBuffer(e.getMessage() + "\n");
		for (int i = 0; i < es.length; i++) {
			buffer.append(es[i] + "\n");
		}
		return buffer.toString();
	}

	/**
	 * ip地址转换成12位的数字，不足部分补 0，为了解决a.b.c.d ， a,b,c,d个长度不一的问题。
	 * 
	 * @param ip
	 * @return
	 */
	public final static String convertIpToLong(String ip) throws PosonException {
		int newl = 12;
		char[] convert = new char[newl];
		char[] ips = ip.toCharArray();
		int tmp = 0;
		int ge = 3;
		newl--;
		for (int i = ips.length - 1; i >= 0; i--) {
			if (ips[i] == '.') {
				for (; tmp < ge; tmp++) {
					convert[newl--] = '0';// 填充
				}
				// 填充完毕
				tmp = 0;
			} else// 判断是否是数字。
			if ((ips[i] >= '0' && ips[i] <= '9')) {
				convert[newl--] = ips[i];
				tmp++;
				continue;
			} else {
				throw new ASException("", "不合法的ip地址:" + ip);
			}

		}
		for (; tmp < ge; tmp++) {
			convert[newl--] = '0';// 填充 最后一个地址.
		}
		// Slots left unfilled at the front mean too few groups. For example, 1.2.3 stops with newl
		// at 2 and is rejected.
		if (newl > 0) {
			throw new ASException("", "不合法的ip地址:" + ip);
		}
		return new String(convert);

	}

	public static void main(String[] args) {
		try {
			System.out.println(convertIpToLong("2a2.132.2.02"));
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}

}
