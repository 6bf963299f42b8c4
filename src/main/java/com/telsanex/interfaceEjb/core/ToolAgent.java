/*
 * Remote EJB interface with one operation, doInterface, which takes a dynamic class, an input
 * bean, action and parameter tables, and request group, operation and version strings, and returns
 * a dynamic bean.
 */
package com.telsanex.interfaceEjb.core;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

/**
 * Remote interface for ToolAgent.
 */
public interface ToolAgent extends EJBObject
{
	public DynaBeanPoson doInterface (DynaClass inClass, DynaBeanPoson inBean, Hashtable hasTable_action, Hashtable hashTable_Param, 
			String strRequestGroupTag, String strRequestOp, String strRequestVersion)
		throws EJBException, RemoteException;
}
