// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Active_Test_Resp (0x80000004, no body).
package com.huawei.smproxy.comm.smgp.message;

public class SMGPActiveTestRespMessage extends SMGPMessage {

	public SMGPActiveTestRespMessage(byte[] buf) {
		super(buf);
	}
}
