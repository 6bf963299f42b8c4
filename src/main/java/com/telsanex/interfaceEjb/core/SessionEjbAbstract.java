/*
 * Base class for stateless-style session beans. It supplies empty container lifecycle callbacks
 * for remove, activate, passivate and create, keeps the context the container passes in, and
 * leaves the service operations abstract for subclasses. The container calls setSessionContext
 * before any business method, which is how the context field gets its value.
 */
package com.telsanex.interfaceEjb.core;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.dom4j.Document;

/**
 * Base class for the session bean implementations.
 */
public abstract class SessionEjbAbstract implements SessionBean {
	/**
	 * Holds the context given by the container in setSessionContext; it is null until that call.
	 */
	private SessionContext context;

	/**
	 * @see javax.ejb.SessionBean#ejbRemove()
	 */
	public void ejbRemove() throws EJBException, RemoteException {
	}
	/**
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() throws EJBException, RemoteException {
	}
	/**
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() throws EJBException, RemoteException {
	}		
	
	/**
	 * Subclasses implement these service methods, whose signatures match overloads declared on the
	 * Agent remote interface.
	 */
	public abstract String doService(String cmd, String inData)
		throws EJBException, RemoteException ;
			
	public abstract DynaBeanPoson doService(String szXmlMappingFile)
		throws EJBException, RemoteException;
			
	public abstract DynaBeanPoson doServiceWebMapping(String szXmlMappingFile)
		throws EJBException, RemoteException;
			
	public abstract DynaBeanPoson doService(Document doc)
		throws EJBException, RemoteException;
	public abstract DynaBeanPoson doServiceWebMapping(Document doc)
		throws EJBException, RemoteException;
		
	public abstract DynaBeanPoson doService(DynaBeanPoson poBean)
		throws EJBException, RemoteException;
		
		
	public abstract FrameDynaClass getInDynaClass(String servicename,int inclasstype) 			
		throws EJBException, RemoteException;	
	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(SessionContext posonContext)
		throws EJBException {
		context = posonContext;
	}

	/**
	 * Matches the no-argument create of the home interface and does nothing here.
	 */
	public void ejbCreate() throws CreateException 
	{
		
	}
	
}
