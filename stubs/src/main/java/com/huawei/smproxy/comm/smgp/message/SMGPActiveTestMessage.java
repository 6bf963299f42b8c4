// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Active_Test (0x00000004, no body).
package com.huawei.smproxy.comm.smgp.message;

public class SMGPActiveTestMessage extends SMGPMessage {

	public SMGPActiveTestMessage() {
		super(0x00000004, 0);
	}

	public SMGPActiveTestMessage(byte[] buf) {
		super(buf);
	}
}
