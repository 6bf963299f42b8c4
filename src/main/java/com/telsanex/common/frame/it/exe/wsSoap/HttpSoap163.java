/*
 * Runs the inherited HTTP SOAP call of HttpSoapExcuter on the "163queue" executor pool and blocks
 * until it finishes. Failures are turned into PosonException codes. The anonymous Callable
 * captures the final inits and paras and calls the parent execute on a pool thread. The caller
 * waits on the returned Future.
 */
package com.telsanex.common.frame.it.exe.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.it.exe.QueueExecutor;

import java.util.Map;

public class HttpSoap163 extends HttpSoapExcuter implements QueueExecutor {

    public HttpSoap163() {

    }

    @Override
    public Object executeInQueue(final Map inits, final Object paras) throws PosonException {
        getAs();
        final Future future = PoolExecutors.execute(new Callable() {

            @Override
            public Object call() throws Exception {
                // Qualified with HttpSoap163.this so the outer executor's execute runs, not a
                // method of the Callable.
                return HttpSoap163.this.execute(inits, paras);
            }
        }, "163queue");
        try {
            // The result is whatever the parent execute returned, normally the response body
            // bytes.
            return future.get();
        } catch (InterruptedException e) {
            // Each failure path cancels the task with interruption before rethrowing. Interruption
            // and timeout share code 360000, while an exception thrown inside the call gets
            // 360001; the original exception is kept as the cause in every case.
            future.cancel(true);
            throw new PosonException("360000", "163服务接口超时", e);
        } catch (ExecutionException e) {
            future.cancel(true);
            throw new PosonException("360001", "执行163接口服务错误", e);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new PosonException("360000", "163服务接口超时", e);
        }
    }
}
