/*
 * JAX-RPC service view of the CRM port. It exposes the default endpoint address and two stub
 * factories: one bound to that address and one bound to a URL the caller chooses.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

public interface CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_Service extends javax.xml.rpc.Service {
	
	
    public java.lang.String getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2Address();

    public com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2() throws javax.xml.rpc.ServiceException;

    /**
     * XjCrmExcuter and XjExcuter2 use this overload to bind the stub to the URL they read from
     * configuration.
     */
    public com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
