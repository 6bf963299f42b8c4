/*
 * Declares the single entry point of the application layer, which turns a parser's request into a
 * result bean.
 */
package com.telsanex.common.frame.app.imp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.beans.DynaBeanPoson;

/**
 * 功能: application layer 最底层的接口类
 */
public abstract class BaseImp {

	public abstract DynaBeanPoson execute(AbstractParser parser)throws PosonException ; 
	
}
