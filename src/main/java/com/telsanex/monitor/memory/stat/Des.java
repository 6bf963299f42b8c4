package com.telsanex.monitor.memory.stat;

/**
 * Des.java
 *
 */
public class Des  {
	
	/**
	 * 对应显示的名称
	 */
	public String descName;

}
