/*
 * Stand-in for BEA Jolt's bea.jolt.pool.ApplicationException (a service that answered with a failure); unchecked, as in Jolt.
 */
package bea.jolt.pool;

public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}
}
