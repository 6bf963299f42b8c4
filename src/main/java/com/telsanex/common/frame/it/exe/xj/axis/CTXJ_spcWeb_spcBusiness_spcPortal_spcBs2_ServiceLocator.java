/*
 * Client-side Axis service locator for the single CRM port. It stores a mutable endpoint address
 * and a mutable port name. Its factory methods build a new BindingStub on each call, binding it
 * either to that address or to a URL passed in, and name the stub's port. The two
 * setEndpointAddress overloads and the setter change the address that the no-argument factory and
 * getPort(Class) read. getPorts and getServiceName describe the one port by its qualified name.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

public class CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator extends org.apache.axis.client.Service implements com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_Service {

    /**
     * Uses Axis's default engine configuration.
     */
    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator() {
    }


    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2
    private java.lang.String CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_address = "http://203.0.113.11/eai_chs/start.swe?SWEExtSource=WebService&SWEExtCmd=Execute&UserName=crm-user&Password=CHANGE_ME";

    /**
     * Returns the current address, which may have been replaced through setEndpointAddress.
     */
    public java.lang.String getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2Address() {
        return CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName = "CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2";

    public java.lang.String getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName() {
        return CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName;
    }

	/**
	 * The new name applies only to stubs created after this call.
	 */
	public void setCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName(
			java.lang.String name) {
        CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName = name;
    }

    /**
     * Parses the stored address each time. A malformed address becomes a ServiceException wrapping
     * the MalformedURLException.
     */
    public com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2(endpoint);
    }

    /**
     * Each call builds a new stub tied to this locator and named after the current port name. An
     * AxisFault during construction makes it return null instead of throwing.
     */
    public com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub _stub = new com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub(portAddress, this);
            _stub.setPortName(getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

	/**
	 * Replaces the address used by the no-argument factory and by getPort(Class); it is not
	 * validated until a stub is built.
	 */
	public void setCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2EndpointAddress(
			java.lang.String address) {
		CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_address = address;
	}

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A stub is returned only when the requested class is PortType or a subtype of it. A null
        // class makes isAssignableFrom throw, which the catch turns into a ServiceException.
        try {
            if (com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType.class.isAssignableFrom(serviceEndpointInterface)) {
                com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub _stub = new com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub(new java.net.URL(CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_address), this);
                _stub.setPortName(getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2WSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Wraps any failure, such as a malformed stored address, in a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, the lookup falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // A matching local part returns a stub at the stored address, whatever interface was
        // requested.
        if ("CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2".equals(inputPortName)) {
            return getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2();
        }
        else  {
            // For any other name, the stub is found by interface and then renamed to the full
            // QName given. This relies on the result being an Axis Stub.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * A new QName is built on every call, using the same namespace as the port.
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://203.0.113.11/asi/", "CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2");
    }

    /**
     * Built lazily on the first getPorts call and holds exactly one port name.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://203.0.113.11/asi/", "CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the one known port name is accepted; any other name makes this throw a
        // ServiceException.
        if ("CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2".equals(portName)) {
            setCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2EndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is compared, so the namespace is ignored. A null portName fails
        // before any lookup.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
