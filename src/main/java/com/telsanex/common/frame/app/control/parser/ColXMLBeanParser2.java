/*
 * Parses input exactly as ColXMLBeanParser does, but createResult hands back the result bean
 * itself instead of serialising it to XML.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;

public class ColXMLBeanParser2 extends ColXMLBeanParser {
	public ColXMLBeanParser2() {
 
	}
	public ColXMLBeanParser2(String appKey) {
		super(appKey);
	}
	/* (non-Javadoc)
	 * @see com.telsanex.common.frame.app.control.parser.ColXMLBeanParser#createResult(com.telsanex.common.frame.beans.DynaBeanPoson)
	 */
	@Override
	public Object createResult(DynaBeanPoson bean) throws PosonException {
  		return bean;
	}
 
}
