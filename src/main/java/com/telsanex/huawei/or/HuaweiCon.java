/*
 * SMGP connection subclass whose init closes the connection instead of letting any failure from
 * the base initialisation escape.
 */
package com.telsanex.huawei.or;

import com.huawei.smproxy.comm.smgp.SMGPConnection;
import com.huawei.smproxy.util.Args;

public class HuaweiCon extends SMGPConnection{

	public HuaweiCon(Args args) {
		super(args);		
	}
	protected void init(Args args){
		 try{
			 
			 super.init(args);
		 }catch(Throwable e){
			 this.close();
		 }
		}

	

}
