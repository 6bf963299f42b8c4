/*
 * Calls the same CRM web service port as XjCrmExcuter, but reads the keys userName2, userpwd2 and
 * xj.crm.url2 from xjcrm_sys_code. The DynaBean overload parses the parameters through the
 * interface type and delegates to the Object overload. That overload loads any missing settings
 * through checkInitPara, binds a stub to the URL and invokes getAction2.
 */
package com.telsanex.common.frame.it.exe.xj;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub;
import com.telsanex.common.frame.it.exe.xj.axis.CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.commons.beanutils.DynaBean;

public class XjExcuter2 extends AbstractExcuter {
	private final static long serialVersionUID = 1l;
	
	/**
	 * Cached after the first non-null load; later changes in configuration are not picked up by
	 * this instance.
	 */
	String userName;
	String userpwd;
	URL crmUrl;
	
	public boolean checkInitPara(Map inits) throws PosonException {
		boolean re=true;
		try{
			if(userName==null){
				userName=CacheLoaderForAppAdmin.loadConfigByTypeCode("xjcrm_sys_code").getContentValueByCode("userName2");
			}
			if(userpwd==null){
				userpwd=CacheLoaderForAppAdmin.loadConfigByTypeCode("xjcrm_sys_code").getContentValueByCode("userpwd2");
			}
			
			// a missing or malformed configured URL is reported below
			try{
				if(crmUrl==null){
					String urlText=CacheLoaderForAppAdmin.loadConfigByTypeCode("xjcrm_sys_code").getContentValueByCode("xj.crm.url2");
					crmUrl=new URL(urlText);
				}
			}catch(Throwable e){
			}
			
			if(userName==null || userpwd==null){
				throw new PosonException("","新疆CRM接口用户名或密码未配置");
			}
			if(crmUrl==null)
				throw new PosonException("","新疆CRM接口地址未配置或格式错误");
		}catch(Throwable e){
			// Catches everything, including the two exceptions thrown inside the try, so the
			// caller always receives this general exception with the specific one as its cause.
			throw new PosonException("","检查新疆CRM接口调用参数发生异常",e);
		}
		return re;
	}

	public void destroy() {
	}

	public Object execute(Map inits, DynaBean paras) throws PosonException {
		Object oriParas=this.getInterfaceType().parseParas(paras);
		return this.execute(inits, oriParas);
	}

	/**
	 * No locator is reused between calls. The cast to String and the stub lookup happen inside the
	 * try, but only the two checked exceptions are rewrapped.
	 */
	public Object execute(Map inits, Object oriParas) throws PosonException {
		CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator local=
			new CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_ServiceLocator();
		
		try{
			checkInitPara(inits);
			CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub per=
				(CTXJ_spcWeb_spcBusiness_spcPortal_spcBs2_BindingStub)local.getCTXJ_spcWeb_spcBusiness_spcPortal_spcBs2(crmUrl);
			
			// The credentials and the URL's host name, without port or path, are passed with the
			// payload.
			return per.getAction2((String)oriParas, userName, userpwd,
					crmUrl.getHost());
		}catch (ServiceException e) {
			throw new PosonException("","调用新疆CRM接口发生异常[userName="+userName+",userpwd=***]",e);
		} catch (RemoteException e) {
			throw new PosonException("","调用新疆CRM接口发生异常[userName="+userName+",userpwd=***]",e);
		}
	}

	

}
