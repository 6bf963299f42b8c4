/*
 * Base for element handlers that parse a SOAP reply and keep the property definition of the
 * element they handle.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd1;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;

/**
 * <p>Description: soap 回复消息中元素解析处理器(hd1), 持有该元素对应的属性定义 </p>
 */
public abstract class BaseSoapHandler extends ElementHandler {
	/**
	 * Property definition for the handled element; it stays null until setAp is called.
	 */
	private AbstractDynaClassProperty ap;

	public AbstractDynaClassProperty getAp() {
		return ap;
	}

	public void setAp(AbstractDynaClassProperty ap) {
		this.ap = ap;
	}
}
