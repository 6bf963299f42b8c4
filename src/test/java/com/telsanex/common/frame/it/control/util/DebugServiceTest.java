package com.telsanex.common.frame.it.control.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.config.ConfigAllFormDb;

import org.junit.Test;

/**
 * init.properties runmodle=debugRunning: AsFactory hands out each interface as a DebugService, which runs the call in
 * the session bean ToolInterfaceEjb looked up as ToolsEjb in the naming service of the debug.* settings.
 */
public class DebugServiceTest {

	@Test
	public void interfaceCallRunsThroughTheToolsEjb() throws Exception {
		// The common configuration is loaded first so the saved runmodle and the service settings
		// exist.
		ConfigAllFormDb.InitCommon();
		String runmodle = NameSpaceDefine.getNameDefine("runmodle");
		// Debug mode is set only for this test. The finally restores the value read just above.
		NameSpaceDefine.pro.setProperty("runmodle", "debugRunning");
		try {
			AbstractService as = AsFactory.Instance().getService("tuxWtcQuery", "0000");
			assertTrue(as instanceof DebugService);
			DynaBeanPoson in = (DynaBeanPoson) as.getParaMeterBean().getIn().newInstance();
			in.setValueByAliasName("acc_nbr", new String[] { "13800003333" });
			// The count of running calls is read before the call and compared again afterwards.
			int online = ConfigCache.getServices("tuxWtcQuery").getOnline();
			String out = as.execute(in).toStringWithNoNumberStart();
			// The answer must carry both the number sent and the text from the debug service.
			assertTrue(out, out.contains("13800003333") && out.contains("XMLLIST answered"));
			// its events see the call: the count of running calls is back where it was
			assertEquals(online, ConfigCache.getServices("tuxWtcQuery").getOnline());
		} finally {
			NameSpaceDefine.pro.setProperty("runmodle", runmodle);
		}
	}
}
