/*
 * Submits the inherited execute to the "ecssBillqueue" pool and waits on the future; unlike the
 * other queue executors here, it does not call getAs first. Interruption, execution failure and
 * timeout each cancel the future and are wrapped with their own codes, 300006, 300007 and 300008.
 * Rejection exceptions are not caught and propagate as thrown.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.it.exe.QueueExecutor;

import java.util.Map;

public class TuxedoBillExcuter extends TuxedoWtcExcuter implements QueueExecutor {

    /**
     * Replaces the parent's default service name with XMLLIST.
     */
    @Override
    protected String defaultServiceName() {
        return "XMLLIST";
    }

    public Object executeInQueue(final Map inits, final Object paras)
            throws PosonException {
        Future future = PoolExecutors.execute(new Callable() {
            public Object call() throws Exception {
                return TuxedoBillExcuter.this.execute(inits, paras);
            }
        }, "ecssBillqueue");

        try {
            return future.get();
        } catch (InterruptedException e) {
            future.cancel(true);
            throw new PosonException("300006", "服务执行中断", e);
        } catch (ExecutionException e) {
            future.cancel(true);
            throw new PosonException("300007", "执行远程服务出错", e);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new PosonException("300008", "远程服务超时", e);
        }
    }
}
