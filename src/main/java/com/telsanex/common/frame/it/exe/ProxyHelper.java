/*
 * Holds string constants naming the HTTP and Socket transport types.
 */
package com.telsanex.common.frame.it.exe;

public class ProxyHelper{
	public static final String TypeOFhttp="HTTP";
	public static final String TypeOFSocket="Socket";
	
}
