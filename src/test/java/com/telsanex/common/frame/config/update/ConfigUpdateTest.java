/*
 * Runs the configUpdate app through the local app server's executor, then checks that the settings
 * and a database query still work afterward.
 */
package com.telsanex.common.frame.config.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;

/** The app configUpdate: AppKey_up_all reloads the settings from <classes root>/javaLib/ecsConfig. */
public class ConfigUpdateTest {

	/**
	 * Clearing the shared settings makes the next reader load them afresh, undoing whatever the
	 * reload left.
	 */
	@After
	public void loadTheSettingsAsAtStart() {
		NameSpaceDefine.pro.clear();
	}

	@Test
	public void reloadingAllKeepsTheSettings() throws Exception {
		AppExcutor ae = AppServerHelper.getAppServer("local").getExecutor();
		String out = ae.exe("configUpdate", "<appRoot><AppInSet><control><controlType>AppKey_up_all</controlType><key>DbSimpleQuery</key>"
				+ "</control></AppInSet><ControlInfo><appKey>configUpdate</appKey></ControlInfo></appRoot>");
		// The reply must carry code 0, and the root path must now end in javaLib/ecsConfig with a
		// known setting still present.
		assertTrue(out, out.contains("<code alias=\"code\">0</code>"));
		assertTrue(NameSpaceDefine.getRootPath(), NameSpaceDefine.getRootPath().endsWith("javaLib/ecsConfig"));
		assertEquals("interfaceKey", NameSpaceDefine.getNameDefine("outServiceKeyName"));
		// A plain select through DbSimpleQuery must still return the configUpdate row.
		out = ae.exe("DbSimpleQuery", "<appRoot><AppInSet><query><queryType>select</queryType><isBatch>0</isBatch><sql>select APP_KEY"
				+ " from FRAME_TB_FP_FUNCTION_INFO where APP_KEY = 'configUpdate'</sql></query></AppInSet><ControlInfo><appKey>DbSimpleQuery"
				+ "</appKey></ControlInfo></appRoot>");
		assertTrue(out, out.contains("<value alias=\"value\">configUpdate</value>"));
	}
}
