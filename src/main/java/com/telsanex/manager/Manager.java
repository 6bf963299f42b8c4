/*
 * Abstract holder that pairs an untyped manager object with a Class; subclasses can reach both
 * protected fields directly, and the setters only store the values.
 */
package com.telsanex.manager;

public abstract class Manager {
	protected Object manager;
	protected Class objectClass;
	public Object getManager() {
		return manager;
	}
	public void setManager(Object manager){
		this.manager=manager;
	}
	public Class getObjectClass() {
		return objectClass;
	}
	public void setObjectClass(Class objectClass) throws SecurityException, NoSuchMethodException {
		this.objectClass = objectClass;
	}
	
}
