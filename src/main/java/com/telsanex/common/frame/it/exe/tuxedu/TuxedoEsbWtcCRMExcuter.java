/*
 * Runs calls through MbossEsbQueue's "esb" pool, fixing its default service name; the override is
 * final.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.log.AppLogger;

import org.apache.log4j.Logger;

public class TuxedoEsbWtcCRMExcuter extends MbossEsbQueue {
	public static Logger log = AppLogger.getLoggerByClass(TuxedoEsbWtcCRMExcuter.class);
	@Override
	protected final String defaultServiceName() {
		return "ESBCRMSERV";
	}
}
