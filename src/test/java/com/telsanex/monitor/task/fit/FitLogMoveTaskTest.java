/*
 * Checks FitLogMoveTask, which moves finished rows of FRAME_TB_INTERFACE_MONITOR into
 * FRAME_TB_INTERFACE_RESOURCELOG. Rows are written through BaseDbhandlerTemplate or by a gateway
 * call, the task runs, and both tables are queried to see what moved and what stayed. release is
 * called between steps as well as after each test, so each step starts with the connections and
 * session closed.
 */
package com.telsanex.monitor.task.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceMonitor;
import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;
import com.telsanex.web.FilterInterfaceTest;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class FitLogMoveTaskTest {

	@After
	public void release() {
		JdbcUtil.ReleaseAllDbUtil();
		SessionFactory.closeSession();
	}

	/** A finished call (Running='N') leaves FRAME_TB_INTERFACE_MONITOR for the resource log; a running one stays. */
	@Test
	public void movesFinishedMonitorRowsIntoTheResourceLog() throws Exception {
		// A timestamped name keeps this run's rows apart from those left by earlier runs in the
		// same tables.
		String name = "fitLogMoveTest" + System.currentTimeMillis();
		BaseDbhandlerTemplate t = BaseDbhandlerTemplate.newInstance();
		// One finished and one running row share the name, and only the first may move.
		t.save(monitor(name, "N"));
		t.save(monitor(name, "Y"));
		release();

		new FitLogMoveTask().runTask();
		release();

		List left = t.find("from FrameTbInterfaceMonitor where Name=?", new Object[] { name });
		assertEquals(1, left.size());
		assertEquals("Y", ((FrameTbInterfaceMonitor) left.get(0)).getRunning());
		List moved = t.find("from FrameTbInterfaceResourcelog where Name=?", new Object[] { name });
		assertEquals(1, moved.size());
		FrameTbInterfaceResourcelog log = (FrameTbInterfaceResourcelog) moved.get(0);
		// The moved row keeps the display name, results and input data that monitor set.
		assertEquals("call N", log.getDisplayName());
		assertEquals("0", log.getResults());
		assertEquals("<in/>", log.getInputData());
	}

	/** The rows the gateway's Monitor2 event writes (with no RUNNING of their own) are finished calls, moved too. */
	@Test
	public void movesTheRowsOfMonitor2() throws Exception {
		BaseDbhandlerTemplate t = BaseDbhandlerTemplate.newInstance();
		// Existing httpsPay log rows are counted first, since earlier runs leave some; the check
		// needs only growth.
		int logged = t.find("from FrameTbInterfaceResourcelog where Name='httpsPay'", new Object[0]).size();
		// A call through the gateway makes Monitor2 write a monitor row for httpsPay.
		FilterInterfaceTest.call("httpsPay", "order_id", "fitLogMove", "amount", "1");
		new FitLogMoveTask().runTask();
		release();
		// After the task, no httpsPay row is left in the monitor table, including rows written
		// without RUNNING.
		assertEquals(0, t.find("from FrameTbInterfaceMonitor where Name='httpsPay'", new Object[0]).size());
		assertTrue(t.find("from FrameTbInterfaceResourcelog where Name='httpsPay'", new Object[0]).size() > logged);
	}

	/**
	 * Builds a monitor row whose display name records the running flag. For example, running "N"
	 * gives "call N", which the first test reads back from the log.
	 */
	private static FrameTbInterfaceMonitor monitor(String name, String running) {
		FrameTbInterfaceMonitor m = new FrameTbInterfaceMonitor();
		m.setName(name);
		m.setDisplayName("call " + running);
		m.setStartTime(new Date());
		m.setEndtime(new Date());
		m.setInputData("<in/>");
		m.setResults("0");
		m.setResultInfo("ok");
		m.setRunning(running);
		return m;
	}
}
