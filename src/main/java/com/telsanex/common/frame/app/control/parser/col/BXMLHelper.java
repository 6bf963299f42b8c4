/*
 * Serializes a dynamic bean into the COL XML format. The output is a gb2312 XML declaration and an
 * appRoot element holding one wrapper's output per top-level dyna property; each wrapper writes
 * its own COL elements and recurses into nested beans. Both entry points build the document the
 * same way.
 */
package com.telsanex.common.frame.app.control.parser.col;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import org.apache.commons.beanutils.DynaProperty;

public class BXMLHelper {
    private BXMLHelper() {
    }
    /**
     * A null bean yields only the declaration and an empty appRoot. Each property is cast to
     * AbstractDynaClassProperty, so the bean's class must declare only that property type.
     * Wrappers made here have no parent, so their rank is 0 and their context path starts at root.
     */
    public static String toAppOutString(DynaBeanPoson bean) throws PosonException {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
        WriteUtil.appendNodeStart(sb, "appRoot");
        if (bean != null) {
            DynaProperty[] dps = bean.getDynaClass().getDynaProperties();
            for (int i = 0; i < dps.length; i++) {
               BXMLWrapper bw= WrapperFactory.createCRMWrapper((AbstractDynaClassProperty)dps[i]);
               bw.write(sb,null,bean);
            }
        }
        WriteUtil.appendNodeEnd(sb, "appRoot");
        return sb.toString();
        

    }
    /**
     * Follows the same steps as toAppOutString, so the same bean gives the same text.
     */
    public static String toAppInString(DynaBeanPoson bean) throws PosonException {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
        WriteUtil.appendNodeStart(sb, "appRoot");
        if (bean != null) {
            DynaProperty[] dps = bean.getDynaClass().getDynaProperties();
            for (int i = 0; i < dps.length; i++) {
               BXMLWrapper bw= WrapperFactory.createCRMWrapper((AbstractDynaClassProperty)dps[i]);
               bw.write(sb,null,bean);
            }
        }
        WriteUtil.appendNodeEnd(sb, "appRoot");
        return sb.toString();
        

    }

    public static void main(String[] args) {
        

    }

}
