/*
 * Writes each message's own byte encoding to the wrapped stream and flushes immediately, so every
 * message leaves the buffer before write returns.
 */
package com.telsanex.huawei;

import com.huawei.smproxy.comm.smgp.message.SMGPMessage;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 按SMGP的帧格式(长度,命令,序列号,消息体)写出消息
 *
 */
public class PosonWriter {
	private OutputStream out;

	public PosonWriter(OutputStream out) {
		this.out = out;
	}

	public void write(SMGPMessage message) throws IOException {
		out.write(message.getBytes());
		out.flush();
	}
}
