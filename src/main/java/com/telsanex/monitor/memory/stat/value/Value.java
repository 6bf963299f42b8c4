package com.telsanex.monitor.memory.stat.value;

/**
 * Value.java
 *
 */
public interface Value {
	
	/**
	 * 
	 * 返回对应的值，可能返回null,调用者做好处理或检查.
	 * @return Object
	 */
	public Object get();

}
