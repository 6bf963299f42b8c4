/*
 * EJB home interface whose create method returns a remote ToolAgent reference, or fails with
 * CreateException or RemoteException.
 */
package com.telsanex.interfaceEjb.core;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for ToolAgent.
 */
public interface ToolAgentHome extends EJBHome
{ 
	ToolAgent create() throws CreateException, RemoteException;
}
