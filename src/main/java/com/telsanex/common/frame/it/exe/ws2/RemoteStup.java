/*
 * Declares an Axis Stub subclass that only holds four empty Vectors, meant for serializer classes,
 * QNames, and serializer and deserializer factories.
 */
package com.telsanex.common.frame.it.exe.ws2;

import java.util.Vector;

import org.apache.axis.client.Stub;

/**
 * 用于远程调用服务的存根类
 */
public class RemoteStup extends Stub
{


    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();



}
