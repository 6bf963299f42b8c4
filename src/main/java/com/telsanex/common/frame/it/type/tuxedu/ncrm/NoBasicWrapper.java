/*
 * Writes a structured property as XML text. For each bean value of the property, write emits one
 * element whose body is the serialized child properties; WrapperFactory supplies a wrapper for
 * each child. The property's ib_node_type attribute (default "row") goes into a type attribute.
 * Unless that type is "set", each element also gets a running id, which is kept in the context map
 * under contextPath(). That lets numbering continue across calls that share one context.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class NoBasicWrapper extends CRMWrapper
{
    public NoBasicWrapper(AbstractDynaClassProperty ap) {
		super(ap);
	}

	/**
	 * Child properties are written in the order of the value class's getDynaProperties array, each
	 * wrapper getting this wrapper as its parent. A null array writes an empty body.
	 */
	protected void writeBody(StringBuffer sb, Map context, DynaBeanPoson bean)
	throws PosonException
	{
		NoBasicProperty nb = (NoBasicProperty)ap;
        AbstractDynaClassProperty[] dps = (AbstractDynaClassProperty[])nb.getValueClass().getDynaProperties();
        if(dps!=null){
            for(int i=0;i<dps.length;i++){
            	CRMWrapper c = WrapperFactory.createCRMWrapper(this,dps[i]);
            	c.write(sb,context,bean);
            }
        }
	}
	
	public void write(StringBuffer sb,Map context,DynaBeanPoson bean)
	throws PosonException
	{
		NoBasicProperty nb = (NoBasicProperty)ap;
		// The id counter starts at 0 or resumes from the context. Example: a first call with two
		// beans writes ids 0 and 1 and stores 2; a later call on the same path and context starts
		// at 2.
		int arrays = 0;
		if(context.containsKey(contextPath()))
			arrays = (Integer)context.get(contextPath());

		// When the property has no values, no element is written, but the counter is still stored
		// below.
		DynaBean[] vs = nb.getDynaBeanValues(bean);
		
		String ptype = nb.getAttrivalue("ib_node_type", "row");
		boolean set = "set".equals(ptype);
		
		if (vs != null) {
			if(set)
			{
				for (int i = 0; i < vs.length; i++) 
				{
					WriteUtil.appendNodeStart(sb, nb.getName(),
							new String[][] { { "type", ptype }});
					
					// Each value must be a DynaBeanPoson, or the cast throws ClassCastException.
					writeBody(sb,context,(DynaBeanPoson)vs[i]);
					WriteUtil.appendNodeEnd(sb, nb.getName());
				}
			}else{
				for (int i = 0; i < vs.length; i++) 
				{
					WriteUtil.appendNodeStart(sb, nb.getName(),
							new String[][] { { "type", ptype }, { "id", String.valueOf(arrays++) } });
					
					writeBody(sb,context,(DynaBeanPoson)vs[i]);
					WriteUtil.appendNodeEnd(sb, nb.getName());
				}
			}
		}
		context.put(contextPath(), arrays);
	}
	
}
