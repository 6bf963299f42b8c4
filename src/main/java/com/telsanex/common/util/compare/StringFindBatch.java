/*
 * Orders strings by hash code, using natural order only when two different strings share a hash,
 * so only equal strings return 0.
 */
package com.telsanex.common.util.compare;

import java.util.Comparator;

public class StringFindBatch implements Comparator{

	public int compare(Object object1,Object object2){
		String s1=(String)object1;	
		String s2=(String)object2;
		if (s1.equals(s2)){
			return 0;
		}

		
		int b1=s1.hashCode();
		int b2=s2.hashCode();
			
		return b1!=b2 ? (b1<b2 ? -1 : 1) : s1.compareTo(s2);
	}
	

}
