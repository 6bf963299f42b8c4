// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): the vendor's own SMGP proxy,
// one logged-in SMGPConnection built from the settings map.
package com.huawei.smproxy;

import com.huawei.smproxy.comm.smgp.SMGPConnection;
import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.huawei.smproxy.util.Args;

import java.io.IOException;
import java.util.Map;

public class SMGPSMProxy {
	private SMGPConnection conn;

	public SMGPSMProxy(Map args) {
		conn = new SMGPConnection(new Args(args));
	}

	public SMGPMessage send(SMGPMessage message) throws IOException {
		return conn.send(message);
	}
}
