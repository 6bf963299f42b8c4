/*
 * Runs AppMonitor's task against the configured app servers and checks how it changes their state
 * and the default server. Server state is seeded both in memory with setState and in
 * FRAME_TB_APP_MONITOR through state, whose STATE the appMonitor app reports. A server reported as
 * SOB stays down and the default moves to a server that is up; once SOA is restored, a second run
 * brings local back as the default.
 */
package com.telsanex.monitor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsanex.common.tools.remote.cfg.AppServer;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

/** The timer task appMonitor with the probes of webInit.properties (ConnectCl, DBRecordTest through the app appMonitor). */
public class AppMonitorTest {

	@Test
	public void aServerWhoseProbeFailsStaysDownAndTheAppsGoToOneThatIsUp() throws Exception {
		AppServer local = AppServerHelper.getAppServer("local");
		// local is marked not OK in memory and SOB in the table, so the probe's result keeps it
		// down.
		local.setState(AppServer.STATE_OF_NOT_OK);
		state("local", "SOB");
		try {
			new AppMonitor().runTask();
			assertFalse(local.activeTest());
			String other = AppServerHelper.getDefaultAppServername();
			assertFalse(other, "local".equals(other));
			assertTrue(other, AppServerHelper.getAppServer(other).activeTest());
		} finally {
			// Restored in finally so that a failed assertion does not leave local reported as down
			// for other tests.
			state("local", "SOA");
		}
		// With SOA back in the table, a second run must make local active and the default again.
		new AppMonitor().runTask();
		assertTrue(local.activeTest());
		assertEquals("local", AppServerHelper.getDefaultAppServername());
	}

	@Test
	public void aServerThatIsDownIsProbedThroughItsOwnExecutorAndComesBackUp() throws Exception {
		AppServer ejb = AppServerHelper.getAppServer("ejb");
		ejb.setState(AppServer.STATE_OF_NOT_OK);
		new AppMonitor().runTask();
		// The failure message joins the server's init error and its recoverable test message, so a
		// failure shows why ejb stayed down.
		assertTrue(ejb.getThisInitError() + ejb.getRecoverableTestMsg(), ejb.activeTest());
	}

	/** the state the app appMonitor reports for the server */
	private static void state(String server, String state) throws Exception {
		// Updates and commits STATE for one APPSERVERKEY and closes the helper even on failure. If
		// no row exists for the server, nothing changes.
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			JdbcUtil.executeUpdateCommit(du.getConn(), "update FRAME_TB_APP_MONITOR set STATE = ? where APPSERVERKEY = ?",
					new Object[] { state, server });
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
