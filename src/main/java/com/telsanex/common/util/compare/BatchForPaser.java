/*
 * One shared comparator, reached through Instance() since the constructor is private; compare
 * returns 0 for every pair.
 */
package com.telsanex.common.util.compare;

import java.util.Comparator;

public class BatchForPaser implements Comparator{
	private static BatchForPaser instance = new BatchForPaser();
	public static final BatchForPaser Instance()
	{
		return instance;
	}

	private BatchForPaser()
	{
	}
	
	public int compare(Object o1, Object o2)
	{
		
		return 0;
	}
	
}
