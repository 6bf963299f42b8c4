/*
 * Checks three plugins on the httpCacheQuery interface: cached replies, one log row per call, and
 * the monitor list of running calls. Setup starts an HTTP server on a free port and a loopback
 * ServerSocket that never accepts or answers. It points ASID 331's settings at the HTTP server and
 * adds area 020 rows that send calls to the silent socket, with a soTimeout. The servers are
 * static and shared by all tests, so any test that stops one must restart it.
 */
package com.telsanex.web;

import static com.telsanex.web.FilterInterfaceTest.call;
import static com.telsanex.web.FilterInterfaceTest.count;
import static com.telsanex.web.FilterInterfaceTest.unique;
import static com.telsanex.web.SocketInterfaceTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.plugins.event.MonitorCache;
import com.telsanex.common.frame.plugins.event.it.InterfaceMonitorDAO;

import standin.http.HttpService;

/**
 * The interface plugins of httpCacheQuery (HttpExcuter against the stand-in HTTP server, started here on a free port):
 * CacheHandler, ItLogDetailEvent and it.MonitorEventNew. For the area 020 the interface calls a server that never
 * answers, so that a call stays running for its soTimeout.
 */
public class InterfacePluginsTest {
	private static final String KEY = "httpCacheQuery";
	private static HttpService http;
	private static ServerSocket silent;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Port 0 asks for a free port, which getPort reports back.
		http = HttpService.http(0);
		// A backlog of 50 lets connections complete without accept ever being called, so an area
		// 020 call connects, gets no bytes, and blocks until soTimeout.
		silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// Only the host:port part of each ASID 331 value is replaced, so paths and other text stay
		// as seeded.
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = regexp_replace(PARA_VALUE, 'localhost:[0-9]+', ?) where ASID = 331",
				"localhost:" + http.getPort());
		update("insert into FRAME_TB_INTERFACE_INIT_PARA (ID, ASID, PARA_CODE, PARA_VALUE) values (398, 331, 'cfg.area.020.http.url', ?)",
				"http://localhost:" + silent.getLocalPort() + "/billing/query");
		// 1500 ms is the limit on the silent-socket call, well below the waits used in the monitor
		// test.
		update("insert into FRAME_TB_INTERFACE_INIT_PARA (ID, ASID, PARA_CODE, PARA_VALUE) values (399, 331, 'cfg.area.020.http.soTimeout', ?)",
				"1500");
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		http.stop();
		silent.close();
	}

	/** A second call with the same acc_nbr and month is answered from the cache; a failed answer (resultcode 1) is not kept. */
	@Test
	public void cacheHandlerAnswersASecondIdenticalCallFromTheCache() throws Exception {
		String acc = unique("189"), other = unique("188");
		// The server echoes acc_nbr in its reply, so a match here means the call got a real answer
		// that can now be cached.
		assertTrue(call(KEY, "acc_nbr", acc, "month", "201407").contains("acc_nbr=" + acc + "&amp;"));
		// The port is kept so the restart binds the same port that the rewritten rows name.
		int port = http.getPort();
		http.stop();
		try {
			// The server is down, so only a cache entry for acc and 201407 can produce this echo.
			assertTrue(call(KEY, "acc_nbr", acc, "month", "201407").contains("acc_nbr=" + acc + "&amp;"));
			// A different month makes a different cache key, and with no server there is no echo.
			assertFalse(call(KEY, "acc_nbr", acc, "month", "201408").contains("acc_nbr=" + acc + "&amp;"));
			assertFalse(call(KEY, "acc_nbr", other, "month", "201407").contains("acc_nbr=" + other + "&amp;"));
		} finally {
			// This is restarted in finally so later tests still reach a server even if an
			// assertion above fails.
			http = HttpService.http(port);
		}
		// Now other is answered, which shows the failed call above was not kept in the cache.
		assertTrue(call(KEY, "acc_nbr", other, "month", "201407").contains("acc_nbr=" + other + "&amp;"));
	}

	/** ItLogDetailEvent writes a row of FRAME_TB_INTERFACE_ALL per call, on the pool logPool. */
	@Test
	public void itLogDetailEventWritesEachCall() throws Exception {
		int before = calls();
		call(KEY, "acc_nbr", unique("187"), "month", "201407");
		// The log row is written on a pool, not by the call itself, so the count is polled every
		// 200 ms for up to 20 s.
		long until = System.currentTimeMillis() + 20000;
		while (calls() == before && System.currentTimeMillis() < until)
			Thread.sleep(200);
		assertTrue(calls() > before);
	}

	/** it.MonitorEventNew keeps a call in MonitorCache's interface list while it runs. */
	@Test
	public void monitorEventNewListsTheRunningCall() throws Exception {
		// Area 020 routes the call to the silent socket, so execute runs for about the 1500 ms
		// soTimeout.
		final AbstractService service = AsFactory.Instance().getService(KEY, "020");
		final DynaBeanPoson in = service.getParaMeterBean().getIn().newInstancePoson();
		in.setValueByAliasName("acc_nbr", new Object[] { unique("186") });
		in.setValueByAliasName("month", new Object[] { "201407" });
		// The call runs on its own thread so that this thread can watch the monitor list while the
		// call is still in progress.
		Thread t = new Thread() {
			public void run() {
				try {
					service.execute(in);
				} catch (Exception e) {
					// The expected timeout lands here and is only printed, and then the thread
					// ends.
					e.printStackTrace();
				}
			}
		};
		t.start();
		long until = System.currentTimeMillis() + 5000;
		while (running().isEmpty() && System.currentTimeMillis() < until)
			Thread.sleep(20);
		// If nothing appeared within 5 s, get(0) throws and the test fails.
		assertEquals("020", running().get(0).getAreaCode());
		// Waiting up to 10 s leaves a wide margin over the 1500 ms timeout, so the entry should be
		// gone afterwards.
		t.join(10000);
		assertTrue(running().isEmpty());
	}

	private static List<InterfaceMonitorDAO> running() {
		List<InterfaceMonitorDAO> l = new ArrayList<InterfaceMonitorDAO>();
		// It iterates over an array copy of the list, not the live list, because the call's thread
		// may add or remove entries at the same time.
		for (Object o : MonitorCache.getInterfaceMontorList().toArray())
			if (KEY.equals(((InterfaceMonitorDAO) o).getInterfaceKey()))
				l.add((InterfaceMonitorDAO) o);
		return l;
	}

	private static int calls() throws Exception {
		return count("select count(*) from FRAME_TB_INTERFACE_ALL where INTERFACE_KEY = ?", KEY);
	}
}
