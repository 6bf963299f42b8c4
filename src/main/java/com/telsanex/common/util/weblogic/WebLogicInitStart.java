/*
 * WebLogic startup class that prints the classpath root path twice, the second time without its
 * first "/", and always returns a fixed success message.
 */
package com.telsanex.common.util.weblogic;

import java.util.Hashtable;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

public class WebLogicInitStart implements T3StartupDef {

	public WebLogicInitStart() {
	}

	public void setServices(T3ServicesDef t3s) {
	}

	public String startup(String arg0, Hashtable arg1) throws Exception {	
	    try{	    
			System.out.println("sss");
			System.out.println(WebLogicInitStart.class.getResource("/").getPath());
			String filepath=WebLogicInitStart.class.getResource("/").getPath();
			// For example "/C:/app/classes/" becomes "C:/app/classes/"; only the first slash is
			// removed.
			filepath=filepath.replaceFirst("/", "");
			System.out.println(filepath);
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    

	    return "loaded app configs successfull";
	}

}
