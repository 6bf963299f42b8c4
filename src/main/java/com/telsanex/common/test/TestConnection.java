/*
 * Extracts the segment after "/app/": for "/app/74/ss.do", index is 0+5=5, index1 is 7, and fid is
 * "74".
 */
package com.telsanex.common.test;

public class TestConnection {

	public TestConnection() {
	}

	public static void main(String[] args) {
		String url="/app/74/ss.do";
		int index=url.indexOf("/app/")+5;
		int index1=url.indexOf('/',index);
		String fid= url.substring(index, index1);
		System.out.println("aaaaa="+fid+",index"+index+",index1="+index1);
	
	}

}
