/*
 * Exposes an Axis client call through the javax.xml.rpc.Call interface by forwarding each method,
 * with the same arguments, to the one org.apache.axis.client.Call given to the constructor, and
 * returning its result unchanged. The wrapper keeps no state of its own. Setters change the
 * wrapped call and getters read it back, so code that holds the wrapped call directly sees the
 * same settings. No method catches anything, so AxisFault, RemoteException and runtime exceptions
 * reach the caller as the wrapped call throws them. Settings made through the setters apply to the
 * next invoke, and output values and the response message are read after it.
 */
package com.telsanex.common.frame.it.exe.wsAxis;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Service;
import org.apache.axis.client.Transport;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.soap.SOAPConstants;

/**
 * 用于本地调用客户端的封装类
 *
 *
 */
public class Call implements javax.xml.rpc.Call
{

    //实际被调用的代理
    org.apache.axis.client.Call call;

    /**
     * 构造方法，将实际被调用的代理传入
     * @param call 参数
     */
    public Call(org.apache.axis.client.Call call)
    {
        // Keeps the reference itself, so the caller that passed call and this wrapper share one
        // object. If call is null, every later method throws NullPointerException.
        this.call = call;
    }


    public void addAttachmentPart(Object attachment)
    {
            call.addAttachmentPart(attachment);

    }

    /**
     * Records on the wrapped call that the fault element qname with XML type xmlType maps to cls;
     * isComplex passes through as given.
     */
    public void addFault(QName qname, Class cls, QName xmlType, boolean isComplex)
    {
            call.addFault(qname, cls, xmlType, isComplex);

    }

    public void addHeader(SOAPHeaderElement header)
    {
            call.addHeader(header);

    }

    /**
     * The four addParameter overloads differ only in a QName or String name and in whether a Java
     * class is given. Each one appends to the wrapped call's parameter list, and that order is the
     * order of the values later passed to invoke(Object[]).
     */
    public void addParameter(QName paramName, QName xmlType, Class javaType, ParameterMode parameterMode)
    {
            call.addParameter(paramName, xmlType, javaType, parameterMode);

    }

    public void addParameter(QName paramName, QName xmlType, ParameterMode parameterMode)
    {
            call.addParameter(paramName, xmlType, parameterMode);

    }

    public void addParameter(String paramName, QName xmlType, Class javaType,
            ParameterMode parameterMode)
    {
            call.addParameter(paramName, xmlType, javaType, parameterMode);

    }

    public void addParameter(String paramName, QName xmlType, ParameterMode parameterMode)
    {
            call.addParameter(paramName, xmlType, parameterMode);

    }

    /**
     * Declares a parameter that travels in a SOAP header rather than the body; both modes go to
     * the wrapped call unchanged.
     */
    public void addParameterAsHeader(QName paramName, QName xmlType, Class javaType,
            ParameterMode parameterMode, ParameterMode headerMode)
    {
            call.addParameterAsHeader(paramName, xmlType, javaType, parameterMode, headerMode);

    }

    public void addParameterAsHeader(QName paramName, QName xmlType,
            ParameterMode parameterMode, ParameterMode headerMode)
    {
            call.addParameterAsHeader(paramName, xmlType, parameterMode, headerMode);

    }

    public void clearHeaders()
    {
            call.clearHeaders();

    }

    /**
     * Resets the operation held by the wrapped call; the wrapper caches nothing that would also
     * need clearing.
     */
    public void clearOperation()
    {
            call.clearOperation();

    }

    /**
     * obj reaches the wrapped call unchanged, so the comparison is between the wrapped call and
     * obj, not between this wrapper and obj.
     */
    public boolean equals(Object obj)
    {
        return call.equals(obj);
    }

    public String getEncodingStyle()
    {
        return call.getEncodingStyle();
    }

    public boolean getMaintainSession()
    {
        return call.getMaintainSession();
    }

    public MessageContext getMessageContext()
    {
        return call.getMessageContext();
    }

    public OperationDesc getOperation()
    {
        return call.getOperation();
    }

    public QName getOperationName()
    {
        return call.getOperationName();
    }

    public Style getOperationStyle()
    {
        return call.getOperationStyle();
    }

    public Use getOperationUse()
    {
        return call.getOperationUse();
    }

    /**
     * The output parameters come from the wrapped call's last invoke, so this is meaningful only
     * after one of the invoke methods has run.
     */
    public Map getOutputParams()
    {
        return call.getOutputParams();
    }

