package com.telsanex.common.frame.it.type.wsSoap.hd;

import java.io.Writer;

/**
 * Output side of the handlers, implemented by the ElementWrite subclasses that
 * SoapHdFactory.createWrite builds.
 */
public interface SoapWrite
{
	/**
	 * 写入 对象 必须的 的属性
	 * 
	 * @param write
	 */
	public void startWrite(Writer write) ;
	public void endWrite(Writer write);
}
