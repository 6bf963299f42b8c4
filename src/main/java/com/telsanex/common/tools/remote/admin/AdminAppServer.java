/*
 * Serves an admin HTTP request against the AppServer registry kept by AppServerHelper: when the
 * action parameter is "reinit", the server named by the appserver parameter is re-initialized and
 * its recovery tests rerun, after which every registered server is visited.
 */
package com.telsanex.common.tools.remote.admin;

import com.telsanex.common.PosonException;
import com.telsanex.common.tools.remote.cfg.AppServer;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public abstract class AdminAppServer {
	public void admin(HttpServletRequest request) {
		String ACTION = "action";
		String LIST = "list";
		String DETAIL = "detail";
		String REINIT = "reinit";
		String APPSERVER = "appserver";
		String action = request.getParameter(ACTION);
		
		// The appserver parameter must be a server name key, because AppServerHelper.getAppServer
		// returns null for any other value.
		if(REINIT.equals(action)){
			String appserver = request.getParameter(APPSERVER);
			AppServer app = AppServerHelper.getAppServer(appserver);
			try {
				app.init();
		        app.recoverableTest();
			} catch (PosonException e) {
				
			}
			
		}
		Iterator it = AppServerHelper.getServerMapping().values().iterator();
		while(it.hasNext()){
			AppServer app = (AppServer)it.next();
			app.getServerName();
			app.getState();
			app.getExecutor();
		}
	}

	public static void main(String[] args) {
	}
}
