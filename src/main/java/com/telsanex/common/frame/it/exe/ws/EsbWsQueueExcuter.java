/*
 * Runs EsbWsExcuter's execute on a named executor pool and waits on the resulting future in the
 * caller's thread. The pool defaults to esb when web.service.poolname is empty. Interrupts, task
 * errors, timeouts and rejections each cancel the future and become PosonException with codes
 * O00204, O00202, O00201 and O00203, with ESB-specific messages.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.it.exe.QueueExecutor;
import com.telsanex.common.util2.StringUtil;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;

import java.util.Map;

/**
 * ESB对接客户端工具类
 *   
 */
public class EsbWsQueueExcuter extends  EsbWsExcuter implements QueueExecutor {

	private static final long serialVersionUID = -1673003689609390937L;
	public Object executeInQueue(final Map inits, final Object paras)
			throws PosonException {
		String poolname = getAreaCfg("web.service.poolname");
		if(StringUtil.isEmpty(poolname))
			poolname = "esb";
		Future future = PoolExecutors.execute(new Callable(){
			public Object call() throws Exception{
				// Dispatches by runtime type as in EsbWsExcuter, so unsupported input gives a null
				// result rather than an error.
				return EsbWsQueueExcuter.this.execute(inits,paras);
			}
		},poolname);
		try{
			// Blocks until the pooled call completes; its String result, or null, is returned
			// unchanged.
			return future.get();
		}catch(InterruptedException e){
			future.cancel(true);
			throw new PosonException("O00204","ESB服务接口请求中断",e);
		}catch(ExecutionException e){
			future.cancel(true);
			throw new PosonException("O00202","ESB服务接口服务错误",e);
		}catch(TimeoutException e){
			future.cancel(true);
			throw new PosonException("O00201","ESB服务接口超时",e);
		}catch(RejectedExecutionException ree){
			future.cancel(true);
			throw new PosonException("O00203","调用ESB接口繁忙",ree);
		}catch(java.util.concurrent.RejectedExecutionException ree){
			future.cancel(true);
			throw new PosonException("O00203","调用ESB接口繁忙",ree);
		}
	}

	

}
