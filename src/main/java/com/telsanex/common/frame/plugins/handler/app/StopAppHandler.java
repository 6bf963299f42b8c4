/*
 * Blocks requests by client area code. A client with no area code is always refused, and one whose
 * code equals an entry of the comma-separated impareaCode parameter is refused. Without that
 * parameter, every client with an area code passes.
 */
package com.telsanex.common.frame.plugins.handler.app;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.util2.StringUtil;

public class StopAppHandler extends AbstractHandler {

	@Override
	public boolean isPassThisHandler(AppConfig config, AbstractParser parser) throws Exception {
		String impareaCode=this.getPara("impareaCode");
		if(StringUtil.isEmpty(parser.getClientInfo().getAreaCode()))
			return false;
		if(impareaCode==null)
			return true;
		String[] aceas=impareaCode.split(",");
		for(int i=0;i<aceas.length;i++)
		{
			// Entries are trimmed before comparing, so a list of 01, 02 matches a client code of
			// 02.
			if(aceas[i].trim().equals(parser.getClientInfo().getAreaCode()))
				return false;
		}
		return true;
	}

}
