/*
 * Stand-in for BEA Jolt's bea.jolt.pool.SessionPool: call answers a service the stand-in Tuxedo domain
 * (standin.tuxedo.TuxedoDomain) advertises with the input parameters it was given, and resultcode 0 and a reason
 * naming the service and the pool unless the input holds its own; an input parameter tperrno makes the service fail.
 */
package bea.jolt.pool;

import standin.tuxedo.TuxedoDomain;

public class SessionPool {

	private String name;

	public SessionPool(String name) {
		this.name = name;
	}

	/** trans: Jolt's Transaction, none here (the callers pass null) */
	public Result call(String service, DataSet input, Object trans) {
		if (name == null || name.length() == 0) {
			throw new SessionPoolException("no session pool name");
		}
		if (!TuxedoDomain.advertises(service)) {
			throw new ServiceException("no service " + service + " in the Tuxedo domain of pool " + name);
		}
		if (input != null && input.containsKey("tperrno")) {
			throw new ApplicationException(service + " failed with tperrno " + input.get("tperrno") + " as the request asked");
		}
		Result result = new Result();
		result.put("resultcode", "0");
		result.put("reason", service + " answered pool " + name);
		if (input != null) {
			result.putAll(input);
		}
		return result;
	}
}
