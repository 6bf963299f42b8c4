/*
 * Adapts a JDK Future to the framework's Future interface. get waits at most the default timeout
 * given at construction, and get(long) waits the given number of seconds. JDK execution and
 * timeout exceptions are rethrown as the framework's own types wrapping the originals, while
 * interruption passes through unchanged. cancel, isCancelled and isDone forward directly.
 */
package com.telsanex.common.frame.exepool.jdk15;

import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;

import java.util.concurrent.TimeUnit;

public class Future15 implements com.telsanex.common.frame.exepool.Future {
    private long timeOut;
    java.util.concurrent.Future future;

    public Future15(java.util.concurrent.Future future, long defautTimeOut) {
        super();
        this.future = future;
        this.timeOut = defautTimeOut;
    }

    public boolean cancel(boolean arg0) {
        return future.cancel(arg0);
    }

    public Object get() throws InterruptedException, ExecutionException, TimeoutException {
        try {
            // With a default of 5, a task still running after five seconds makes this throw
            // TimeoutException; the task is not cancelled by that.
            return future.get(timeOut, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw new ExecutionException(e);
        } catch (java.util.concurrent.TimeoutException e) {
            throw new TimeoutException(e);
        }
    }

    public Object get(long arg0) throws InterruptedException, ExecutionException, TimeoutException {
        try {
            return future.get(arg0, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw new ExecutionException(e);
        } catch (java.util.concurrent.TimeoutException e) {
            throw new TimeoutException(e);
        }
    }

    public boolean isCancelled() {

        return future.isCancelled();
    }

    public boolean isDone() {

        return future.isDone();
    }
}
