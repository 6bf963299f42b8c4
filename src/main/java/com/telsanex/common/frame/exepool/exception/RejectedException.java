/*
 * Unchecked exception with no message or cause of its own.
 */
package com.telsanex.common.frame.exepool.exception;

public class RejectedException extends RuntimeException {
}
