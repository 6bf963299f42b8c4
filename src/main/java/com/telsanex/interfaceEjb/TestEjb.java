/*
 * JUnit test that looks up the application executor for key "attribute" and checks that it builds
 * a non-null input bean for a client info.
 */
package com.telsanex.interfaceEjb;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;

import junit.framework.TestCase;

public class TestEjb extends TestCase {

	public void testgetAppDefineClass(){
		String appKey = "attribute";
		try {
			ClientInfo ci = new ClientInfo("020", "", "", "");
			
			DynaBeanPoson in = AppExecutorHelper.getAppExcutor(appKey).createInDynaBean(appKey, ci, null);
			// Config and framework exceptions are printed and swallowed, so only a null bean makes
			// this test fail.
			assertNotNull(in);
			
		} catch (ConfigException e) {
			
			e.printStackTrace();
		} catch (PosonException e) {
			
			e.printStackTrace();
		}
	}

}
