// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): the connection settings
// (host, port, clientid, shared-secret, login-mode, version, transaction-timeout in seconds).
package com.huawei.smproxy.util;

import java.util.Map;

public class Args {
	private Map args;

	public Args(Map args) {
		this.args = args;
	}

	public String get(String key, String def) {
		Object v = args.get(key);
		return v == null ? def : v.toString();
	}

	public int get(String key, int def) {
		return Integer.parseInt(get(key, String.valueOf(def)));
	}
}
