/*
 * Runs each send as a task on the pool named "hwSMGP", so the pool thread uses its own connection
 * from ConnManager. The caller blocks on future.get. An InterruptedException, ExecutionException
 * or TimeoutException cancels the future and is rethrown as PosonException with code 300006,
 * 300007 or 300008 respectively.
 */
package com.telsanex.huawei;

import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;

/**
 *
 华为短信网关服务代理类
 * 
 */
public class SMGPSMProxy {
	/**
	 * 
	 发送短信
	 * @param message
	 * @return
	 * @throws PosonException
	 */
	public SMGPMessage send(final SMGPMessage message) throws PosonException {
		Future future = PoolExecutors.execute(
				new Callable() {
					public Object call() throws Exception {
						return ConnManager
								.ThreadGet().send(message);
					}
				}, "hwSMGP");
		try {
			return (SMGPMessage)future.get();
		} catch (InterruptedException e) {
			future.cancel(true);
			throw new PosonException("300006", "服务执行中断",
					e);
		} catch (ExecutionException e) {
			future.cancel(true);
			throw new PosonException("300007", "执行远程服务出错",
					e);
		} catch (TimeoutException e) {
			future.cancel(true);
			throw new PosonException("300008", "远程服务超时",
					e);
		}
	}
}
