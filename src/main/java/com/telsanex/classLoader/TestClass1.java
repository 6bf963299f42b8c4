/*
 * Prints the class loader that defined TestClass1 itself.
 */
package com.telsanex.classLoader;

public class TestClass1 {
public void doPrintln(){
	System.out.println(new StringBuilder("TestClass1=")
	.append(TestClass1.class.getClassLoader()).toString());
}
}
