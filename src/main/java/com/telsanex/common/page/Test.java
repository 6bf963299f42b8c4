/*
 * Placeholder class whose main method does nothing.
 */
package com.telsanex.common.page;

public class Test {
	public static void main(String args[]) {

	}

 
}