    public List getOutputValues()
    {
        return call.getOutputValues();
    }

    public QName getParameterTypeByName(String paramName)
    {
        return call.getParameterTypeByName(paramName);
    }

    public QName getParameterTypeByQName(QName paramQName)
    {
        return call.getParameterTypeByQName(paramQName);
    }

    public String getPassword()
    {
        return call.getPassword();
    }

    public QName getPortName()
    {
        return call.getPortName();
    }

    public QName getPortTypeName()
    {
        return call.getPortTypeName();
    }

    public Object getProperty(String name)
    {
        return call.getProperty(name);
    }

    public Iterator getPropertyNames()
    {
        return call.getPropertyNames();
    }

    /**
     * Returns the response of the most recent invoke on the wrapped call.
     */
    public Message getResponseMessage()
    {
        return call.getResponseMessage();
    }

    public QName getReturnType()
    {
        return call.getReturnType();
    }

    public Service getService()
    {
        return call.getService();
    }

    public String getSOAPActionURI()
    {
        return call.getSOAPActionURI();
    }

    public boolean getStreaming()
    {
        return call.getStreaming();
    }

    public String getTargetEndpointAddress()
    {
        return call.getTargetEndpointAddress();
    }

    public Integer getTimeout()
    {
        return call.getTimeout();
    }

    public Transport getTransportForProtocol(String protocol)
    {
        return call.getTransportForProtocol(protocol);
    }

    public TypeMapping getTypeMapping()
    {
        return call.getTypeMapping();
    }

    public String getUsername()
    {
        return call.getUsername();
    }

    /**
     * Uses the wrapped call's hash, so two wrappers around the same call report the same value.
     */
    public int hashCode()
    {
        return call.hashCode();
    }

    /**
     * With no arguments, the wrapped call sends the request message already set, for example
     * through setRequestMessage.
     */
    public void invoke() throws AxisFault
    {
            call.invoke();

    }

    public SOAPEnvelope invoke(Message msg) throws AxisFault
    {
        return call.invoke(msg);
    }

    /**
     * The values must follow the order in which parameters were added, and they are sent with the
     * operation configured earlier.
     */
    public Object invoke(Object[] params) throws RemoteException
    {
        return call.invoke(params);
    }

    /**
     * Names the operation for this invoke instead of relying on one set beforehand.
     */
    public Object invoke(QName operationName, Object[] params) throws RemoteException
    {
        return call.invoke(operationName,params);
    }

    public Object invoke(RPCElement body) throws AxisFault
    {
        return call.invoke(body);
    }

    public SOAPEnvelope invoke(SOAPEnvelope env) throws AxisFault
    {
        return call.invoke(env);
    }

    /**
     * The String forms name the method directly; this one has no namespace, and the next one takes
     * it as its first argument.
     */
    public Object invoke(String method, Object[] args) throws AxisFault
    {
        return call.invoke(method,args);
    }

    public Object invoke(String namespace, String method, Object[] args)
            throws AxisFault
    {
        return call.invoke(namespace, method, args);
    }

    /**
     * This is a one-way send, so no result is returned and there is nothing to read afterwards.
     */
    public void invokeOneWay(Object[] params)
    {
            call.invokeOneWay(params);

    }

    public boolean isParameterAndReturnSpecRequired(QName operationName)
    {
        return call.isParameterAndReturnSpecRequired(operationName);
    }

    public boolean isPropertySupported(String name)
    {
        return call.isPropertySupported(name);
    }

    /**
     * The four registerTypeMapping overloads take either factory classes or factory instances. The
     * force flag, where present, is handed over unchanged; the shorter forms leave it to the
     * wrapped call's default.
     */
    public void registerTypeMapping(Class javaType, QName xmlType, Class sfClass,
            Class dfClass, boolean force)
    {
            call.registerTypeMapping(javaType, xmlType, sfClass, dfClass, force);

    }

    public void registerTypeMapping(Class javaType, QName xmlType, Class sfClass,
            Class dfClass)
    {
            call.registerTypeMapping(javaType, xmlType, sfClass, dfClass);

    }

    public void registerTypeMapping(Class javaType, QName xmlType,
            SerializerFactory sf, DeserializerFactory df, boolean force)
    {
            call.registerTypeMapping(javaType, xmlType, sf, df, force);

    }

    public void registerTypeMapping(Class javaType, QName xmlType,
            SerializerFactory sf, DeserializerFactory df)
    {
            call.registerTypeMapping(javaType, xmlType, sf, df);

    }

