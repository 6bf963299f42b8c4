/*
 * Remote port interface with a single operation that takes an XML string and returns a string.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

public interface CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType extends java.rmi.Remote {
    public java.lang.String getAction2(java.lang.String _XMLFrom) throws java.rmi.RemoteException;
}
