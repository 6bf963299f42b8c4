/*
 * Base for the concrete event hooks. It holds the settings each event reads: a raw parameter map,
 * an exception-ignoring flag that starts as true, and a resource event id. It also builds a debug
 * string naming the class loader that loaded the subclass, that loader's parent, and the system
 * loader.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.plugins.event.it.id.BaseResEventId;

import java.util.Map;

public abstract  class AbstractEvent implements Event{
	protected BaseResEventId baseResEventId;
	public void setId(EventEntity entity)
	{
	}
	protected boolean ignoreException = true;
	public boolean isIgnoreException() {
		return ignoreException;
	}
	public void setIgnoreException(boolean ignoreException) {
		this.ignoreException = ignoreException;
	}
	
	public BaseResEventId getBaseResEventId() {
 		return baseResEventId;
	}
	
	public void setBaseResEventId(BaseResEventId baseResEventId) {
		this.baseResEventId = baseResEventId;
	}
	
	public Map getParas() {
		return paras;
	}

	public void setParas(Map paras) {
		this.paras = paras;
	}

	/**
	 * Untyped settings map. The logging events read "poolName" and "notUsePool" from it and fall
	 * back to defaults when the map itself is null.
	 */
	protected Map paras;
	 
	public String toString()
	{
		 StringBuffer sb = new StringBuffer();
		 sb.append(super.toString());
		 sb.append("\n ClassLoader=").append(getClass().getClassLoader());
		 sb.append("\n ParentClassLoader=").append(getClass().getClassLoader().getParent());
		 sb.append("\n SystemClassLoader=").append(ClassLoader.getSystemClassLoader());
		 
		 return sb.toString();
	}
}
