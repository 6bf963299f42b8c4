/*
 * Handler whose check always returns true, so doHandler yields null and the request continues.
 */
package com.telsanex.common.frame.plugins.handler.app;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.parser.AbstractParser;

public  class PurviewHandler extends AbstractHandler {

	@Override
	public boolean isPassThisHandler(AppConfig config, AbstractParser parser) throws Exception {
		return true;
	}
}
