/*
 * Base class for objects that write one bean property as XML into a shared buffer, with subclasses
 * supplying write. A wrapper can sit under a parent, and from that chain it derives a dotted
 * context path and a nesting depth. Both values are computed once and cached.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * 实现对于新的bxml标签的解析封装
 */
public abstract class BXMLWrapper implements Serializable {
	protected AbstractDynaClassProperty ap;

	protected BXMLWrapper parent;

	public BXMLWrapper(AbstractDynaClassProperty ap) {
		super();
		this.ap = ap;
	}
	public abstract  void write(StringBuffer sb,Map context, DynaBeanPoson bean)
	throws PosonException;

	protected int type = 0;
	protected int rank=-1;

	private String contextPath;

	/**
	 * @return Returns the contextPath.
	 */
	public String contextPath() {
		// Built recursively and cached: a root wrapper for property a gives "root.a", and a child
		// b under it gives "root.a.b".
		if (contextPath == null) {
			if (parent != null)
				contextPath = parent.contextPath() + "." + ap.getName();
			else
				contextPath = "root." + ap.getName();
		}
		return contextPath;
	}
	public int rank(){
		// The value -1 marks the rank as not yet computed; a wrapper without a parent has rank 0,
		// and each level below it adds 1.
		if(rank== -1){
			if(parent==null)
				rank = 0;
			else
				rank = parent.rank() + 1;
		}
		return rank;
	}
}
