/*
 * EJB home interface whose create method returns a remote Agent reference, or fails with
 * CreateException or RemoteException.
 */
package com.telsanex.interfaceEjb.core;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for Agent.
 */
public interface AgentHome extends EJBHome {
	Agent create() throws CreateException, RemoteException;
}
