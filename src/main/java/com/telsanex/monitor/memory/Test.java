/*
 * Manual size check: main adds one Test to the static list and prints its serialized byte count.
 * Touching StatUtils first runs StartUp.start.
 */
package com.telsanex.monitor.memory;

import com.telsanex.monitor.memory.stat.StatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Test.java
 *
 */
public class Test {
	public static final List ss=new ArrayList();

	
	
	
	
	
	

	/**
	 * @return the ss
	 */
	public static List getSs() {
		return ss;
	}





	public static void main(String[] args) {
		String t="com.telsanex.monitor.memory.ss";
		Test.getSs().add(new Test());
		System.out.println(StatUtils.calObjectSize(ss));
	}

}
