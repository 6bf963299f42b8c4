/*
 * Thread that repeatedly runs the service, Jolt data set and WTC test methods in sequence, counts
 * each full pass and sleeps sleepTime milliseconds. An AssertionFailedError from a test is not
 * caught here and ends the thread.
 */
package com.telsanex.common.frame.test;

class TestTread extends Thread {
	int  sleepTime=0;
	int count1=0;

	public TestTread(int sleepTime) {
		super();
		this.sleepTime = sleepTime;
	}
	public void run() {
		while(true){		
			TestService ts= new TestService();
			ts.testDefualtServiceInAndOut();
			TestJoltDataSet tjd=new TestJoltDataSet();
			tjd.testConvertDataSetToDynabean();
			tjd.testCovertDynaBeanToDataSet();		
			
			WtcTuxeduImpTest wtt= new WtcTuxeduImpTest();
			wtt.testPaaserWtcMessage();
			wtt.testparseParas();
			count1++;
			System.out.println(this.toString()+",count1="+count1);
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
