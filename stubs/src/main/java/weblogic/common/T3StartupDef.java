/*
 * Stand-in for WebLogic's weblogic.common.T3StartupDef, the interface of a WebLogic startup class
 * (com.telsanex.common.util.weblogic.HibernateStartUp / WebLogicInitStart implement it).
 */
package weblogic.common;

import java.util.Hashtable;

public interface T3StartupDef {

	void setServices(T3ServicesDef services);

	String startup(String name, Hashtable args) throws Exception;
}
