/*
 * Drives the app configuration screens as the seeded admin. The first test creates a function with
 * its area implementation, implementation parameter, handler, handler parameter, event and event
 * parameter, and checks each list. It then deletes the function and expects every one of those
 * lists to be empty. The second test calls the configured app through the engine's ProxyWebSerivce
 * over XFire. It reads the monitor and access-log lists to see which implementation class ran,
 * before and after the class is changed and the function redeployed. Ids come from RUN, and the
 * area implementation and event reuse the function's id as their own.
 */
package com.telsanex.right.am.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.WebAppServer;
import com.telsanex.common.tools.remote.web.webservice.ProxyWebSerivce;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.junit.Test;

/**
 * The app configuration screens (com.telsanex.right.am.action) through struts-config and their views, as the seeded
 * admin, and the app engine (its web service) running what they configure.
 */
public class AppConfigScreensTest {
	/** new ids for each run: the test database outlives a run */
	private static final int RUN = (int) (System.currentTimeMillis() / 1000 % 100000000);

	/**
	 * Used as both the function's default and the area implementation, so the engine answers with
	 * DbSimpleQuery's result.
	 */
	private static final String DB_SIMPLE_QUERY = "com.telsanex.ecss.app.common.DbSimpleQuery";

	@Test
	public void aFunctionWithItsImplementationHandlerAndEventIsListedAndDeletedWithThem() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// The first test takes RUN*2 and the second RUN*2+1, an even and an odd id, so within one
		// run the two never share an id.
		String id = String.valueOf(RUN * 2), key = "t7f" + id;
		assertEquals("增加功能成功", message(saveFunction(admin, id, key)));
		assertEquals("[功能Id]" + id + " 已经存在!", message(saveFunction(admin, id, key)));
		assertTrue(admin.get("/app/am/TbFpFunctionInfo/QueryList.do?queryAppKey=" + key).contains("<td>" + key + "</td>"));
		String edit = admin.get("/app/am/TbFpFunctionInfo/Editmodify.do?selectIDs=" + id);
		assertTrue(edit, edit.contains("value=\"MODIFYSAVE\"") && edit.contains("value=\"" + key + "\""));
		assertEquals("更新功能成功", message(admin.post("/app/am/TbFpFunctionInfo/Save.do", "actionControl", "MODIFYSAVE", "id", id,
				"appKey", key, "functionName", "改名" + key, "paraXmlPath", "/app/DbSimpleQuery.xml", "defaultImp", DB_SIMPLE_QUERY)));
		// The Chinese prefix is URL-encoded as UTF-8; the key is appended as is because it is
		// plain ASCII.
		assertTrue(admin.get("/app/am/TbFpFunctionInfo/ListForset.do?queryFunctionName=" + URLEncoder.encode("改名", "UTF-8") + key).contains("<td>" + key + "</td>"));

