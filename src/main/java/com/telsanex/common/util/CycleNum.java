/*
 * Hands out counter strings under a per-instance lock: getNum yields 1 to 9, then 0, and repeats;
 * getNum7 yields 0000001 to 9999999, then starts again at 0000001.
 */
package com.telsanex.common.util;

/**
 * 多线程下循环使用数
 *
 */
public class CycleNum {
	int numLength=7;
	int num=1;
	int num7=1;
	
	public synchronized String getNum(){
		String numStr="";
		if(num==10){
			num=0;
		}
		numStr =String.valueOf(num++);
		return numStr;
	}
	
	public synchronized String getNum7(){
		String numStr="";
		if(num7==10000000){
			num7=1;
		}
		numStr =String.valueOf(num7++);
		for(int i=0,l=numLength-numStr.length();i<l;i++){
			numStr="0"+numStr;
		}
		
		return numStr;
	}
}
