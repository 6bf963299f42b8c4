package com.telsanex.right.it.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.WebAppClient;
import com.telsanex.WebAppServer;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.web.FilterInterfaceTest;

import standin.http.HttpService;

/**
 * The interface configuration screens through the webapp: an interface with its init parameters, events and
 * handlers is added, listed, redeployed (the gateway then calls it with the edited settings), copied to the
 * production database and deleted; the monitor, resource log and error log screens list what its calls wrote.
 */
public class TbInterfaceConfigActionTest {
	private static final String HTTP = "com.telsanex.common.frame.it.exe.http.HttpExcuter";
	private static final String HTTP_TYPE = "com.telsanex.common.frame.it.type.http.HttpParamterString";
	/**
	 * Package prefix; event class names are built by appending the simple name.
	 */
	private static final String EVENTS = "com.telsanex.common.frame.plugins.event.it.";

	/**
	 * Started once for the class; every test points its interfaces at this server.
	 */
	private static HttpService http;
	private static WebAppClient admin;

	@BeforeClass
	public static void start() throws Exception {
		http = HttpService.http(0);
		admin = WebAppClient.admin();
	}

	@AfterClass
	public static void stop() {
		http.stop();
	}

	/** adds an HTTP GET interface (parameters acc_nbr and month) at http.url url with the screens */
	private static void addInterface(int id, String code, String url) throws Exception {
		// The init parameter ids are id*10+1 and id*10+2. For example, interface 802 gets 8021 for
		// http.method and 8022 for http.url, and the redeploy test edits 8022.
		says("增加接口成功", admin.post("/interface/it/TbInterfaceConfig/Save.do", "actionControl", "SAVE", "id", "" + id, "interfaceCode",
				code, "interfaceName", code + " 名称", "interfaceImpclass", HTTP, "interfaceParaParserclass", HTTP_TYPE,
				"interfaceParaPath", "/it/httpQuery.xml", "interfaceMaxentitys", "5", "interfaceOutEncoding", "UTF-8"));
		initPara(id * 10 + 1, id, "http.method", "get");
		initPara(id * 10 + 2, id, "http.url", url);
	}

	private static void initPara(int id, int asId, String code, String value) throws Exception {
		says("增加InitPara成功", admin.post("/interface/it/TbInterfaceInitPara/Save.do", "actionControl", "SAVE", "id", "" + id, "asId",
				"" + asId, "paraCode", code, "paraValue", value));
	}

	private static void shows(String page, String part) {
		assertTrue(page, page.contains(part));
	}

	/** the message page shows message */
	private static void says(String message, String page) {
		// Only the start of the message is matched, so longer messages that begin with it also
		// pass.
		assertTrue(page, page.contains("<p id=\"message\">" + message));
	}

	private static String call(String code, String acc) throws Exception {
		// The month is fixed; acc_nbr is the part each call varies.
		return FilterInterfaceTest.call(code, "acc_nbr", acc, "month", "201405");
	}

