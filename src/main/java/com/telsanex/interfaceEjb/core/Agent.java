/*
 * Remote EJB interface for the Agent session bean. Clients call overloaded doService variants that
 * take a command string with data, a mapping-file name, a DOM4J document or a dynamic bean, as
 * well as lookups that return dynamic class definitions or their XML document. Every method
 * declares EJBException and RemoteException.
 */
package com.telsanex.interfaceEjb.core;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

import org.dom4j.Document;

/**
 * Remote interface for Agent.
 */
public interface Agent extends EJBObject {

	/**
	 * The constants 1 and 2 are named for the int class-type parameters taken by doService and
	 * getInDynaClass.
	 */
	public final static int inClass = 1;
	public final static int outClass = 2;
	
	public String doService(String cmd, String inData)
		throws EJBException, RemoteException;
	
	public String doServiceWithPrefix(String cmd, String inData)        
        throws EJBException, RemoteException; 	
	
	public Object doService(String cmd, Object inVO, int clsType) throws EJBException,RemoteException ;
		
	public DynaBeanPoson doService(String szXmlMappingFile)
		throws EJBException, RemoteException;
	
	public DynaBeanPoson doServiceWebMapping(String szXmlMappingFile)
		throws EJBException, RemoteException;
			
	public DynaBeanPoson doService(DynaBeanPoson poBean)
		throws EJBException, RemoteException;
	public FrameDynaClass getInDynaClass(String DynaClazz ,int clsType) 			
		throws EJBException, RemoteException;	
	
	public DynaBeanPoson doService(Document document)
		throws EJBException, RemoteException;
		
	public DynaBeanPoson doServiceWebMapping(Document	doc)
		throws EJBException, RemoteException;
	public Document getDynaClassDoc(String DynaClazz)
		throws EJBException, RemoteException;
}
