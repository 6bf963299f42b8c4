package com.telsanex.classLoader;

import java.io.Serializable;

/**
 * 用做class,byte-code 之间传递的载体，以及加载后的绑定信息
 */
public class Resource implements Serializable {
	/**
	 * Changing the fields breaks reading instances serialized with the old shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The content of this component.
	 */
	byte[] byteContent;
	/**装载该类的加载器*/
	Class loaderClass;
}
