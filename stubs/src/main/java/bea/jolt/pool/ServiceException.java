/*
 * Stand-in for BEA Jolt's bea.jolt.pool.ServiceException (a service that cannot be called); unchecked, as in Jolt.
 */
package bea.jolt.pool;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}
}
