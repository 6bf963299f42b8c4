/*
 * Thread whose overridden start() runs on the caller's thread and starts no new one, recording a
 * marker in TestHashTable's shared table.
 */
package com.telsanex.right.admin.test;

class TestThread extends Thread {
	private String propertyName;
	public TestThread(String propertyName) {
		this.propertyName = propertyName;
		
	}
	public void start() {
		int runtime = 0;
		    Object lock = TestHashTable.testTable.get(propertyName);
			if (lock == null) {
				// Writes only when the name has no entry yet.
				TestHashTable.testTable.put(propertyName, this.toString()+System.currentTimeMillis());
			}
	}
}
