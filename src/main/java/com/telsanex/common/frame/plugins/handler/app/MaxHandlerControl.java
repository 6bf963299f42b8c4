/*
 * Refuses a request when the parser's configured online count exceeds its maximum entity count.
 * For example, max 10 with 11 online fails, while equal counts pass. Any throwable while reading
 * the counts lets the request through.
 */
package com.telsanex.common.frame.plugins.handler.app;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.parser.AbstractParser;

public class MaxHandlerControl extends AbstractHandler {

	@Override
	public boolean isPassThisHandler(AppConfig config, AbstractParser parser) throws Exception {
		boolean pass=false;
		try{
			int max=parser.getAealImpConfig().getMaxEntity();
			int onLine=parser.getAealImpConfig().getOnline();
			if(max>=onLine)
				pass=true;
			else
				pass=false;
		}catch(Throwable e){pass=true;}
		
		return pass;
	}

}
