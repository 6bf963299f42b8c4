/*
 * Uses MbossEsbQueue's "esb" pool and error mapping, differing only by the final default service
 * name below.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.log.AppLogger;

import org.apache.log4j.Logger;

public class TuxedoEsbWtcRESExcuter extends MbossEsbQueue {
	public static Logger log = AppLogger.getLoggerByClass(TuxedoEsbWtcRESExcuter.class);
	@Override
	protected final String defaultServiceName() {
		return "ESBRESTUXSERV";
	}
}
