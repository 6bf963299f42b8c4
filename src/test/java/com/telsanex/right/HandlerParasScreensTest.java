package com.telsanex.right;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.telsanex.WebAppClient;

/**
 * A handler added through the console's app and interface handler screens gets the parameters its base class
 * reads for a refusal: code and content. The handlers are added inactive, to no seeded app or interface.
 */
public class HandlerParasScreensTest {

	@Test
	public void handlersAddedInTheConsoleGetCodeAndContent() throws Exception {
		WebAppClient admin = WebAppClient.admin();
		// The handler is added under function 397 as SOC, so it is inactive.
		admin.post("/app/am/TbAppHandler/Save.do", "actionControl", "SAVE", "functionId", "397", "handerImp",
				"com.telsanex.common.frame.plugins.handler.app.StopAppHandler", "appHandlerOrder", "1", "state1", "SOC");
		// Takes the first handler listed under 397. Any handler listed first must have code and
		// content.
		Matcher m = Pattern.compile("name=\"selectIDs\" value=\"(\\d+)\"").matcher(admin.get("/app/am/TbAppHandler/AllList.do?queryFunctionId=397"));
		assertTrue(m.find());
		String paras = admin.get("/app/am/TbAppHandlerparas/AllList.do?queryHandlerId=" + m.group(1));
		// The app parameter screen shows the names as element text.
		assertTrue(paras, paras.contains(">code<") && paras.contains(">content<"));

		admin.post("/interface/it/TbInterfaceHandler/Save.do", "actionControl", "SAVE", "asId", "397", "handerImp",
				"com.telsanex.common.frame.plugins.handler.it.ControlHandler", "appHandlerOrder", "1", "states", "SOC");
		// The interface list has no selectIDs box here. The id is read from the link to its
		// parameter screen.
		m = Pattern.compile("TbInterfaceHandlerparas/AllList.do\\?queryHandlerId=(\\d+)").matcher(
				admin.get("/interface/it/TbInterfaceHandler/AllList.do?queryInterfaceId=397"));
		assertTrue(m.find());
		paras = admin.get("/interface/it/TbInterfaceHandlerparas/AllList.do?queryHandlerId=" + m.group(1));
		// The interface parameter screen shows the names in plain td cells.
		assertTrue(paras, paras.contains("<td>code</td>") && paras.contains("<td>content</td>"));
	}
}