	@Test
	public void interfaceWithParasEventsAndHandlersIsListedEditedAndDeleted() throws Exception {
		String url = "http://localhost:" + http.getPort() + "/i8/first";
		addInterface(801, "i8crud", url);
		// A second SAVE with id 801 is refused even though the code differs.
		assertTrue(admin.post("/interface/it/TbInterfaceConfig/Save.do", "actionControl", "SAVE", "id", "801", "interfaceCode", "other")
				.contains("[接口Id]801 已经存在"));
		// The event is given id 801, which is the appEventId that the event parameter below refers
		// to.
		assertTrue(admin.post("/interface/it/TbInterfaceEvent/Save.do", "actionControl", "SAVE", "id", "801", "asId", "801",
				"eventClass", EVENTS + "DebugEvent", "eventOrder", "1", "states", "SOA").contains("增加Event成功"));
		assertTrue(admin.post("/interface/it/TbInterfaceEventPara/Save.do", "actionControl", "SAVE", "appEventId", "801", "paraCode",
				"notUsePool", "paraValue", "Y").contains("增加EventPara成功"));
		// No id is posted for the handler; its generated id is read from the handler list below.
		assertTrue(admin.post("/interface/it/TbInterfaceHandler/Save.do", "actionControl", "SAVE", "asId", "801", "handerImp",
				"com.telsanex.common.frame.plugins.handler.it.ControlHandler", "appHandlerOrder", "1", "states", "SOA")
				.contains("增加Handler成功"));

		// 8cru is part of the code i8crud, so the code query matches on a substring.
		shows(admin.get("/interface/it/TbInterfaceConfig/QueryList.do?queryInterfaceCode=8cru"), "i8crud 名称");
		assertFalse("i8crud", admin.get("/interface/it/TbInterfaceConfig/QueryList.do?queryInterfaceName=nothing").contains("i8crud"));
		shows(admin.get("/interface/it/TbInterfaceInitPara/AllList.do?queryInterfaceId=801"), url);
		shows(admin.get("/interface/it/TbInterfaceEvent/AllList.do?queryInterfaceId=801"), EVENTS + "DebugEvent");
		shows(admin.get("/interface/it/TbInterfaceEventPara/AllList.do?queryEventId=801"), "notUsePool");
		String handlers = admin.get("/interface/it/TbInterfaceHandler/AllList.do?queryInterfaceId=801");
		// The handler's generated id is taken from the link to its parameter list.
		Matcher m = Pattern.compile("TbInterfaceHandlerparas/AllList.do\\?queryHandlerId=(\\d+)").matcher(handlers);
		assertTrue(handlers, m.find());
		String paras = admin.get("/interface/it/TbInterfaceHandlerparas/AllList.do?queryHandlerId=" + m.group(1));
		// The handler's parameter list shows code and message rows, although none were posted
		// here.
		assertTrue(paras, paras.contains("<td>code</td>") && paras.contains("<td>message</td>"));

		String edit = admin.get("/interface/it/TbInterfaceConfig/Editmodify.do?selectIDs=801");
		assertTrue(edit, edit.contains("value=\"i8crud\"") && edit.contains("MODIFYSAVE"));
		assertTrue(admin.post("/interface/it/TbInterfaceConfig/Save.do", "actionControl", "MODIFYSAVE", "id", "801", "interfaceCode",
				"i8crud", "interfaceName", "改过的名称", "interfaceImpclass", HTTP, "interfaceParaParserclass", HTTP_TYPE,
				"interfaceParaPath", "/it/httpQuery.xml").contains("更新接口成功"));
		shows(admin.get("/interface/it/TbInterfaceConfig/QueryList.do?queryId=801"), "改过的名称");

		assertTrue(admin.post("/interface/it/TbInterfaceConfig/SaveDelete.do", "selectIDs", "801").contains("删除接口信息成功"));
		assertFalse("i8crud", admin.get("/interface/it/TbInterfaceConfig/QueryList.do").contains("i8crud"));
		// Each union all branch yields one count and count adds them, so 0 means all five child
		// tables are empty for this interface. A single leftover init parameter would make it 1.
		assertEquals(0, count("dbframe", "select count(*) from FRAME_TB_INTERFACE_INIT_PARA where ASID = 801"
				+ " union all select count(*) from FRAME_TB_INTERFACE_EVENT where ASID = 801"
				+ " union all select count(*) from FRAME_TB_INTERFACE_EVENT_PARA where APPEVENTID = 801"
				+ " union all select count(*) from FRAME_TB_INTERFACE_HANDLER where ASID = 801"
				+ " union all select count(*) from FRAME_TB_INTERFACE_HANDLERPARA where HANDERID = " + m.group(1)));
	}

	@Test
	public void redeployMakesTheGatewayUseTheEditedConfigurationAndItsCallsAreListed() throws Exception {
		String base = "http://localhost:" + http.getPort() + "/i8/";
		addInterface(802, "i8redeploy", base + "first");
		// Event ids 8021 and 8022 reuse the numbers of the init parameters, but they are rows of
		// the event table. Monitor2 is what writes the monitor rows listed later.
		for (String[] ev : new String[][] { { "8021", "DebugEvent" }, { "8022", "Monitor2" } })
			admin.post("/interface/it/TbInterfaceEvent/Save.do", "actionControl", "SAVE", "id", ev[0], "asId", "802", "eventClass",
					EVENTS + ev[1], "eventOrder", "1", "states", "SOA");
		admin.post("/interface/it/TbInterfaceEventPara/Save.do", "actionControl", "SAVE", "appEventId", "8021", "paraCode",
				"notUsePool", "paraValue", "Y");
		WebAppServer.clearOfFitLogMove();
		// First call, before any edit: the gateway requests the configured /i8/first path.
		shows(call("i8redeploy", "1"), "path=/i8/first");

		// Init parameter 8022 is the http.url that addInterface saved for interface 802.
		assertTrue(admin.post("/interface/it/TbInterfaceInitPara/Save.do", "actionControl", "MODIFYSAVE", "id", "8022", "asId",
				"802", "paraCode", "http.url", "paraValue", base + "second").contains("更新InitPara成功"));
		// The edited URL is not used yet, because the gateway keeps the loaded configuration until
		// a redeploy.
		assertTrue("cached until redeployed", call("i8redeploy", "2").contains("path=/i8/first"));
		admin.get("/interface/it/TbInterfaceConfig/Redeployed.do?selectIDs=802");
		shows(call("i8redeploy", "3"), "path=/i8/second");

		// Today's date in the yyyy-MM-dd form that the list filters take.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String monitor = admin.post("/interface/it/TbInterfaceMonitor/QueryList.do", "queryInterfaceName", "i8redeploy 名称",
				"queryStartTime", today);
		// Splitting on the cell gives one piece more than the number of cells, so three calls give
		// 4 pieces and a count of 3.
		assertEquals(monitor, 3, monitor.split("<td>i8redeploy</td>").length - 1);
		String resources = admin.post("/interface/it/TbInterfaceResourcelog/QueryList.do", "queryInterfaceName", "i8redeploy 名称",
				"queryEndTime", today);
		assertEquals(resources, 3, resources.split("<td>i8redeploy</td>").length - 1);

