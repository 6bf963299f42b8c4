/*
 * Stand-in for BEA Jolt's bea.jolt.pool.SessionPoolException (an error in the session pool); unchecked, as in Jolt.
 */
package bea.jolt.pool;

public class SessionPoolException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SessionPoolException(String message) {
		super(message);
	}
}
