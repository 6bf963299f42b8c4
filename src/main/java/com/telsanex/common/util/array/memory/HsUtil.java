/*
 * Gives callers outside this package HsArrayList's node-returning append and direct node removal.
 */
package com.telsanex.common.util.array.memory;

/**
 * 集合辅助工具类
 */
public abstract class HsUtil {

	/**
	 * 从后面增加一对象到集合中
	 */
	public final static HPObject addAtLast(HsArrayList hs, Object obj){
		return hs.addAtLast(obj);
	}

	/**
	 * 移除指定集合元素
	 */
	public final static boolean removeOrgin(HsArrayList hs, HPObject hp){
		return hs.removeOrgin(hp);
	}
	
	}