		// An ftp URL, which the HTTP executor rejects with unsupported protocol once the redeploy
		// below loads it.
		admin.post("/interface/it/TbInterfaceInitPara/Save.do", "actionControl", "MODIFYSAVE", "id", "8022", "asId", "802",
				"paraCode", "http.url", "paraValue", "ftp://localhost/i8/down");
		admin.get("/interface/it/TbInterfaceConfig/Redeployed.do?selectIDs=802");
		shows(call("i8redeploy", "4"), "接口调用错误");
		String errors = admin.get("/Frame/TbInterfaceErrorLog/QueryList.do?itKey=i8redeploy");
		// The id of the logged error is taken from its detail link in the error log list.
		Matcher m = Pattern.compile("detail.do\\?id=(\\d+)").matcher(errors);
		assertTrue(errors, m.find());
		String detail = admin.get("/Frame/TbInterfaceErrorLog/detail.do?id=" + m.group(1));
		assertTrue(detail, detail.contains("i8redeploy 名称") && detail.contains("unsupported protocol"));
	}

	@Test
	public void copyToProductionMovesTheInterfaceAndItsInitParas() throws Exception {
		addInterface(803, "i8copy", "http://localhost/i8/copy");
		admin.post("/interface/it/TbInterfaceHandler/Save.do", "actionControl", "SAVE", "asId", "803", "handerImp",
				"com.telsanex.common.frame.plugins.handler.it.ControlHandler", "appHandlerOrder", "1", "states", "SOA");
		// The copy is expected to create the interface and its init parameters in dbframe2 and
		// remove the interface and its handler from dbframe.
		admin.post("/admin/Interface/CopytoZhengshiji.do", "selectIDs", "803");
		assertEquals(1, count("dbframe2", "select count(*) from FRAME_TB_INTERFACE_CONFIG where ASID = 803 and INTERFACE_CODE = 'i8copy'"));
		assertEquals(2, count("dbframe2", "select count(*) from FRAME_TB_INTERFACE_INIT_PARA where ASID = 803"));
		assertEquals(0, count("dbframe", "select count(*) from FRAME_TB_INTERFACE_CONFIG where ASID = 803"));
		// the moved interface's handlers go with it here
		assertEquals(0, count("dbframe", "select count(*) from FRAME_TB_INTERFACE_HANDLER where ASID = 803"));
	}

	@Test
	public void copyToProductionKeepsAnInterfaceThatIsThereAlready() throws Exception {
		addInterface(804, "i8copied", "http://localhost/i8/copied");
		admin.post("/admin/Interface/CopytoZhengshiji.do", "selectIDs", "804");
		// The same id is added again locally with a new code after the first copy, so the second
		// copy finds 804 already in the target.
		addInterface(804, "i8again", "http://localhost/i8/again");
		shows(admin.post("/admin/Interface/CopytoZhengshiji.do", "selectIDs", "804"), "已经在目标机器上面存在");
		// The refused copy leaves the local interface and both of its init parameters in place.
		assertEquals(1, count("dbframe", "select count(*) from FRAME_TB_INTERFACE_CONFIG where ASID = 804 and INTERFACE_CODE = 'i8again'"));
		assertEquals(2, count("dbframe", "select count(*) from FRAME_TB_INTERFACE_INIT_PARA where ASID = 804"));
	}

	/** the sum of the counts the query returns */
	private static int count(String db, String sql) throws Exception {
		// Opens the named database, adds the first column of every result row, and closes the
		// connection in finally even when the query throws.
		DbUtil du = JdbcUtil.initDbUtil(db);
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(), sql, new Object[0]);
			int n = 0;
			while (rs.next())
				n += rs.getInt(1);
			return n;
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
