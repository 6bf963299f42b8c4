/*
 * Chooses the serializer for a property and caches it in the property's attribute map under
 * "crm_property_Wrapper_type". Each property keeps one wrapper, which later calls reuse.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

public abstract class WrapperFactory
{
	public static CRMWrapper createCRMWrapper(AbstractDynaClassProperty ap)
	{
		return createCRMWrapper(null,ap);
	}
	
	public static CRMWrapper createCRMWrapper(CRMWrapper parent,AbstractDynaClassProperty ap)
	{
		// A cached wrapper is returned as it is, and the parent argument is ignored. The wrapper
		// keeps the parent from the first call.
		CRMWrapper cw = (CRMWrapper)ap.getAttributes().get("crm_property_Wrapper_type");
		if(cw==null){
			// BasicHandler is tested first. A property of neither kind gets null, and nothing is
			// cached for it.
			if(ap instanceof BasicHandler)
				cw = new BasicWrapper(ap);
			else if(ap instanceof NoBasicProperty)
				cw = new NoBasicWrapper(ap);
			if(cw!=null){
				ap.getAttributes().put("crm_property_Wrapper_type", cw);
				cw.parent = parent;
			}
		}
		return cw;
	}
	
	public static void main(String[] args) {
	}
}