    public void removeAllParameters()
    {
            call.removeAllParameters();

    }

    public void removeProperty(String name)
    {
            call.removeProperty(name);

    }

    public void setClientHandlers(Handler reqHandler, Handler respHandler)
    {
            call.setClientHandlers(reqHandler, respHandler);

    }

    public void setEncodingStyle(String namespaceURI)
    {
            call.setEncodingStyle(namespaceURI);

    }

    public void setMaintainSession(boolean yesno)
    {
            call.setMaintainSession(yesno);

    }

    /**
     * The setOperation variants accept a full OperationDesc, a port plus an operation name, or a
     * name alone; all resolve inside the wrapped call.
     */
    public void setOperation(OperationDesc operation)
    {
            call.setOperation(operation);

    }

    public void setOperation(QName portName, QName opName)
    {
            call.setOperation(portName, opName);

    }

    public void setOperation(QName portName, String opName)
    {
            call.setOperation(portName, opName);

    }

    public void setOperation(String opName)
    {
            call.setOperation(opName);

    }

    public void setOperationName(QName opName)
    {
            call.setOperationName(opName);

    }

    public void setOperationName(String opName)
    {
            call.setOperationName(opName);

    }

    /**
     * The String and enum forms of style and use both reach the wrapped call; any parsing of the
     * String happens there.
     */
    public void setOperationStyle(String operationStyle)
    {
            call.setOperationStyle(operationStyle);

    }

    public void setOperationStyle(Style operationStyle)
    {
            call.setOperationStyle(operationStyle);

    }

    public void setOperationUse(String operationUse)
    {
            call.setOperationUse(operationUse);

    }

    public void setOperationUse(Use operationUse)
    {
            call.setOperationUse(operationUse);

    }

    public void setOption(String name, Object value)
    {
            call.setOption(name, value);

    }

    /**
     * Credentials pass straight through; the wrapper stores nothing itself.
     */
    public void setPassword(String password)
    {
            call.setPassword(password);

    }

    public void setPortName(QName portName)
    {
            call.setPortName(portName);

    }

    public void setPortTypeName(QName portType)
    {
            call.setPortTypeName(portType);

    }

    public void setProperty(String name, Object value)
    {
            call.setProperty(name, value);

    }

    public void setRequestMessage(Message msg)
    {
            call.setRequestMessage(msg);

    }

    public void setReturnClass(Class cls)
    {
            call.setReturnClass(cls);

    }

    public void setReturnQName(QName qname)
    {
            call.setReturnQName(qname);

    }

    public void setReturnType(QName xmlType, Class javaType)
    {
            call.setReturnType(xmlType, javaType);

    }

    public void setReturnType(QName type)
    {
            call.setReturnType(type);

    }

    public void setReturnTypeAsHeader(QName xmlType, Class javaType)
    {
            call.setReturnTypeAsHeader(xmlType, javaType);

    }

    public void setReturnTypeAsHeader(QName xmlType)
    {
            call.setReturnTypeAsHeader(xmlType);

    }

    public void setSOAPActionURI(String SOAPActionURI)
    {
            call.setSOAPActionURI(SOAPActionURI);

    }

    public void setSOAPService(SOAPService service)
    {
            call.setSOAPService(service);

    }

    public void setSOAPVersion(SOAPConstants soapConstants)
    {
            call.setSOAPVersion(soapConstants);

    }

    public void setStreaming(boolean useStreaming)
    {
            call.setStreaming(useStreaming);

    }

    /**
     * The endpoint can be given as a String or a URL; both forms set the same address on the
     * wrapped call.
     */
    public void setTargetEndpointAddress(String address)
    {
            call.setTargetEndpointAddress(address);

    }

    public void setTargetEndpointAddress(URL address)
    {
            call.setTargetEndpointAddress(address);

    }

    public void setTimeout(Integer timeout)
    {
            call.setTimeout(timeout);

    }

    public void setTransport(Transport trans)
    {
            call.setTransport(trans);

    }

    public void setUsername(String username)
    {
            call.setUsername(username);

    }

    /**
     * Works together with setSOAPActionURI; the URI is only sent when this flag is on.
     */
    public void setUseSOAPAction(boolean useSOAPAction)
    {
            call.setUseSOAPAction(useSOAPAction);

    }

    /**
     * Printing the wrapper shows the wrapped call's text.
     */
    public String toString()
    {
        return call.toString();
    }

    public boolean useSOAPAction()
    {
        return call.useSOAPAction();
    }

}
