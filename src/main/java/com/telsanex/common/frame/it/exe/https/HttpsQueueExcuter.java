/*
 * Runs the inherited HTTP call on a named executor pool and waits for it, turning each kind of
 * wait failure into a PosonException with its own code. execute already turns HTTP and IO errors
 * into null, so those errors arrive here as a null result, not as an exception.
 */
package com.telsanex.common.frame.it.exe.https;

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

public class HttpsQueueExcuter extends HttpsExcuter implements QueueExecutor {
	private static final long serialVersionUID = -9099355591031349508L;

	public Object executeInQueue(final Map inits, final Object paras)
			throws PosonException {
		// When web.service.poolname is empty, the pool named esb is used.
		String poolname = getAreaCfg("web.service.poolname");
		if (StringUtil.isEmpty(poolname)) {
			poolname = "esb";
		}
		Future future = PoolExecutors.execute(new Callable() {
			public Object call() throws Exception {
				return HttpsQueueExcuter.this.execute(inits, paras);
			}
		}, poolname);

		try {
			return future.get();
		} catch (InterruptedException e) {
			// Each handler cancels the task before it throws. Both the backport and the
			// java.util.concurrent rejection types map to O00203.
			future.cancel(true);
			throw new PosonException("O00204", 
					"网厅APP接口请求中断", e);
		} catch (ExecutionException e) {
			future.cancel(true);
			throw new PosonException("O00202", 
					"网厅APP服务接口服务错误", e);
		} catch (TimeoutException e) {
			future.cancel(true);
			throw new PosonException("O00201", 
					"网厅APP服务接口超时", e);
		} catch (RejectedExecutionException ree) {
			future.cancel(true);
			throw new PosonException("O00203",
					"调用网厅APP接口繁忙", ree);
		} catch (java.util.concurrent.RejectedExecutionException ree) {
			future.cancel(true);
			throw new PosonException("O00203", 
					"调用网厅APP接口繁忙", ree);
		}
	}
}
