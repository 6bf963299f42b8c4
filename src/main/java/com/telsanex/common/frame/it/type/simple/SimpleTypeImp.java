/*
 * Passes XML text straight through. parseParas returns the first string value of the "inxml"
 * property as the request. parseResult stores a String result as the single "outxml" value of a
 * new bean built from the return definition.
 */
package com.telsanex.common.frame.it.type.simple;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class SimpleTypeImp extends AbstractInterFaceType
{

    private static final long serialVersionUID = 1L;

    /**
     * 日志对象
     */

    public static Logger log = Logger.getLogger(SimpleTypeImp.class);

    public Object parseParas(DynaBean paras) throws PosonException
    {
        DynaClass dclass = (DynaClass)paras.getDynaClass();
        AbstractDynaClassProperty pro = dclass.findProperty("inxml");
        // If "inxml" is not defined or is not a BasicHandler, the request becomes null.
        if (pro instanceof BasicHandler)
        {
            BasicHandler bh = (BasicHandler) pro;
            // Only the first value is used; any further values are ignored.
            String inXml = bh.getStringValues(paras)[0];
            
            return  inXml;
        }
        return null;
    }

    public DynaBeanPoson parseResult( DynaClass returnDefine, Object result)
            throws PosonException
    {
        // A null result also fails this check, so it raises Config00006 like any other non-String.
        if(! (result instanceof String)){
            throw new PosonException("Config00006","返回的数据格式不对！");
        }
        DynaBeanPoson dynaBean = returnDefine.newInstancePoson();
        dynaBean.setValueByName("outxml",new String[]{(String)result});
        return dynaBean;
    }

}
