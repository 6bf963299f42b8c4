/*
 * Checked exception that wraps a cause; Future14 uses it to rethrow a task's failure.
 */
package com.telsanex.common.frame.exepool.exception;

public class ExecutionException extends Exception {
     public ExecutionException(Throwable err){
    	 super(err);
     }
}
