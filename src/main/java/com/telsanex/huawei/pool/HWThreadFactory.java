/*
 * Thread factory for a named pool whose end-of-run hook also releases the current thread's
 * connection through ConnManager. The release sits in a finally block, so it runs even when the
 * base hook throws; runFirstDo only delegates. main loads SMGPSConfigs, then starts a factory-made
 * thread whose task throws an error.
 */
package com.telsanex.huawei.pool;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.jdk14.DefaultThreadFactory;
import com.telsanex.huawei.ConnManager;
import com.telsanex.huawei.SMGPSConfigs;

public class HWThreadFactory extends DefaultThreadFactory{

	public HWThreadFactory(String poolName) {
		super(poolName);
	}
	
	public void runFirstDo(String poolName, Thread t) throws Exception {
		super.runFirstDo(poolName, t);
	}

	
	public void runFinallydo(String poolName, Thread t){
		
		try{
			super.runFinallydo(poolName, t);
		}finally{
			ConnManager.releaseCurrentConn();
		}
		
	}
	public static void main(String[] args) {
		 try {
			SMGPSConfigs.init();
		} catch (PosonException e) {
			e.printStackTrace();
		}
		HWThreadFactory s= new HWThreadFactory("hwpool");
	    Thread st=   s.newThread(
			new Runnable(){
		public void run() {
			throw new ExceptionInInitializerError();
		}}
		 );
		  st.start();
		 System.out.println( "ct=");		
	}

}
