/*
 * Axis client stub for the single RPC/literal operation GetAction2, which sends one string
 * parameter _XMLFrom and returns the string _XMLTo. The static block describes the operation once.
 * createCall copies the stub's cached session flag, credentials, endpoint, timeout, port and
 * properties onto each new Call, and getAction2 configures and invokes it. The four-argument
 * overload puts username, password and session-type SOAP headers around that call and removes them
 * afterwards.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

/**
 * Axis 1.4 客户端存根: Siebel EAI 服务 GetAction2 (rpc/literal, 参数 _XMLFrom, 返回 _XMLTo).
 * getAction2(_XMLFrom, userName, password, host) 以 Siebel 会话头(UsernameToken/PasswordText)带上用户名和密码.
 */
public class CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub extends org.apache.axis.client.Stub implements com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType {
    static org.apache.axis.description.OperationDesc [] _operations;

    /** Siebel web service 会话头的命名空间 */
    private static final java.lang.String SIEBEL_HEADER_NS = "http://siebel.com/webservices";

    static {
        _operations = new org.apache.axis.description.OperationDesc[1];
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName("getAction2");
        // The two false flags keep the parameter out of both the request and the response SOAP
        // headers.
        oper.addParameter(new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "_XMLFrom"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false));
        oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        oper.setReturnClass(java.lang.String.class);
        oper.setReturnQName(new javax.xml.namespace.QName("", "_XMLTo"));
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _operations[0] = oper;
    }

    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // Without a supplied service, a fresh Axis Service is created; type mapping version 1.2 is
        // then set on whichever service is used.
        if (service == null) {
            super.service = new org.apache.axis.client.Service();
        } else {
            super.service = service;
        }
        ((org.apache.axis.client.Service)super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        try {
            org.apache.axis.client.Call _call = super._createCall();
            // Each cached setting is copied only when it was set, so unset options keep the Call's
            // own defaults.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                java.lang.String key = (java.lang.String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            return _call;
        }
        catch (java.lang.Throwable _t) {
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", _t);
        }
    }

    public java.lang.String getAction2(java.lang.String _XMLFrom) throws java.rmi.RemoteException {
        // An endpoint is required; the constructor stores whatever URL it receives, so a null URL
        // fails here on first use rather than at construction.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        org.apache.axis.client.Call _call = createCall();
        _call.setOperation(_operations[0]);
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("rpc/http://203.0.113.11/asi/:GetAction2");
        _call.setEncodingStyle(null);
        // Literal use: no encoding style, no xsi:type attributes and no multi-ref serialization of
        // repeated objects.
        _call.setProperty(org.apache.axis.client.Call.SEND_TYPE_ATTR, Boolean.FALSE);
        _call.setProperty(org.apache.axis.AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        _call.setOperationName(new javax.xml.namespace.QName("http://203.0.113.11/asi/", "GetAction2"));

        setRequestHeaders(_call);
        setAttachments(_call);
        java.lang.Object _resp = _call.invoke(new java.lang.Object[] {_XMLFrom});

        // Axis can return a RemoteException as the response object instead of throwing it, so it
        // is rethrown here.
        if (_resp instanceof java.rmi.RemoteException) {
            throw (java.rmi.RemoteException)_resp;
        }
        extractAttachments(_call);
        return (java.lang.String) org.apache.axis.utils.JavaUtils.convert(_resp, java.lang.String.class);
    }

    /**
     * 带 Siebel 会话头调用 GetAction2
     * @param host 服务所在主机(调用地址已在存根中, 只用于日志)
     */
    public java.lang.String getAction2(java.lang.String _XMLFrom, java.lang.String userName, java.lang.String password, java.lang.String host) throws java.rmi.RemoteException {
        // Clears earlier headers first so that only these three are sent, and clears them again in
        // finally so they do not carry over into later calls on the same stub.
        clearHeaders();
        setHeader(SIEBEL_HEADER_NS, "UsernameToken", userName);
        setHeader(SIEBEL_HEADER_NS, "PasswordText", password);
        setHeader(SIEBEL_HEADER_NS, "SessionType", "None");
        try {
            return getAction2(_XMLFrom);
        } catch (java.rmi.RemoteException e) {
            // Wraps the failure with the host in its message, for example "GetAction2 at h1:
            // Connection refused", and keeps the original exception as the cause.
            throw new java.rmi.RemoteException("GetAction2 at " + host + ": " + e.getMessage(), e);
        } finally {
            clearHeaders();
        }
    }
}
