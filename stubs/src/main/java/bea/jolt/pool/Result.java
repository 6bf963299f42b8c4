/*
 * Stand-in for BEA Jolt's bea.jolt.pool.Result: the output parameters SessionPool.call returns.
 */
package bea.jolt.pool;

public class Result extends DataSet {

	private static final long serialVersionUID = 1L;
}
