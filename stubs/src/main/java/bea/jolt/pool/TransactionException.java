/*
 * Stand-in for BEA Jolt's bea.jolt.pool.TransactionException (a transaction that cannot be started, committed or aborted); unchecked, as in Jolt.
 */
package bea.jolt.pool;

public class TransactionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TransactionException(String message) {
		super(message);
	}
}
