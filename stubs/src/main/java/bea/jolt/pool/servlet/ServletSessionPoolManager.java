/*
 * Stand-in for BEA Jolt's bea.jolt.pool.servlet.ServletSessionPoolManager: every pool name gets a
 * session pool on the stand-in Tuxedo domain (standin.tuxedo.TuxedoDomain).
 */
package bea.jolt.pool.servlet;

import bea.jolt.pool.SessionPool;
import bea.jolt.pool.SessionPoolManager;

public class ServletSessionPoolManager extends SessionPoolManager {

	public SessionPool getSessionPool(String name) {
		return new SessionPool(name);
	}
}
