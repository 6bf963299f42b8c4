/*
 * Picks the AppExcutor for a call, taking it from the AppServer an app key is mapped to, or else
 * from the default AppServer.
 */
package com.telsanex.common.tools.remote.cfg;

import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.tools.remote.web.AppExcutor;

public abstract class AppExecutorHelper {
	public static AppExcutor getAppExcutor() throws ConfigException{
		AppServer as = AppServerHelper.getDefaultAppServer();
		if(as != null){
			return as.getExecutor();
		}
		throw new ConfigException("20100001","配置web默认得appserver错误");
	}
	public static AppExcutor getAppExcutor(String appKey) throws ConfigException{
		AppServer as = AppServerHelper.getAppServerByAppkey(appKey);
		if(as != null){
			return as.getExecutor();
		}
		// An unmapped app key falls back to the default server, so this overload can still throw
		// ConfigException.
		return getAppExcutor();
	}
}
