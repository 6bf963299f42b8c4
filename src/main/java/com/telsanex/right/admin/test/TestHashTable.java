/*
 * Holds one static Hashtable that TestThread reads and fills; main does nothing.
 */
package com.telsanex.right.admin.test;

import java.util.Hashtable;

public class TestHashTable {
	public final static Hashtable testTable = new Hashtable();
	
	public static void main(String args[]) {
		
	}
}
