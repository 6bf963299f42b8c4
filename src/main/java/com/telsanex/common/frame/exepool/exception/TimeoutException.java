/*
 * Checked exception that only wraps the causing throwable.
 */
package com.telsanex.common.frame.exepool.exception;

public class TimeoutException extends Exception {
     public TimeoutException(Throwable err){
    	 super(err);
     }
}
