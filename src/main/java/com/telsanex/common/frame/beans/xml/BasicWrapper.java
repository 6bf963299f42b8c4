/*
 * Writes a basic, non-nested property as XML, producing one element per string value. Each element
 * is named after the property, carries an alias attribute and holds the XML-escaped value.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class BasicWrapper extends BXMLWrapper {


	private static final long serialVersionUID = 1L;

	/**
	 * @param ap
	 */
	public BasicWrapper(AbstractDynaClassProperty ap) {
		super(ap);
	}

	@Override
    public void write(StringBuffer sb,Map context, DynaBeanPoson bean)
			throws PosonException {
		BasicHandler bh = (BasicHandler) ap;
		String[] vs = bh.getStringValues(bean);
		 // A null value array writes nothing. An array of {"a", null} writes two elements, the
		 // second one empty.
		 if(vs!=null){
			 for(int ss=0;ss<vs.length;ss++){
		 WriteUtil.appendNodeStart(sb,bh.getName(),new String[][]{{"alias",bh.getAlias()}});
		 // Escaping keeps characters such as < and & from breaking the surrounding document.
		 sb.append(vs[ss]==null?"":StringEscapeUtils.escapeXml(vs[ss]));
		 WriteUtil.appendNodeEnd(sb,bh.getName());
			 }
		}
		return;
	}

}
