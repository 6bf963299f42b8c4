/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.telsanex.common.frame.exepool.manager;

import java.io.Serializable;

public class TaskRow implements Serializable {
	
}
