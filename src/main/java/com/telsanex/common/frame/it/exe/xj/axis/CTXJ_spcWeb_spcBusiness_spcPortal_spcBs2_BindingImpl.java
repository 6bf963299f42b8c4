/*
 * Server-side implementation of the port interface; the skeleton's no-argument constructor sends
 * its getAction2 calls here.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

public class CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingImpl implements com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType{
    public java.lang.String getAction2(java.lang.String _XMLFrom) throws java.rmi.RemoteException {
        return null;
    }

}
