/*
 * Runs execute on a pool thread from the "esb" executor and blocks the caller until the future
 * yields a result; the TuxedoEsbWtc executors reuse this path and change only the default service
 * name. Each caught failure cancels the future and becomes a PosonException: 360000 for
 * interruption or timeout, 360001 for an exception inside execute, and 360003 or 360004 for the
 * two rejection types.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.it.exe.QueueExecutor;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;

import java.util.Map;

public class MbossEsbQueue extends TuxedoWtcExcuter implements QueueExecutor {


	public MbossEsbQueue() {
	}

	public Object executeInQueue(final Map inits, final Object paras) throws PosonException {
		// Runs before queueing, on the caller's thread.
		getAs();
		Future future = PoolExecutors.execute(new Callable() {
			public Object call() throws Exception {				
				return MbossEsbQueue.this.execute(inits, paras);
			}
		}, "esb");
		
		try {
			return future.get();
		} catch (InterruptedException e) {
			future.cancel(true);
			throw new PosonException("360000", "ibss省中心服务接口超时", e);
		} catch (ExecutionException e) {
			future.cancel(true);
			throw new PosonException("360001", "ibss省中心接口服务错误", e);
		} catch (TimeoutException e) {
			future.cancel(true);
			throw new PosonException("360000", "ibss省中心接口超时", e);
		} catch (RejectedExecutionException ree){
			future.cancel(true);
			throw new PosonException("360003", "调用ibss省中心接口繁忙",ree);
		} catch (java.util.concurrent.RejectedExecutionException ree){
			future.cancel(true);
			throw new PosonException("360004", "调用ibss省中心接口繁忙",ree);
		}
	}
}
