/*
 * Overrides the client's handler factory so each call to createAutenHandler returns a new
 * EcssAuthenticationHandler built from the same three arguments.
 */
package com.telsanex.common.tools.remote.web.webservice;

import org.codehaus.xfire.handler.AbstractHandler;

/**
 * 使用EcssAuthenticationHandler作为认证处理器的AppWebServiceClient。
 */
public class WebAuthHandler extends AppWebServiceClient
{

    @Override
    public AbstractHandler createAutenHandler(String name,String pwd,String userIp)
    {
        return new EcssAuthenticationHandler(name,pwd,userIp);
    }



}
