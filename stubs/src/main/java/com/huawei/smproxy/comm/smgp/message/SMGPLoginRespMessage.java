// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Login_Resp (0x80000001).
// Body: Status(4) AuthenticatorServer(16) ServerVersion(1).
package com.huawei.smproxy.comm.smgp.message;

public class SMGPLoginRespMessage extends SMGPMessage {

	public SMGPLoginRespMessage(byte[] buf) {
		super(buf);
	}

	public int getStatus() {
		return body().getInt();
	}

	protected String fields() {
		return ",Status=" + getStatus();
	}
}
