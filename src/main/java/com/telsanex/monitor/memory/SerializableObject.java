/*
 * Wraps objects that are not serializable for calObjectSize; the transient field itself is never
 * written.
 */
package com.telsanex.monitor.memory;

import java.io.Serializable;

/**
 * 将当前对象序列化
 * SerializableObject.java
 *
 */
public class SerializableObject implements Serializable{
	transient Object o;
	
	public SerializableObject(Object o){
		this.o=o;
		
		
	}
	
}
