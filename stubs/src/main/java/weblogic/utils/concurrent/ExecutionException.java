/*
 * Stand-in for WebLogic's weblogic.utils.concurrent.ExecutionException (ItLogDetailEvent tests for it
 * with instanceof to unwrap a call's cause).
 */
package weblogic.utils.concurrent;

public class ExecutionException extends Exception {

	private static final long serialVersionUID = 1L;
}
