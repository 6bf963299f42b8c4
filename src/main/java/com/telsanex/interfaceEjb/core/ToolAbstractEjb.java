/*
 * A session bean base class that supplies empty lifecycle callbacks and stores the container's
 * session context, leaving doInterface as the one method subclasses must implement. The container
 * calls setSessionContext and ejbCreate before business calls reach doInterface.
 */
package com.telsanex.interfaceEjb.core;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Base class for the tool session bean implementations.
 */
public abstract class ToolAbstractEjb implements SessionBean {
	/**
	 * Assigned by the container through setSessionContext.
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
	 * Takes the output bean's dynamic class, the input parameter bean, two Hashtables and three
	 * class names, and returns the result bean.
	 */
	public abstract DynaBeanPoson doInterface(DynaClass outClass, DynaBeanPoson paras, Hashtable inits,
			Hashtable areaInits, String asClass, String excuterClass, String paraTypeClass)
		throws EJBException, RemoteException;

	/**
	 * @see javax.ejb.SessionBean#setSessionContext(javax.ejb.SessionContext)
	 */
	public void setSessionContext(SessionContext posonContext)
		throws EJBException {
		context = posonContext;
	}

	/**
	 * Creation needs no setup in this base class.
	 */
	public void ejbCreate() throws CreateException
	{

	}

}
