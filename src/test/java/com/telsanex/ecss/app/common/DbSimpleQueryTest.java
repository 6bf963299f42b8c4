/*
 * Drives the apps DbSimpleQuery and DbSimpleQueryHis through the executor of the app server
 * registered as "local". It builds BXML requests by joining strings and checks the XML text that
 * comes back for value or number elements. call wraps a query body in appRoot and puts the app key
 * under ControlInfo; select builds the body of a one-parameter select. The insert test then polls
 * the database itself, because the row is written by a pool after the call returns.
 */
package com.telsanex.ecss.app.common;

import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Test;

import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

/** The apps DbSimpleQuery and DbSimpleQueryHis called in process (server "local") with BXML. */
public class DbSimpleQueryTest {

	/**
	 * The app key is used twice: as the executor's target and again inside the request's
	 * ControlInfo.
	 */
	private static String call(String appKey, String query) throws Exception {
		AppExcutor ae = AppServerHelper.getAppServer("local").getExecutor();
		return ae.exe(appKey, "<appRoot><AppInSet><query>" + query + "</query></AppInSet><ControlInfo><appKey>" + appKey
				+ "</appKey></ControlInfo></appRoot>");
	}

	/**
	 * Produces one params block with paramType 0 and a single param, matching SQL that has exactly
	 * one ? placeholder.
	 */
	private static String select(String sql, String param) {
		return "<queryType>select</queryType><isBatch>0</isBatch><sql>" + sql + "</sql><params><paramType>0</paramType><param>"
				+ param + "</param></params>";
	}

	@Test
	public void dbSimpleQueryHisAnswersOnEachDatabaseName() throws Exception {
		// The same select runs once for each dbdes name, and each run must find the seeded
		// appMonitor row. So every named database must hold FRAME_TB_FP_FUNCTION_INFO with that
		// row.
		for (String db : new String[] { "dbTMAS", "eHome", "dbEventHis" }) {
			String out = call("DbSimpleQueryHis", select("select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY = ?", "appMonitor")
					+ "<dbdes>" + db + "</dbdes>");
			assertTrue(db + ": " + out, out.contains("<value alias=\"value\">appMonitor</value>"));
		}
	}

	@Test
	public void anInsertOnAnalyLogIsWrittenByItsPool() throws Exception {
		// nanoTime keeps the key unique in a shared table, so the later lookup matches only this
		// run's row.
		String key = "analyLog" + System.nanoTime();
		String out = call("DbSimpleQueryHis", "<queryType>insert</queryType><isBatch>0</isBatch><dbdes>analyLog</dbdes>"
				+ "<sql>insert into FRAME_TB_APP_MONITOR (APPSERVERKEY, STATE) values (?, 'SOB')</sql>"
				+ "<params><paramType>0</paramType><param>" + key + "</param></params>");
		// The reply reports the insert's count as 1 before the row is necessarily in the table.
		assertTrue(out, out.contains("<number alias=\"number\">1</number>"));
		// The write happens on the pool, so the test polls every 100 ms with a 20 second deadline.
		// Past the deadline it fails and names the pool.
		long until = System.currentTimeMillis() + 20000;
		while (!exists("select 1 from FRAME_TB_APP_MONITOR where APPSERVERKEY = ?", key))
			if (System.currentTimeMillis() > until)
				throw new AssertionError("the pool analyLogPool did not write " + key);
			else
				Thread.sleep(100);
	}

	@Test
	public void aPagedSelectBindsItsParameters() throws Exception {
		String sql = "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY like ? order by APP_KEY";
		// Page 1 of size 5 must still bind the like parameter: only keys starting with DbSimple
		// come back, so appMonitor must be absent.
		String out = call("DbSimpleQuery", select(sql, "DbSimple%") + "<pageNo>1</pageNo><pageSize>5</pageSize>");
		assertTrue(out, out.contains("<value alias=\"value\">DbSimpleQuery</value>") && out.contains("<value alias=\"value\">DbSimpleQueryHis</value>")
				&& !out.contains("appMonitor"));
	}

	@Test
	public void columnsOfOneNameKeepTheirOwnValues() throws Exception {
		for (String appKey : new String[] { "DbSimpleQuery", "DbSimpleQueryHis" }) {
			// Both columns carry the alias APP_KEY. Both values must appear, which would fail if
			// the second column overwrote the first under the shared name.
			String out = call(appKey, select("select APP_KEY, 'other' APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY = ?", "appMonitor"));
			assertTrue(appKey + ": " + out, out.contains("<value alias=\"value\">appMonitor</value>")
					&& out.contains("<value alias=\"value\">other</value>"));
		}
	}

	/**
	 * Reports whether a one-parameter query returns any row. The helper is closed in finally, even
	 * when the query throws.
	 */
	private static boolean exists(String sql, String param) throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(), sql, new Object[] { param });
			return rs.next();
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