		assertEquals("增加AreaImp成功", message(saveAreaImp(admin, "SAVE", id, DB_SIMPLE_QUERY)));
		// impId is the area implementation's id, which saveAreaImp set to the function's id.
		assertEquals("增加AreaImp配置信息成功", message(admin.post("/app/am/TbAppImpPara/Save.do", "actionControl", "SAVE", "impId", id,
				"paraCode", "InterfaceKey", "paraValue", "none")));
		assertEquals("增加Handler成功", message(admin.post("/app/am/TbAppHandler/Save.do", "actionControl", "SAVE", "functionId", id,
				"handerImp", "com.telsanex.common.frame.plugins.handler.app.StopAppHandler", "appHandlerOrder", "1", "state1", "SOC")));
		// The handler's id is assigned by the server, so it is read from the list, which must hold
		// exactly one.
		List<String> handlers = ids(admin.get("/app/am/TbAppHandler/AllList.do?queryFunctionId=" + id));
		assertEquals(1, handlers.size());
		String handler = handlers.get(0);
		assertEquals("增加Handlerparas成功", message(admin.post("/app/am/TbAppHandlerparas/Save.do", "actionControl", "SAVE", "handerId",
				handler, "paraCode", "impareaCode", "paraValue", "gddx")));
		String paras = admin.get("/app/am/TbAppHandlerparas/AllList.do?queryHandlerId=" + handler);
		// Besides the impareaCode just added, the list must show code and message rows, which this
		// test never saves.
		assertTrue(paras, paras.contains(">code<") && paras.contains(">message<") && paras.contains(">impareaCode<"));
		assertEquals("增加Event成功", message(saveEvent(admin, id)));
		assertEquals("增加EventPara成功", message(admin.post("/app/am/TbAppEventPara/Save.do", "actionControl", "SAVE", "appEventId", id,
				"paraCode", "level", "paraValue", "1")));
		assertEquals(1, ids(admin.get("/app/am/TbAppAreaImp/AllList.do?queryFunctionId=" + id)).size());
		assertEquals(1, ids(admin.get("/app/am/TbAppImpPara/AllList.do?queryImpId=" + id)).size());
		assertEquals(1, ids(admin.get("/app/am/TbAppEvent/AllList.do?queryFunctionId=" + id)).size());
		assertEquals(1, ids(admin.get("/app/am/TbAppEventPara/AllList.do?queryEventId=" + id)).size());

