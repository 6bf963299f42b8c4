/*
 * Outgoing XFire handler that stamps each request with a SOAP header: a fresh message id, a system
 * id read from JVM properties, the user IP, and customer, account, city and session fields. Those
 * four fields default to a single space. They are filled from the request only when the called
 * method's name starts with doService and it takes one parameter; the first body element is then
 * parsed into a DynaBeanPoson, and its ClientInfo entry supplies the values. Any failure in that
 * extraction is printed, and the header is still set with the defaults.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.util.Crypto43DES;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.handler.AbstractHandler;

public class EcssAuthenticationHandler extends AbstractHandler {

	private String serviceName;

	// ecss 用户名
	private String username;
	// ecss 密码
	private String password;
	// 访问的用户ip
	private String userIp = null;

	public String getUserIp() {
		return userIp;
	}

	/**
	 * Only the service name is set here, so username, password and userIp stay null.
	 */
	public EcssAuthenticationHandler(String serviceName) {
		super();
		this.serviceName = serviceName;
	}

	public EcssAuthenticationHandler(String username, String password, String userIp) {
		super();
		// Both credentials arrive encrypted and are decrypted once, at construction.
		this.username = Crypto43DES.decryptToString(username);
		this.password = Crypto43DES.decryptToString(password);

		this.userIp = userIp;
	}

	@SuppressWarnings("all")
	public void invoke(MessageContext context) throws Exception {
		SoapHeader soapHeader = new SoapHeader();
		 soapHeader.setMessageId(UUID.randomUUID().toString());
		
		// .../sysId没有就用/sysid
		String sysId = System.getProperty("sysId");
		if(sysId == null || "".equals(sysId))
			sysId = System.getProperty("sysid");
		soapHeader.setSysId(sysId);
		soapHeader.setSysCode(sysId);
		soapHeader.setActionId("ejbAction");
		soapHeader.setCustId(" ");
		soapHeader.setAccNbr(" ");
		soapHeader.setCityId(" ");
		soapHeader.setWebSessionId(" ");
		soapHeader.setServSessionId(" ");
		soapHeader.setUserIp(userIp);
		try {
			if(context.getExchange() != null && context.getExchange().getOperation() != null
				&& context.getExchange().getOperation().getMethod() != null) {
				
				Method m = context.getExchange().getOperation().getMethod();
				String methodName = m.getName();//方法
				Class[] c = m.getParameterTypes();//参数
				// /提取doService的方法
				if(methodName.startsWith("doService") && c != null && c.length == 1 && context.getCurrentMessage() != null) {
					
					//参数
					String paraStr = "";
					if(context.getCurrentMessage().getBody() instanceof List) {
						List l = (List)context.getCurrentMessage().getBody();
						if(l.size() > 0) {
							// A first element that is not a String throws ClassCastException here;
							// the catch below absorbs it and the defaults stay.
							paraStr = (String)l.get(0);
						}
					} else if(context.getCurrentMessage().getBody().getClass().isArray()) {
						Object[] b = (Object[]) context.getCurrentMessage().getBody();
						if(b.length > 0 && b[0] != null)
							paraStr = b[0].toString();
					}
				
					DynaBeanPoson db = (DynaBeanPoson)DynaBeanConvert.strToDynBeanPoson(paraStr);
					ClientInfo client = new ClientInfo(db.getSingerDynaBeanByValuename("ClientInfo"));
					String custid = client.getProperty("CUST_ID");
					// Area code and client id take priority; when either is null, the ClientInfo
					// properties latn_id or loginUid are used instead.
					String cityId = client.getAreaCode() == null?client.getProperty("latn_id"):client.getAreaCode();
					String accnbr = client.getClientId() == null?client.getProperty("loginUid"):client.getClientId();
					String sesionId = client.getProperty("sessionId");
					
					soapHeader.setCustId(custid);
					soapHeader.setAccNbr(accnbr);
					soapHeader.setCityId(cityId);
					soapHeader.setWebSessionId(sesionId);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();//不能因为提取有异常就不能调用
		}
		context.getOutMessage().setHeader(soapHeader.getElement());

		soapHeader.setUsername(this.username);
		soapHeader.setPassword(this.password);
	}
}
