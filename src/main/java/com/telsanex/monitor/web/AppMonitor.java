/*
 * Timer task that keeps the default application server pointing at a server that passes its active
 * test. Each run first calls recoverableTest on every mapped server that fails activeTest. It then
 * looks up cfgServer and cusServer by their names and compares them. When needed, it switches the
 * default through AppServerHelper.modifyDefaultAppServer. Nothing changes when the cfgName lookup
 * yields no server.
 */
package com.telsanex.monitor.web;

import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.tools.remote.cfg.AppServer;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;

import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class AppMonitor extends TimerTaskForFile
{
	Logger log = Logger.getLogger(AppMonitor.class);

	@Override
	public void runTask() throws Exception
	{
		checkAllAppServer();
		String cfgName = AppServerHelper.getConifgDefaultAppServerName();

		AppServer cfgServer = null;

		String cusName = AppServerHelper.getDefaultAppServername();

		AppServer cusServer = null;

		if (cfgName != null && cfgName.length() > 0)
		{
			cfgServer = AppServerHelper.getAppServer(cfgName.trim());
		}

		if (cusName != null && cusName.length() > 0)
		{
			cusServer = AppServerHelper.getAppServer(cusName.trim());
		}

		if (cfgServer != null)
		{
			// Compares object identity, so this branch runs only when both lookups returned the
			// same instance.
			if (cfgServer == cusServer)
			{

				// 如果都一样
				if (isActiveApp(cfgServer))
				{
					// 没有变化 使用配置的地址
					return;
				} else
				{
					// 查询活动的地址
					AppServer activeApp = findActiveAppServer();
					if (activeApp != null)
					{
						// 修改配置的地址
						AppServerHelper.modifyDefaultAppServer(activeApp
								.getServerName());
					}

				}

			} else
			{
				// 都不一样
				// 如果是配置的在线

				if (isActiveApp(cfgServer))
				{

					// 则改变当前的app地址
					AppServerHelper.modifyDefaultAppServer(cfgServer
							.getServerName());

				} else
				{
					// 如果配置的不在线 则验证当前的app是否在线

					boolean active = isActiveApp(cusServer);

					// Example: cfgServer down and cusServer up leaves the default as is; both down
					// switches to the first active server found, or changes nothing if none
					// answers.
					if (active)
					{
						// 不管

					} else
					{
						// 都不在线 修改为在线的地址
						AppServer activeApp = findActiveAppServer();
						if (activeApp != null)
						{
							// 修改配置的地址
							AppServerHelper.modifyDefaultAppServer(activeApp
									.getServerName());
						}
					}
				}

			}

		}
		

	}
	
	/**
	 * Treats null as inactive, which covers a name that matched no server.
	 */
	private boolean isActiveApp(AppServer a)
	{
		if (a == null)
		{
			return false;
		}

		return a.activeTest();

	}

	/**
	 * Returns the first mapped server whose activeTest passes, in the map's iteration order, or
	 * null if none does.
	 */
	private AppServer findActiveAppServer()
	{
		Map serverMapping = AppServerHelper.getServerMapping();
		Iterator it = serverMapping.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry e = (Map.Entry) it.next();

			AppServer a = (AppServer) e.getValue();

			if (isActiveApp(a))
			{
				return a;
			}
		}
		return null;
	}

	private void checkAllAppServer()
	{

		Map serverMapping = AppServerHelper.getServerMapping();
		Iterator it = serverMapping.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry e = (Map.Entry) it.next();

			AppServer a = (AppServer) e.getValue();

			if (!isActiveApp(a))
			{
				a.recoverableTest();
			}
		}
	}

}
