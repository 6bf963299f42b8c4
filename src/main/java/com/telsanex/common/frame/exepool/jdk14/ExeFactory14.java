/*
 * Creates an ExePool14 and initialises it with the properties held by the factory, which Cfg fills
 * through setProps.
 */
package com.telsanex.common.frame.exepool.jdk14;

import com.telsanex.common.frame.exepool.ExeService;
import com.telsanex.common.frame.exepool.ExeServiceFatory;

public class ExeFactory14 extends ExeServiceFatory{
	public  ExeService newFixedThreadPool(){
		ExeService e = new ExePool14();
		e.init(props);
		return e;
	}

}
