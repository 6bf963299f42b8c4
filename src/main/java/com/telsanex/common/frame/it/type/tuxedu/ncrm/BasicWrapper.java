/*
 * Writes one basic property of a bean as XML text: each string value becomes its own element named
 * after the property, with a type attribute taken from the property's ib_node_type setting, or
 * "col" when that setting is unset.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Map;

public class BasicWrapper extends CRMWrapper{
	private static final long serialVersionUID = 1L;

	public BasicWrapper(AbstractDynaClassProperty ap){
		super(ap);
	}
	
	public void write(StringBuffer sb,Map context,DynaBeanPoson bean)throws PosonException{
		BasicHandler bh=(BasicHandler)this.ap;
		String vs[]=bh.getStringValues(bean);
		String ptype=bh.getAttrivalue("ib_node_type","col");
		// A null value array writes nothing, and a null entry gives an element with no text.
		if(vs!=null){
			for(int ss=0;ss<vs.length;ss++){
				WriteUtil.appendNodeStart(sb,bh.getName(),new String[][]{{"type",ptype}});
				appendText(sb,vs[ss]);
				WriteUtil.appendNodeEnd(sb,bh.getName());
			}
		}
	}

	/**
	 * Escapes the five XML special characters, so "a<b" is written as a&lt;b; every other
	 * character passes through unchanged.
	 */
	private static void appendText(StringBuffer sb,String value){
		if(value==null){
			return;
		}
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
	}
}
