/*
 * Stand-in for BEA Jolt's bea.jolt.pool.DataSet: the named input or output parameters of a Tuxedo
 * service, a Hashtable as in Jolt.
 */
package bea.jolt.pool;

import java.util.Hashtable;

public class DataSet extends Hashtable {

	private static final long serialVersionUID = 1L;
}
