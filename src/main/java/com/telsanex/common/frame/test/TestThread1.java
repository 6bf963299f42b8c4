/*
 * Thread that sleeps for sleepTime milliseconds in an endless loop; an interrupt is printed and
 * the loop goes on, so run never returns. A class-wide dom4j Document is parsed once, when the
 * class loads, from a fixed request-parameter XML string.
 */
package com.telsanex.common.frame.test;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

class TestThread1 extends Thread{
	int  sleepTime=0;
	static Document doc =null;
	
	
	static {
		 String xmlstr="<?xml version=\"1.0\" encoding=\"UTF-8\"?><Paras><requestParas><paraName name=\"#queryCashBillpara020#COL5#\">1</paraName><paraName name=\"#queryCashBillpara020#COLS#\">5</paraName><paraName name=\"#queryCashBillpara020#COL2#\">0</paraName><paraName name=\"#queryCashBillpara020#COL3#\">0</paraName><paraName name=\"local\">false</paraName><paraName name=\"#queryCashBillpara020#COL1#\">81524425</paraName><paraName name=\"#serviceKey#\">queryCashBillpara020</paraName><paraName name=\"#queryCashBillpara020#COL4#\">0</paraName><paraName name=\"#queryCashBillpara020#ROWS#\">1</paraName></requestParas><otherParas/></Paras>";
		 try {
			// On a parse error the stack trace is printed and doc stays null.
			doc = DocumentHelper.parseText(xmlstr);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		 
	}
	
	
	
	
	public TestThread1(int sleepTime) {
		super();
		this.sleepTime = sleepTime;
	}
	public void run(){
		while(true){
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
