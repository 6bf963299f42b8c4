/*
 * Lazily created shared factory that picks a parser or writer by the kind of property. A
 * NoBasicProperty gets the structured variant, a BasicHandler the single-value one, and any other
 * property raises FactoryException.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.FactoryException;
import com.telsanex.common.frame.it.type.wsSoap.hd1.BaseSoapHandler;

/**
 * <p>
 * Description: 工厂类，用于构造 xml 消息的解析对象 xml 的生成对象
 * </p>
 */
public class SoapHdFactory
{

    private static SoapHdFactory factory;

    public static final SoapHdFactory newInstance()
    {
        // Created on first call and then reused by every later call.
        if (factory == null)
            factory = new SoapHdFactory();
        return factory;
    }

    public ElementHandler createHandler(AbstractDynaClassProperty adcp)
            throws FactoryException
    {

        ElementHandler dh = null;

        // NoBasicProperty is tested first, so a property that is both types gets a MulHandler.
        if (adcp instanceof NoBasicProperty)
            dh = new MulHandler((NoBasicProperty) adcp);
        else if (adcp instanceof BasicHandler)
            dh = new SingleHandler((BasicHandler) adcp);

        if (dh != null)
            return dh;
        throw new FactoryException("", "没有找到soapx xml的解析包");

    }

    /**
     * Same choice as createHandler but for the hd1 handlers, which are told their property through
     * setAp instead of a constructor.
     */
    public BaseSoapHandler createHandler1(AbstractDynaClassProperty adcp)
            throws FactoryException
    {
        BaseSoapHandler dh = null;
        if (adcp instanceof NoBasicProperty)
            dh = new com.telsanex.common.frame.it.type.wsSoap.hd1.MulHandler();
        else if (adcp instanceof BasicHandler)
            dh = new com.telsanex.common.frame.it.type.wsSoap.hd1.SingleHandler();

        if (dh != null)
        {
            dh.setAp(adcp);
            return dh;
        }

        throw new FactoryException("", "没有找到soapx xml的解析包");

    }

    /**
     * The values array is passed on untouched; each writer keeps it only when its element type
     * matches.
     */
    public ElementWrite createWrite(Object[] value,
            AbstractDynaClassProperty adcp) throws FactoryException
    {

        ElementWrite dr = null;
        if (adcp instanceof NoBasicProperty)
            dr = new MulWrite((NoBasicProperty) adcp, value);
        else if (adcp instanceof BasicHandler)
            dr = new SingleWrite((BasicHandler) adcp, value);

        if (dr != null)
            return dr;
        throw new FactoryException("", "没有找到soapx xml的生成器");

    }
}
