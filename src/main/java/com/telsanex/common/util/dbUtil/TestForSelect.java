/*
 * Starts two TestUtil threads, delaying b until a's state flag reads true, then resets that flag.
 */
package com.telsanex.common.util.dbUtil;

public class TestForSelect {
	/*
	 * 启动线程 a，忙等到它报告状态后再启动线程 b，并清除 a 的状态
	 */
	public static void main(String[] args){
		
		TestUtil a=new TestUtil();
		a.setName("Thread [a] ");
		a.setIdvalue(1);
		a.start();
		TestUtil b=new TestUtil();
		b.setIdvalue(2);
		b.setName("Thread [b] ");
		while(!a.isState()){
			
		}
		b.start();
		a.state = false;
	}
}
