/*
 * Runs the inherited socket call on a named executor pool and blocks until it finishes. Each wait
 * failure becomes a PosonException code: O00204 for an interrupt, O00202 for a task error, O00201
 * for a timeout and O00203 for a pool rejection.
 */
package com.telsanex.common.frame.it.exe.socket;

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

public class SocketBillQueueExcutor extends SocketBillExcutor implements QueueExecutor {

	private static final long serialVersionUID = -1673003689609390937L;
	@Override
	public Object executeInQueue(final Map inits, final Object paras) throws PosonException {
		// When web.service.poolname is empty, the pool named esb is used.
		String poolname = this.getAreaCfg("web.service.poolname");
		if (StringUtil.isEmpty(poolname)) {
			poolname = "esb";
		}
		Future future = PoolExecutors.execute(new Callable() {
			public Object call() throws Exception {
				return SocketBillQueueExcutor.this.execute(inits, paras);
			}
		},
		poolname);
		try {
			Object r = future.get();
			return r;
		} catch (InterruptedException e) {
			// The task is cancelled before each exception is thrown. Rejection is caught in both
			// its backport form and its java.util.concurrent form.
			future.cancel(true);
			throw new PosonException("O00204", "接口请求中断", e);
		} catch (ExecutionException e) {
			future.cancel(true);
			throw new PosonException("O00202", "接口服务错误", e);
		} catch (TimeoutException e) {
			future.cancel(true);
			throw new PosonException("O00201", "接口超时", e);
		} catch (RejectedExecutionException ree) {
			future.cancel(true);
			throw new PosonException("O00203", "接口繁忙", ree);
		} catch (java.util.concurrent.RejectedExecutionException ree) {
			future.cancel(true);
			throw new PosonException("O00203", "接口繁忙", ree);
		}
	}

}
