/*
 * Callable that sends its stored SMGP request over the connection returned by
 * ConnManager.ThreadInit() and returns the gateway's response message.
 */
package com.telsanex.huawei.pool;

import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.huawei.ConnManager;

public class SendTask implements Callable {
	  SMGPMessage req;
	  public SendTask(SMGPMessage req){
		  this.req = req;
	  }
	public Object call() throws Exception {
			// 连自带线程保证每个连接只有一个线程在用
		SMGPMessage  rs  =ConnManager.ThreadInit().send(req);

		return rs;

	}
	
}
