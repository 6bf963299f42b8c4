/*
 * Carries an app event and its exception so a pool thread can write the app error log and then
 * release database helpers.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.frame.plugins.event.app.EventEntity;
import com.telsanex.common.util.jdbc.JdbcUtil;

/**
 *异步错误日志存储
 *
 */
public class AppErrorLogRunable implements Runnable{
	
	private EventEntity ev;
	private Throwable e;
	
	public AppErrorLogRunable(EventEntity ev ,Throwable e){
		this.ev = ev;
		this.e = e;
	}
 
	public void run() {
		ErrorUtil.storeAppErrorLog(ev,e);
		JdbcUtil.ReleaseAllDbUtil();
	}
	

}
