/*
 * Declares a probe that tests an application server and reports the outcome as a Message.
 */
package com.telsanex.common.frame.client.test;

import com.telsanex.common.tools.remote.cfg.AppServer;

public abstract class BaseAppTest {

	public abstract Message testAppServer(AppServer as);
}
