/*
 * WebLogic startup class that does nothing: setServices ignores its argument and startup returns
 * its first argument unchanged.
 */
package com.telsanex.common.util.weblogic;

import java.util.Hashtable;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

public class HibernateStartUp implements T3StartupDef {

	public HibernateStartUp() {
	}

	public void setServices(T3ServicesDef t3s) {
	}

	@SuppressWarnings("unchecked")
	public String startup(String arg0, Hashtable arg1) throws Exception {	
	    return arg0;
	}

}
