/*
 * Checks that apps run in process. For DbSimpleQuery, the helper hands back a LocalExcutor. A
 * select through DbSimpleQuery finds a seeded function row. That executor answers the same query
 * sent as plain tags (exe) and as COL tags (doService). Both loadfileToString helpers keep a
 * file's line breaks. The tests share only the SQL constant and rows already in
 * FRAME_TB_FP_FUNCTION_INFO.
 */
package com.telsanex.common.tools.remote.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.common.tools.remote.web.AppExcutor;
import com.telsanex.common.tools.remote.web.LocalExcutor;
import com.telsanex.common.util2.DbSimpleQuery;

import java.sql.ResultSet;

import org.junit.Test;

/** Apps called in process: webInit.properties names the server "local" (LocalExcutor) for every appKey. */
public class AppExecutorHelperTest {
	static final String SQL = "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY=?";

	@Test
	public void dbSimpleQueryRunsInProcess() throws Exception {
		assertTrue(AppExecutorHelper.getAppExcutor("DbSimpleQuery") instanceof LocalExcutor);
		// Each inner pair gives a param type "0" and its value, as paramType and param do in the
		// XML input. The row with APP_KEY appMonitor must already exist for next() to be true.
		ResultSet rs = DbSimpleQuery.getResultSet("select", "0", SQL, new String[][] { { "0", "appMonitor" } }, null);
		assertTrue(rs.next());
		assertEquals("appMonitor", rs.getString("APP_KEY"));
	}

	@Test
	public void localExcutorAnswersBxmlAndColXml() throws Exception {
		AppExcutor ae = AppExecutorHelper.getAppExcutor("DbSimpleQuery");
		String query = "<queryType>select</queryType><sql>" + SQL + "</sql><isBatch>0</isBatch><params><paramType>0</paramType>"
				+ "<param>configUpdate</param></params>";
		String bxml = ae.exe("DbSimpleQuery", "<appRoot><AppInSet><query>" + query + "</query></AppInSet><ControlInfo><appKey>"
				+ "DbSimpleQuery</appKey></ControlInfo></appRoot>");
		assertTrue(bxml, bxml.contains("<value alias=\"value\">configUpdate</value>"));
		// The two regexes rewrite each opening tag <x> as <COL name="x"> and each closing tag as
		// </COL>. The COL input then carries exactly the data of the plain-tag query, and the
		// answer must come back in COL form too.
		String col = (String) ae.doService("DbSimpleQuery", "<appRoot><COL name=\"AppInSet\"><COL name=\"query\">"
				+ query.replaceAll("<(\\w+)>", "<COL name=\"$1\">").replaceAll("</\\w+>", "</COL>") + "</COL></COL></appRoot>", 2);
		assertTrue(col, col.contains("<COL name=\"value\" alias=\"value\">configUpdate</COL>"));
	}

	@Test
	public void loadedFilesKeepTheirLineBreaks() throws Exception {
		String xml = "/ecsConfig/it/wsCommonQuery.xml";
		// Both loaders must put "\n" between lines; one that joined lines without a separator
		// would fail this contains check.
		assertTrue(CfgUtil_del.loadfileToString(xml).contains("-->\n<wsCommonQuery>\n"));
		assertTrue(com.telsanex.cfg.CfgUtil.loadfileToString(xml).contains("-->\n<wsCommonQuery>\n"));
	}
}
