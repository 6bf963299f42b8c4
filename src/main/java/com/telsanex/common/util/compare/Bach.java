/*
 * Sorts numeric strings by integer value, putting empty strings after all others; equal strings
 * give 0 before any parsing.
 */
package com.telsanex.common.util.compare;

import java.util.Comparator;

/**
 * 
 * 类型说明 : 对字符类型的自定义比较器(到目前为止只能比较数字型);
 *
 */
public class Bach implements Comparator {


	public int compare(Object object1,Object object2){
		String s1=(String)object1;	
		String s2=(String)object2;
		if (s1.equals(s2)){
			return 0;
		}else if(s1.equals("")){
			return 1;
		}else if(s2.equals("")){
			return -1;
		}
		// Non-numeric text throws NumberFormatException.
		int b1=Integer.parseInt(s1);
		int b2=Integer.parseInt(s2);
		if (b1>b2) return 1;
		else if(b1<b2) return -1;
			else return 0;
				
	}

	

}
