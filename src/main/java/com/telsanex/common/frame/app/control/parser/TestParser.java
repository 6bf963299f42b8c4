/*
 * Lets callers set the parser state directly instead of parsing: parser does nothing, and the
 * setters fill the input bean, the info objects and the app key.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigCache;

public class TestParser extends AbstractParser {
 

	@Override
	public void parser(Object xmlstr) throws PosonException {

		
	}
	public void setInBean(DynaBeanPoson inBean) {
		this.inBean = inBean;
	}
	public void setClientInfo(ClientInfo ci)
	{
		clientInfo=ci;

	}
	public void setControlInfo(ControlInfo ci)
	{
		controlInfo=ci;

	}
	public void setPageInfo(PageInfo pi)
	{
		pageInfo=pi;

	}
	public void setAppKey(String appKey)
	{
		// Setting the key also looks up its app config from ConfigCache, so config and key change
		// together.
		appConfig=ConfigCache.getAppImp(appKey);
		this.appKey=appKey;
		

	}
}