		assertEquals("删除功能信息成功", message(admin.post("/app/am/TbFpFunctionInfo/SaveDelete.do", "selectIDs", id)));
		assertFalse(admin.get("/app/am/TbFpFunctionInfo/QueryList.do?queryAppKey=" + key).contains("<td>" + key + "</td>"));
		// After the function is deleted, every dependent list must be empty. The handler
		// parameters are looked up by the handler id saved before the delete.
		assertEquals(0, ids(admin.get("/app/am/TbAppAreaImp/AllList.do?queryFunctionId=" + id)).size());
		assertEquals(0, ids(admin.get("/app/am/TbAppImpPara/AllList.do?queryImpId=" + id)).size());
		assertEquals(0, ids(admin.get("/app/am/TbAppHandler/AllList.do?queryFunctionId=" + id)).size());
		assertEquals(0, ids(admin.get("/app/am/TbAppHandlerparas/AllList.do?queryHandlerId=" + handler)).size());
		assertEquals(0, ids(admin.get("/app/am/TbAppEvent/AllList.do?queryFunctionId=" + id)).size());
		assertEquals(0, ids(admin.get("/app/am/TbAppEventPara/AllList.do?queryEventId=" + id)).size());
	}

	/** The engine keeps an app's configuration until a redeploy; the monitor (or, once moved, the log) shows the class it ran. */
	@Test
	public void aRedeployMakesTheEngineUseTheChangedImplementationClass() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		String id = String.valueOf(RUN * 2 + 1), key = "t7r" + id;
		saveFunction(admin, id, key);
		saveAreaImp(admin, "SAVE", id, DB_SIMPLE_QUERY);
		saveEvent(admin, id);
		// The SQL selects the function's own row by APP_KEY, so the answer carries the key back.
		assertTrue(call(key).contains("<value alias=\"value\">" + key + "</value>"));
		assertTrue(ranClasses(admin, key).contains(DB_SIMPLE_QUERY + "</td>"));
		// the rows are the province's (org 2), none the city's (org 3)
		assertTrue(ranClasses(admin, key + "&queryOgan=2").contains(DB_SIMPLE_QUERY + "</td>"));
		assertFalse(ranClasses(admin, key + "&queryOgan=3").contains(DB_SIMPLE_QUERY + "</td>"));

		// The class is changed to one with "His" appended. The next call must still run the old
		// class, since the engine keeps its configuration until the redeploy.
		assertEquals("更新AreaImp成功", message(saveAreaImp(admin, "MODIFYSAVE", id, DB_SIMPLE_QUERY + "His")));
		call(key);
		assertFalse(ranClasses(admin, key).contains(DB_SIMPLE_QUERY + "His</td>"));
		// The redeploy page must point back to the function list.
		assertTrue(admin.get("/admin/TbFpFunctionInfo/Redepoy.do?selectIDs=" + id).contains("/app/am/TbFpFunctionInfo/QueryList.do"));
		assertTrue(call(key).contains("<value alias=\"value\">" + key + "</value>"));
		// After the redeploy, the new class shows in the monitor or the log.
		assertTrue(ranClasses(admin, key).contains(DB_SIMPLE_QUERY + "His</td>"));
		admin.post("/app/am/TbFpFunctionInfo/SaveDelete.do", "selectIDs", id);
	}

	private static String saveFunction(WebAppClient admin, String id, String key) throws Exception {
		return admin.post("/app/am/TbFpFunctionInfo/Save.do", "actionControl", "SAVE", "id", id, "appKey", key, "functionName", key,
				"paraXmlPath", "/app/DbSimpleQuery.xml", "defaultImp", DB_SIMPLE_QUERY, "hotDeploy", "N");
	}

	/** the province's (org 2, area code gddx) implementation, with the function's id */
	private static String saveAreaImp(WebAppClient admin, String actionControl, String id, String impClass) throws Exception {
		// The id serves as both the implementation's own id and its functionId.
		return admin.post("/app/am/TbAppAreaImp/Save.do", "actionControl", actionControl, "id", id, "functionId", id, "orgId", "2",
				"impClass", impClass, "appimpMaxentities", "5", "states", "SOA");
	}

	private static String saveEvent(WebAppClient admin, String id) throws Exception {
		return admin.post("/app/am/TbAppEvent/Save.do", "actionControl", "SAVE", "id", id, "functionId", id, "appEventOrder", "1",
				"eventClass", "com.telsanex.common.frame.plugins.event.app.MonitorEvent", "ignoreExceptions", "Y", "states", "SOA");
	}

	/** the app through the engine's web service, DbSimpleQuery's input: its own row's appKey back */
	private static String call(String key) throws Exception {
		// An XFire client proxy for ProxyWebSerivce, pointed at the running server's service URL.
		ProxyWebSerivce ws = (ProxyWebSerivce) new XFireProxyFactory().create(new ObjectServiceFactory().create(ProxyWebSerivce.class),
				WebAppServer.url("/services/ProxyWebSerivce"));
		// The areaCode gddx selects the province's implementation saved by saveAreaImp.
		return ws.doService(key, "<appRoot><AppInSet><query><queryType>select</queryType><sql>select APP_KEY from "
				+ "FRAME_TB_FP_FUNCTION_INFO where APP_KEY=?</sql><isBatch>0</isBatch><params><paramType>0</paramType><param>" + key
				+ "</param></params></query></AppInSet><ControlInfo><appKey>" + key + "</appKey></ControlInfo><ClientInfo><areaCode>gddx"
				+ "</areaCode></ClientInfo></appRoot>");
	}

	/** the app's rows in the monitor list and the access log list (the function's name is its appKey) */
	private static String ranClasses(WebAppClient admin, String key) throws Exception {
		// The two pages are joined, so a class name counts whether it shows in the monitor or in
		// the log.
		return admin.get("/app/am/TbAppAccessMonitor/QueryList.do?queryAppName=" + key)
				+ admin.get("/app/am/TbAppAccesslog/QueryList.do?queryAppName=" + key);
	}

	/** the ids a list offers to select */
	private static List<String> ids(String page) {
		List<String> ids = new ArrayList<String>();
		// Only checkboxes named selectIDs with numeric values are taken.
		Matcher m = Pattern.compile("name=\"selectIDs\" value=\"(\\d+)\"").matcher(page);
		while (m.find())
			ids.add(m.group(1));
		return ids;
	}

	private static String message(String page) {
		Matcher m = Pattern.compile("<p id=\"message\">(.*?)</p>").matcher(page);
		// As in AdminScreensTest, the whole page comes back when there is no message paragraph, so
		// a failed check shows it.
		return m.find() ? m.group(1) : page;
	}
}
