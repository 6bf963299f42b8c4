/*
 * Server-side Axis skeleton for the port. It describes the single getAction2 operation in static
 * metadata and forwards calls to a PortType implementation. The static block runs once per class
 * load and fills both the name-keyed map and the flat list that the two static lookups return.
 */
package com.telsanex.common.frame.it.exe.xj.axis;

public class CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingSkeleton implements com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType, org.apache.axis.wsdl.Skeleton {
    private com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType impl;
    /**
     * Maps an operation name to a list of its descriptors, so overloads sharing a name can all be
     * listed.
     */
    private static java.util.Map _myOperations = new java.util.Hashtable();
    /**
     * All descriptors in the order they were registered.
     */
    private static java.util.Collection _myOperationsList = new java.util.ArrayList();

    /**
    * Returns List of OperationDesc objects with this name
    */
    public static java.util.List getOperationDescByName(java.lang.String methodName) {
        // Returns null for a name that was never registered, not an empty list.
        return (java.util.List)_myOperations.get(methodName);
    }

    /**
    * Returns Collection of OperationDescs
    */
    public static java.util.Collection getOperationDescs() {
        return _myOperationsList;
    }

    static {
        org.apache.axis.description.OperationDesc _oper;
        org.apache.axis.description.ParameterDesc [] _params;
        // One input parameter named _XMLFrom of XML Schema type string, mapped to
        // java.lang.String.
        _params = new org.apache.axis.description.ParameterDesc [] {
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "_XMLFrom"), org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false), 
        };
        // The operation's result is returned in the _XMLTo element as an XML Schema string.
        _oper = new org.apache.axis.description.OperationDesc("getAction2", _params, new javax.xml.namespace.QName("", "_XMLTo"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://203.0.113.11/asi/", "GetAction2"));
        _oper.setSoapAction("rpc/http://203.0.113.11/asi/:GetAction2");
        _myOperationsList.add(_oper);
        // Creates the list on first use, so another descriptor registered under the same name
        // would be added to it, not replace it.
        if (_myOperations.get("getAction2") == null) {
            _myOperations.put("getAction2", new java.util.ArrayList());
        }
        ((java.util.List)_myOperations.get("getAction2")).add(_oper);
    }

    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingSkeleton() {
        // Without an argument the skeleton delegates to BindingImpl.
        this.impl = new com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingImpl();
    }

    public CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingSkeleton(com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_PortType impl) {
        // Lets a caller supply any PortType implementation to receive the calls.
        this.impl = impl;
    }
    public java.lang.String getAction2(java.lang.String _XMLFrom) throws java.rmi.RemoteException
    {
        // Passes the argument through unchanged and returns the delegate's result as is.
        java.lang.String ret = impl.getAction2(_XMLFrom);
        return ret;
    }

}
