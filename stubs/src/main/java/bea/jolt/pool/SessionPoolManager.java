/*
 * Stand-in for BEA Jolt's bea.jolt.pool.SessionPoolManager. poolmgr is set as Jolt's WebLogic startup
 * class (PoolManagerStartUp) would set it: to a servlet session pool manager.
 */
package bea.jolt.pool;

import bea.jolt.pool.servlet.ServletSessionPoolManager;

public class SessionPoolManager {

	public static SessionPoolManager poolmgr = new ServletSessionPoolManager();
}
