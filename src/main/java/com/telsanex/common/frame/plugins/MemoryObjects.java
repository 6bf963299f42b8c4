/*
 * Base for in-memory entities, each holding its own debugEvents array created at construction.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.util.array.memory.HSArray;
import com.telsanex.common.util.array.memory.HSArrayImp;

import java.io.Serializable;

/**
 * 内存实体抽象对象
 */
public abstract class MemoryObjects implements Serializable{
	public  HSArray debugEvents = new HSArrayImp();
}
