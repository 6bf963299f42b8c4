/*
 * Counts the bytes written to it and throws them away, so a serialized object's size can be
 * measured without buffering it.
 */
package com.telsanex.common.util.array.memory;

import org.apache.commons.io.output.CountingOutputStream;
import org.apache.commons.io.output.NullOutputStream;

/**
 * 只统计写入的字节数，不保存内容（用于计算对象序列化后的大小）
 */
public class CountingOnlyOutputStream extends CountingOutputStream {

	public CountingOnlyOutputStream() {
		super(NullOutputStream.NULL_OUTPUT_STREAM);
	}
}
