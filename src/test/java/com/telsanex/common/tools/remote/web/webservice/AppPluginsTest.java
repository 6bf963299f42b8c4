/*
 * Checks the app plugins of DbSimpleQueryByArea through the web service. The first test calls the
 * app from two areas and expects a refusal for one and an answer for the other. The second test
 * runs a call that sleeps inside the database on a worker thread. While it runs, the main thread
 * checks the monitor list entry and the area's online count, then checks both are cleared once the
 * call ends.
 */
package com.telsanex.common.tools.remote.web.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.Test;

import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.plugins.event.MonitorCache;
import com.telsanex.common.frame.plugins.event.app.AppMonitorDAO;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

/**
 * The app plugins of the seeded app DbSimpleQueryByArea through the web service: StopAppHandler (impareaCode 020),
 * AppCountEvent and app.MonitorEventNew.
 */
public class AppPluginsTest {
	private static final String KEY = "DbSimpleQueryByArea";

	/**
	 * Builds BXML with KEY as both app key and parameter, swaps the fixed area gddx for the given
	 * one, and unescapes the answer so escaped text such as the Chinese message compares as plain
	 * text.
	 */
	private static String call(String areaCode, String sql) throws Exception {
		String in = ProxyWebSerivceTest.bxml("", KEY, sql, KEY).replace("<areaCode>gddx<", "<areaCode>" + areaCode + "<");
		return StringEscapeUtils.unescapeXml(ProxyWebSerivceTest.service().doService(KEY, in));
	}

	@Test
	public void stopAppHandlerRefusesTheListedAreaAndServesAnother() throws Exception {
		String sql = "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY=?";
		// Area 020 is refused with code 100301.
		String out = call("020", sql);
		assertTrue(out, out.contains("<code alias=\"code\">100301</code><content alias=\"content\">本地区暂停使用此功能</content>"));
		// The other area gets the app's normal answer, its own key as value with code 0.
		out = call("gddx", sql);
		assertTrue(out, out.contains("<value alias=\"value\">" + KEY + "</value>"));
		assertTrue(out, out.contains("<code alias=\"code\">0</code>"));
	}

	/** While a call runs (a query that sleeps 1.5 s), AppCountEvent counts it and app.MonitorEventNew lists it. */
	@Test
	public void countAndMonitorEventsFollowTheRunningCall() throws Exception {
		// Registers H2 alias SLEEP_MS for Thread.sleep so a query can hold the call open; if not
		// exists keeps the statement harmless on repeated runs.
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			JdbcUtil.executeUpdateCommit(du.getConn(), "create alias if not exists SLEEP_MS for 'java.lang.Thread.sleep(long)'", new Object[0]);
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
		// A one-element array lets the worker thread hand back its answer or its exception text.
		final String[] out = new String[1];
		Thread t = new Thread() {
			public void run() {
				try {
					// The first column sleeps 1.5 s, and the second binds the parameter, so KEY
					// comes back as value.
					out[0] = call("gddx", "select SLEEP_MS(1500) S, ? K from DUAL");
				} catch (Exception e) {
					out[0] = e.toString();
				}
			}
		};
		t.start();
		long until = System.currentTimeMillis() + 10000;
		// Polls every 20 ms, for at most 10 s, until the running call shows up in the monitor
		// list.
		while (running().isEmpty() && System.currentTimeMillis() < until)
			Thread.sleep(20);
		assertEquals("gddx", running().get(0).getAreaCode());
		// The area's online count is 1 while the call runs and must return to 0 once it ends.
		assertEquals(1, imp().getOnline());
		// Waits up to 20 s for the worker before checking its answer.
		t.join(20000);
		assertTrue(out[0], out[0].contains("<value alias=\"value\">" + KEY + "</value>"));
		assertTrue(running().isEmpty());
		assertEquals(0, imp().getOnline());
	}

	/**
	 * Looks up the gddx area's ImpConfig for KEY, which holds the online count.
	 */
	private static ImpConfig imp() {
		return (ImpConfig) ConfigCache.getAppImp(KEY).getAllImps().get("gddx");
	}

	/**
	 * Filters the monitor list down to entries for KEY, iterating an array copy made by toArray
	 * and not the live list.
	 */
	private static List<AppMonitorDAO> running() {
		List<AppMonitorDAO> l = new ArrayList<AppMonitorDAO>();
		for (Object o : MonitorCache.getAppMontorList().toArray())
			if (KEY.equals(((AppMonitorDAO) o).getAppKey()))
				l.add((AppMonitorDAO) o);
		return l;
	}
}
