/*
 * Calls a document/literal SOAP operation whose request and response are DynaBeanPoson trees
 * shaped by DynaClass definitions. The constructor picks the Axis Service and endpoint.
 * operation(as, paras) takes the in and out classes from the service's ParaMeterBean and passes
 * them to operation(in, out, paras). That method gets a fresh call from _createCall(in, out),
 * where the input and output element types are registered with serializers and with deserializers
 * built from in and out. It then describes the single-parameter operation, adds the stub's headers
 * and attachments, invokes, and prints and returns the response.
 */
package com.telsanex.common.frame.it.exe.wsAxis;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.type.wsAxis.ser.DynaBeanDeserializerFactory;
import com.telsanex.common.frame.it.type.wsAxis.ser.DynaBeanSerializerFactory;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.axis.soap.SOAPConstants;
import org.apache.commons.beanutils.DynaBean;

/**
 * 用于远程调用服务的存根类
 */
public class RemoteStup extends Stub
{

    public RemoteStup(URL endpointURL)
    {
        // A null service makes the next constructor create a plain Axis Service.
        this(endpointURL, null);
    }

    public RemoteStup(
            URL endpointURL,
            Service             service)
    {



        if (service == null)
        {
            super.service = new org.apache.axis.client.Service();
        }
        else
        {
            super.service = service;
        }

        // Keeps the endpoint in the inherited cachedEndpoint field.
        super.cachedEndpoint = endpointURL;

    }

    /**
     * 返回可以调用的代理
     * @param as AbstractService
     * @return org.apache.axis.client.Call
     * @throws ServiceException
     */
    public org.apache.axis.client.Call _createCall(AbstractService as) throws ServiceException
    {
    	// Builds the call from the service's parameter definitions; the in and out classes decide
    	// how the request and response elements are deserialized.
    	return  _createCall(as.getParaMeterBean().getIn(),as.getParaMeterBean().getOut());
    }

    /**
     * 按服务的输入输出参数定义执行调用一个操作
     * @param as AbstractService
     * @param paras DynaBeanPoson
     * @return Object
     * @throws RemoteException
     * @throws ServiceException
     */
    public Object operation(AbstractService as, DynaBeanPoson paras) throws RemoteException, ServiceException
    {
        return operation(as.getParaMeterBean().getIn(), as.getParaMeterBean().getOut(), paras);
    }

    /**
     * 执行调用一个操作
     * @param in DynaClass
     * @param out DynaClass
     * @param paras DynaBeanPoson
     * @return Object
     * @throws RemoteException
     * @throws ServiceException
     */
    public  Object operation(DynaClass in,DynaClass out,DynaBeanPoson paras)throws RemoteException, ServiceException
    {
        // A new call is made on every operation, so properties and type mappings are set up again
        // each time.
        org.apache.axis.client.Call call = _createCall(in,out);

        OperationDesc oper = new OperationDesc();
        oper.setName("oper1");

        // The parameter's type QName is the same one that _createCall registers for DynaBeanPoson
        // with the in-based deserializer.
        ParameterDesc param = new ParameterDesc(new QName("http://moon.webservice.namespace", "inputmsg"),ParameterDesc.IN,new QName("http://moon.webservice.namespace", ">inputmsg"),DynaBean.class,false,false);

        oper.addParameter(param);
        // This return type QName matches the second mapping registered in _createCall, whose
        // deserializer is built from out.
        oper.setReturnType(new QName("http://moon.webservice.namespace", ">outputmsg"));
        oper.setReturnClass(DynaBeanPoson.class);
        oper.setReturnQName(new QName("http://moon.webservice.namespace", "outputmsg"));
        oper.setStyle(Style.DOCUMENT);
        oper.setUse(Use.LITERAL);
        call.setOperation(oper);
        call.setUseSOAPAction(true);
        call.setSOAPActionURI("http://moon.webservice.namespace/oper1");
        // Literal use carries no SOAP encoding, so the encoding style is cleared.
        call.setEncodingStyle(null);

        // Turns off xsi:type attributes and multi-reference encoding in the sent XML, as the
        // literal style expects.
        call.setProperty("sendXsiTypes", Boolean.FALSE);
        call.setProperty("sendMultiRefs", Boolean.FALSE);
        call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
        // Runs after setOperation and replaces the operation name with one that has an empty
        // namespace.
        call.setOperationName(new QName("", "oper1"));

        setRequestHeaders(call);
        // Attachments added to the stub are sent with this call only, because setAttachments
        // clears them afterwards.
        setAttachments(call);
         // The one-element array matches the single IN parameter declared above.
         Object                _resp = call.invoke(new Object[]{ paras});

        System.out.println(_resp);
        return _resp;
    }



    public org.apache.axis.client.Call _createCall(DynaClass in,DynaClass out)  throws ServiceException
    {
        org.apache.axis.client.Call _call = super._createCall();
            // Copies each property cached on the stub onto the new call. The keys are cast to
            // String, so a non-String key throws ClassCastException.
            for (Enumeration keys = super.cachedProperties.keys();
                 keys.hasMoreElements();)
            {
                String key = (String) keys.nextElement();
                _call.setProperty(
                        key, super.cachedProperties.get(key));
            }

            SerializerFactory sf = new DynaBeanSerializerFactory(DynaBeanPoson.class, null);

            // Both mappings use the same Java class, DynaBeanPoson. The element QName keeps them
            // apart: the input mapping deserializes against in, and the output mapping
            // deserializes against out.
            DeserializerFactory df = new DynaBeanDeserializerFactory(in, DynaBeanPoson.class, null);
            QName qName = new QName("http://moon.webservice.namespace", ">inputmsg");
            _call.registerTypeMapping(DynaBeanPoson.class, qName, sf, df, false);


            df = new DynaBeanDeserializerFactory(out, DynaBeanPoson.class, null);
             sf = new DynaBeanSerializerFactory(DynaBeanPoson.class, null);
            qName = new QName("http://moon.webservice.namespace", ">outputmsg");
            _call.registerTypeMapping(DynaBeanPoson.class, qName, sf, df, false);


        return _call;
    }

    protected void setRequestHeaders(org.apache.axis.client.Call call) throws AxisFault
    {
        // Adds every header set on the stub to the call, in array order.
        SOAPHeaderElement[] headers = getHeaders();
        for (int i=0; i<headers.length; i++) {
            call.addHeader(headers[i]);
        }
    }

    protected void setAttachments(org.apache.axis.client.Call call) throws AxisFault
    {
        Object[] attachments = getAttachments();
        for (int i=0; i<attachments.length; i++)
        {
            call.addAttachmentPart(attachments[i]);
        }
        // Clears the stub's attachments, so the next operation on this stub starts without them.
        clearAttachments();
    }
}
