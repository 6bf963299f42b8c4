/*
 * Holds one monitor record's values so that saveToMonitors can run as a Runnable task; run writes
 * the row through the given Monitor2, then calls JdbcUtil.ReleaseAllDbUtil.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.util.jdbc.JdbcUtil;

public class MonitorRunnable implements Runnable {
	private EventEntity e;
	private String rs_code, rs_text, result_code;

	private Monitor2 monitor;

	public MonitorRunnable(EventEntity e, String rs_code, String rs_text,
			String result_code, Monitor2 monitor) {
		this.e = e;
		this.rs_code = rs_code;
		this.rs_text = rs_text;
		this.result_code = result_code;
		this.monitor = monitor;
	}

	public void run() {
		monitor.saveToMonitors(e,rs_code,rs_text,result_code);
		JdbcUtil.ReleaseAllDbUtil();
	}
}
