/*
 * Calls a Tuxedo service through a Jolt session pool. The DynaBean entry point converts its
 * parameters with the interface type's parseParas and passes them to the Object entry point. That
 * entry point resolves the pool and service names, takes the named SessionPool from the servlet
 * pool manager and calls the service. Each of the four Jolt exceptions it catches is rethrown by
 * exeptionDo as an ASException with its own code, so a value is returned only after session.call
 * completes.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import bea.jolt.pool.ApplicationException;
import bea.jolt.pool.DataSet;
import bea.jolt.pool.Result;
import bea.jolt.pool.ServiceException;
import bea.jolt.pool.SessionPool;
import bea.jolt.pool.SessionPoolException;
import bea.jolt.pool.SessionPoolManager;
import bea.jolt.pool.TransactionException;
import bea.jolt.pool.servlet.ServletSessionPoolManager;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class TuxedoJoltExcuter extends AbstractExcuter{
	
	private static final String poolName="poolName";
	private static final String serviceName="serviceName";
	
	public static void main(String[] args) {
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public Object execute(Map inits, DynaBean paras) throws PosonException {
		Object para = getInterfaceType().parseParas(paras);
		return execute(inits, para);
	}

	@Override
	public boolean checkInitPara(Map inits) throws PosonException {
		// Never returns false: either both keys are present, or ConfigException AS00004 is thrown.
		if(inits.containsKey(poolName)&&inits.containsKey(serviceName)){
			return true;
		}else{
			throw new ConfigException(
					"AS00004","配置接口的初始化参数不合法",null);
		}
		
	}

	@Override
	public Object execute(Map inits, Object para) throws PosonException {
		// Each name goes through getAreaCfg with its key and the value from inits. The local
		// poolName hides the constant, which is why the keys are class-qualified.
		String poolName = getAreaCfg(TuxedoJoltExcuter.poolName,(String) inits.get(TuxedoJoltExcuter.poolName));
		String serverName = getAreaCfg(TuxedoJoltExcuter.serviceName, (String) inits.get(TuxedoJoltExcuter.serviceName));
		Result datareturn = null;
		try {
			 ServletSessionPoolManager mgr = 
		     (ServletSessionPoolManager)SessionPoolManager.poolmgr;
			SessionPool session = mgr.getSessionPool(poolName);
			// para must already be a DataSet, or the cast throws ClassCastException, which none of
			// the catch clauses handle.
			datareturn = session.call(serverName, (DataSet)para, null);  
		} catch (SessionPoolException e) {
			exeptionDo(e,"30000010","jolt池连接错误！");
		}catch (ServiceException e){
			exeptionDo(e,"30000011","jolt池连接成功！查找服务名错误："+"[poolName="+poolName+";serverName="+serverName+"]");
		}catch (TransactionException e){
			exeptionDo(e,"30000012","jolt池处理事务异常："+"[poolName="+poolName+";serverName="+serverName+"]");
		}catch(ApplicationException e){
			exeptionDo(e,"30000013","jolt池应用处理异常："+"[poolName="+poolName+";serverName="+serverName+"]");
		}
		return datareturn;
	}
	
	/**
	 * Always throws, so every catch block above ends the call.
	 */
	protected void exeptionDo(Exception e ,String excode,String exdes) throws ASException {
		throw new ASException(excode, exdes, e);
	}

	

}
