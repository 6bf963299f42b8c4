/*
 * Chooses the SAX element handler for a property definition: a NoBasicProperty gets a MulHandler
 * that gathers nested beans, a BasicHandler gets a SingleHandler, and any other property raises
 * FactoryException. newInstance lazily creates one shared factory and returns it on every later
 * call.
 */
package com.telsanex.common.frame.it.type.xj;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.FactoryException;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.SingleHandler;

public class HdFactory {
	private static HdFactory factory;
	
	public static final HdFactory newInstance(){
		if(factory == null){
			factory = new HdFactory();
		}
		return factory;
	}
	
	public ElementHandler createHandler(AbstractDynaClassProperty property) throws FactoryException{
		ElementHandler handler = null;
		// NoBasicProperty is tested first, so it decides the handler when a property matches both
		// types.
		if(property instanceof NoBasicProperty){
			handler = new MulHandler((NoBasicProperty)property);
		}
		else if(property instanceof BasicHandler){
			handler = new SingleHandler((BasicHandler)property);
		}
		if(handler == null){
			//抛出解析类型未找到异常
			throw new FactoryException("", "没有找到"+"soapx xml的解析包");
		}
		return handler;
	}
}
