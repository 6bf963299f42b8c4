/*
 * Drives the app engine's web service over SOAP with the input formats it accepts. These are
 * FRAME_ROOT XML, plain and prefixed BXML, and COL XML with call type 2. Further tests cover the
 * unknown-app message, monitor and error-log rows, and a failed call's stack text moved into the
 * access log. The service and bxml helpers are also used by the other web-service tests.
 */
package com.telsanex.common.tools.remote.web.webservice;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telsanex.WebAppServer;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.monitor.task.fapp.FappLogMoveTask;

import java.net.URLEncoder;
import java.sql.ResultSet;

import org.apache.commons.lang.StringEscapeUtils;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.junit.Test;

/** The app engine through its web service (web.xml's XFire servlet) over SOAP: app DbSimpleQuery on seeded rows. */
public class ProxyWebSerivceTest {
	/**
	 * One parameter bound to APP_KEY, so the answer's value is the key passed in.
	 */
	static final String SQL = "select APP_KEY, FUNCTION_NAME from FRAME_TB_FP_FUNCTION_INFO where APP_KEY=?";

	/**
	 * Creates a new XFire client on each call, bound to /services/ProxyWebSerivce of the test
	 * webapp.
	 */
	static ProxyWebSerivce service() throws Exception {
		return (ProxyWebSerivce) new XFireProxyFactory().create(new ObjectServiceFactory().create(ProxyWebSerivce.class),
				WebAppServer.url("/services/ProxyWebSerivce"));
	}

	/** BXML in: element names are the property names, with the prefix FRM__ or none. */
	static String bxml(String p, String appKey) {
		// Defaults to SQL with parameter DbSimpleQuery, so the row found is that app's own.
		return bxml(p, appKey, SQL, "DbSimpleQuery");
	}

	/**
	 * Puts p before every opening and closing element name, e.g. p FRM__ gives
	 * <FRM__appRoot>…</FRM__appRoot>; areaCode is always gddx.
	 */
	static String bxml(String p, String appKey, String sql, String param) {
		return "<" + p + "appRoot><" + p + "AppInSet><" + p + "query><" + p + "queryType>select</" + p + "queryType><" + p + "sql>" + sql
				+ "</" + p + "sql><" + p + "isBatch>0</" + p + "isBatch><" + p + "params><" + p + "paramType>0</" + p + "paramType><" + p
				+ "param>" + param + "</" + p + "param></" + p + "params></" + p + "query></" + p + "AppInSet><" + p + "ControlInfo><" + p
				+ "appKey>" + appKey + "</" + p + "appKey></" + p + "ControlInfo><" + p + "ClientInfo><" + p + "areaCode>gddx</" + p + "areaCode></"
				+ p + "ClientInfo></" + p + "appRoot>";
	}

	/** FRAME_ROOT xml: the class of the bean, then the bean, its values URL-encoded; the app is named in ControlInfo. */
	@Test
	public void frameRootXmlRunsTheAppNamedInItsControlInfo() throws Exception {
		// The sql value is URL-encoded in GBK, so spaces become + and ? becomes %3F; the other
		// values need no encoding.
		String in = "<FRAME_ROOT><FRAME_DYNACLASS>"
				+ "<COL name=\"AppInSet\" alias=\"AppInSet\" type=\"dynaBean\"><COL name=\"query\" alias=\"query\" type=\"dynaBean\">"
				+ "<COL name=\"queryType\" alias=\"queryType\"/><COL name=\"sql\" alias=\"sql\"/><COL name=\"isBatch\" alias=\"isBatch\"/>"
				+ "<COL name=\"params\" alias=\"params\" type=\"dynaBean\" array=\"true\"><COL name=\"paramType\" alias=\"paramType\"/>"
				+ "<COL name=\"param\" alias=\"param\"/></COL></COL></COL>"
				+ "<COL name=\"ControlInfo\" alias=\"ControlInfo\" type=\"dynaBean\"><COL name=\"appKey\" alias=\"appKey\"/></COL>"
				+ "</FRAME_DYNACLASS><FRAME_DYNABEAN><FRAME_AppInSet><FRAME_query><FRAME_queryType>select</FRAME_queryType>"
				+ "<FRAME_sql>" + URLEncoder.encode(SQL, "GBK") + "</FRAME_sql>"
				+ "<FRAME_isBatch>0</FRAME_isBatch><FRAME_params><FRAME_paramType>0</FRAME_paramType><FRAME_param>DbSimpleQuery</FRAME_param>"
				+ "</FRAME_params></FRAME_query></FRAME_AppInSet><FRAME_ControlInfo><FRAME_appKey>DbSimpleQuery</FRAME_appKey></FRAME_ControlInfo>"
				+ "</FRAME_DYNABEAN></FRAME_ROOT>";
		// The one-argument doService takes the app key from ControlInfo inside the XML.
		String out = service().doService(in);
		assertTrue(out, out.contains("<FRAME_value alias=\"value\">DbSimpleQuery</FRAME_value>"));
	}

