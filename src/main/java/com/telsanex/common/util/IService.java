/*
 * Contract for a handler that takes an XML document and returns an element.
 */
package com.telsanex.common.util;

import org.dom4j.Document;
import org.dom4j.Element;

public  interface IService {
	public abstract Element service(Document doc) throws Exception ;
	
}
