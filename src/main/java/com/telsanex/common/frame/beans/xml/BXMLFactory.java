/*
 * Chooses a SAX element handler for a bean property from the property's kind. NoBasicProperty
 * properties get a MulHandler variant and BasicHandler properties get a SingleHandler. Any other
 * kind raises FactoryException. A single shared factory instance is created lazily by newInstance.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.FactoryException;
import com.telsanex.common.frame.it.type.wsSoap.hd1.BaseSoapHandler;

public class BXMLFactory {
	private static BXMLFactory factory;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; the public
	 * constructor still allows other instances to be made.
	 */
	public static final BXMLFactory newInstance() {
		if (factory == null)
			factory = new BXMLFactory();
		return factory;
	}

	public BXMLFactory() {
		super();
	}

	public ElementHandler createHandler(AbstractDynaClassProperty adcp)
			throws FactoryException {
		ElementHandler dh = null;
		// NoBasicProperty is tested first, so a property that is both kinds gets the multi-element
		// handler.
		if (adcp instanceof NoBasicProperty)
			dh = new MulHandler((NoBasicProperty) adcp);
		else if (adcp instanceof BasicHandler)
			dh = new SingleHandler((BasicHandler) adcp);

		if (dh != null)
			return dh;

		throw new FactoryException("", "没有找到soapx xml的解析包");
	}


	/**
	 * @param adcp
	 * @return
	 * @throws FactoryException
	 * @see创建带前缀的handler
	 */
	public ElementHandler createHandlerWithPrefix(AbstractDynaClassProperty adcp) throws FactoryException {
		ElementHandler dh = null;
		if (adcp instanceof NoBasicProperty)
			dh = new MulHandlerWithPrefix((NoBasicProperty) adcp);
		else if (adcp instanceof BasicHandler)
			dh = new SingleHandler((BasicHandler) adcp);

		if (dh != null)
			return dh;

		throw new FactoryException("", "没有找到soapx xml的解析包");
	}
	
	public BaseSoapHandler createHandler1(AbstractDynaClassProperty adcp)
		throws FactoryException {
	BaseSoapHandler dh = null;
	// Builds the hd1 SOAP handlers instead, which take their property through setAp rather than
	// through a constructor.
	if (adcp instanceof NoBasicProperty)
		dh = new com.telsanex.common.frame.it.type.wsSoap.hd1.MulHandler();
	else if (adcp instanceof BasicHandler)
		dh = new com.telsanex.common.frame.it.type.wsSoap.hd1.SingleHandler();

		if (dh != null){
			dh.setAp(adcp);
			return dh;
		}

		throw new FactoryException("", "没有找到soapx xml的解析包");
	}
}