	@Test
	public void bxmlByAppKey() throws Exception {
		String out = service().doService("DbSimpleQuery", bxml("", "DbSimpleQuery"));
		assertTrue(out, out.contains("<value alias=\"value\">DbSimpleQuery</value>"));
		assertTrue(out, out.contains("<code alias=\"code\">0</code>"));
	}

	/** callType 2: every property is a COL element named by its attribute name. */
	@Test
	public void colXmlByCallType() throws Exception {
		String in = "<appRoot><COL name=\"AppInSet\"><COL name=\"query\"><COL name=\"queryType\">select</COL><COL name=\"sql\">" + SQL
				+ "</COL><COL name=\"isBatch\">0</COL><COL name=\"params\"><COL name=\"paramType\">0</COL><COL name=\"param\">DbSimpleQuery</COL>"
				+ "</COL></COL></COL><COL name=\"ControlInfo\"><COL name=\"appKey\">DbSimpleQuery</COL></COL></appRoot>";
		// Call type 2 selects the COL format; the answer is an Object and is checked through its
		// string form.
		Object out = service().doService("DbSimpleQuery", in, 2);
		assertTrue(String.valueOf(out), String.valueOf(out).contains(">DbSimpleQuery<"));
	}

	@Test
	public void prefixedBxml() throws Exception {
		// doServiceWithPrefix takes FRM__-prefixed input and answers with the same prefix.
		String out = service().doServiceWithPrefix("DbSimpleQuery", bxml("FRM__", "DbSimpleQuery"));
		assertTrue(out, out.contains("DbSimpleQuery</FRM__value>"));
	}

	/** The engine's own message for an app that is not configured. */
	@Test
	public void unknownAppKey() throws Exception {
		// The answer is unescaped before searching for the Chinese message.
		String out = StringEscapeUtils.unescapeXml(service().doService("NoSuchApp", bxml("", "NoSuchApp")));
		assertTrue(out, out.contains("<code alias=\"code\">100005</code>") && out.contains("app未配置，或者配置错误"));
	}

	/** A call leaves its row in FRAME_TB_APP_ACCESSMONITOR (the seeded MonitorEvent), a failed one its error log row. */
	@Test
	public void callsAreMonitoredAndFailuresLogged() throws Exception {
		ProxyWebSerivce ws = service();
		// A failing call first, so the error log has a row to find.
		ws.doService("NoSuchApp", bxml("", "NoSuchApp"));
		// Multiplying the two counts gives a non-zero N only when both an error-log row and a SOA
		// monitor row for DbSimpleQuery exist.
		String count = "select (select count(*) from FRAME_TB_APP_ERROR_LOG) * "
				+ "(select count(*) from FRAME_TB_APP_ACCESSMONITOR where NAME=? and RESULT1='SOA') N from DUAL";
		// Monitor rows may be written after the answer returns, so the count is retried 50 times
		// at 100 ms, about 5 s; the test passes on the first non-zero value.
		for (int i = 0; i < 50; i++) {
			String out = ws.doService("DbSimpleQuery", bxml("", "DbSimpleQuery", count, "DbSimpleQuery"));
			if (!out.contains("<value alias=\"value\">0</value>"))
				return;
			Thread.sleep(100);
		}
		fail("no monitor or error log row");
	}

	/** A failed call's row keeps the whole stack text, in FRAME_TB_APP_ACCESSMONITOR and, moved by fappLogMove, FRAME_TB_APP_ACCESSLOG. */
	@Test
	public void aFailedCallLeavesItsSobRowWithTheWholeStackText() throws Exception {
		// A nanoTime suffix makes the table name unique, so the LIKE on INPUT_DATA matches only
		// this call's row.
		String table = "NO_SUCH_TABLE_" + System.nanoTime();
		service().doService("DbSimpleQuery", bxml("", "DbSimpleQuery", "select * from " + table, "x"));
		// Runs the move task directly so the row reaches FRAME_TB_APP_ACCESSLOG without waiting
		// for the timer.
		new FappLogMoveTask().runTask();
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(), "select length(RESULT_INFO) from FRAME_TB_APP_ACCESSLOG where NAME = "
					+ "'DbSimpleQuery' and RESULT1 = 'SOB' and INPUT_DATA like ?", new Object[] { "%" + table + "%" });
			assertTrue("the SOB row in FRAME_TB_APP_ACCESSLOG", rs.next());
			// A length over 4000 shows the stack text is kept whole.
			assertTrue("the whole stack text: " + rs.getInt(1), rs.getInt(1) > 4000);
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
