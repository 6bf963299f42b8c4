/*
 * Prints an unstarted thread and the main thread's stack, then pauses main for five seconds; the
 * fields compute a RUNNING word with the top three bits set, as -1 shifted left 29.
 */
package com.telsanex.common.frame.exepool.jdk14;

import edu.emory.mathcs.backport.java.util.concurrent.atomic.AtomicInteger;

public class TestMain {
	int c;
	int CAPACITY = 10;
	private static final int COUNT_BITS = Integer.SIZE - 3;
	private static final int RUNNING    = -1 << COUNT_BITS;
	 private final AtomicInteger ctl = new AtomicInteger(ctlOf(RUNNING, 0));

	 private static int ctlOf(int rs, int wc) { return rs | wc; }
	public static void main(String[] args) {
		Thread t = new Thread (new Runnable (){
			public void run() {
				Thread t =Thread.currentThread();
				try {
					t.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}}){
		};
		System.out.println(t.toString());
		Thread.dumpStack();
		try {
			// sleep is static, so this pauses main, not t.
			t.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
