/*
 * Hands out log numbers from one shared instance. Each call takes the next value of one of two
 * counters under the instance lock and left-pads it with zeros to six digits. It then puts a
 * yyMMdd day stamp and the current system id in front. The interface and app counters run
 * independently, so both series can repeat the same number.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util2.CommonUtil;

import java.util.Date;
import java.util.Hashtable;

/**
 * 产生key
 * 
 *
 */
public class ErrorKeyUtil {
	private static ErrorKeyUtil keyGen = new ErrorKeyUtil();

	/**
	 * Next values to hand out; each counter cycles from 1 to 99999.
	 */
	private int numOfIt = 1;
	private int numOfApp = 1;
	private int numItLength = 6;// 数字id长度
	private int numAppLength = 6;

	private Hashtable keyHash = new Hashtable();

	@SuppressWarnings("unused")
	private int poolSize = 10;

	private ErrorKeyUtil() {

	}

	public static ErrorKeyUtil getInstance() {
		return keyGen;
	}

	/**
	 * 获取接口日志key.
	 * 
	 * 日志编号构成 年月日+系统编号+递增ID（6位，不足补0）
	 * 
	 * @return 年月日+系统编号+递增ID
	 */
	public String getItErrorKey() {

		String numStr;
		synchronized (this) {
			// After 99999 has been issued the counter wraps to 1, so the first of the six digits
			// is always a padding zero.
			if (this.numOfIt == 100000)
				this.numOfIt = 1;
			numStr = String.valueOf(this.numOfIt++);
			// For example, counter 42 gives "42", l is 4, and the loop yields "000042".
			int l = this.numItLength - numStr.length();
			for (int i = 0; i < l; i++) {
				numStr = "0" + numStr;
			}
		}
		// The day stamp and system id are read outside the lock, since only the counter step needs
		// it.
		String time = DateUtil.convertDateToString(new Date(), "yyMMdd");
		return time + CommonUtil.getCurrentSysId() + numStr;

	}

	/**
	 * 获取app日志key.
	 * 
	 * 日志编号构成 年月日+系统编号+递增ID（6位，不足补0）
	 * 
	 * @return 年月日+系统编号+递增ID
	 */
	public String  getAppErrorKey() {

		String numStr;
		synchronized (this) {
			if (this.numOfApp == 100000)
				this.numOfApp = 1;
			numStr = String.valueOf(this.numOfApp++);
			int l = this.numAppLength - numStr.length();

			for (int i = 0; i < l; i++) {
				numStr = "0" + numStr;
			}
		}

		String time = DateUtil.convertDateToString(new Date(), "yyMMdd");
		return time + CommonUtil.getCurrentSysId() + numStr;
	}

	public static void main(String[] args) {
		System.out.println(getInstance().getItErrorKey());
		System.out.println(getInstance().getItErrorKey());
		System.out.println(getInstance().getItErrorKey());
		System.out.println(getInstance().getItErrorKey());
		System.out.println(getInstance().getItErrorKey());
		System.out.println(getInstance().getItErrorKey());
		System.out.println("--------------------------------------------");
		System.out.println(getInstance().getAppErrorKey());
		System.out.println(getInstance().getAppErrorKey());
		System.out.println(getInstance().getAppErrorKey());
		System.out.println(getInstance().getAppErrorKey());
		System.out.println(getInstance().getAppErrorKey());
		System.out.println(getInstance().getAppErrorKey());
	}
}
