/*
 * Chooses the writer for a property: leaf properties get a BasicWrapper and nested-bean properties
 * get a NoBasicWrapper. The given parent is attached, so context paths and ranks chain up through
 * it. Any other property type gets null.
 */
package com.telsanex.common.frame.app.control.parser.col;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

public abstract class WrapperFactory  {

    /**
     * Wrappers made here are top-level and have no parent.
     */
    public static BXMLWrapper createCRMWrapper(AbstractDynaClassProperty ap) {
        return createCRMWrapper(null,ap);
    }

    public static BXMLWrapper createCRMWrapper(BXMLWrapper parent,AbstractDynaClassProperty ap) {
        BXMLWrapper cw = null;
        
        if (cw == null) {
            if (ap instanceof BasicHandler) {
                cw = new BasicWrapper(ap);
            } else if (ap instanceof NoBasicProperty) {
                cw = new NoBasicWrapper(ap);
            }
            if(cw!=null){
                cw.parent = parent;
            }
        }
        return cw;
    }

    public static void main(String[] args) {
       
    }

   
    
}
