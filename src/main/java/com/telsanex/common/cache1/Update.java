/*
 * Abstract class with a single no-argument method that returns an Object.
 */
package com.telsanex.common.cache1;

/**同步缓存并更新的抽象函数
 */
public abstract class Update {
	public abstract Object reCathcObject();
}
