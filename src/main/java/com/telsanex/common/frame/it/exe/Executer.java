package com.telsanex.common.frame.it.exe;

import com.telsanex.common.PosonException;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public interface Executer 
{
	/**
	 * 检查执行这个执行器的执行环境能否满足要求
	 * @param inits
	 * @return
	 * @throws PosonException
	 */
	public boolean checkInitPara(Map inits) throws PosonException;
	
	/**
	 * 执行接口执行
	 * @param inits
	 * @param paras
	 * @return
	 * @throws PosonException
	 */
	public Object execute(Map inits,DynaBean paras)throws PosonException;
	/**
	 * Raw-parameter variant; implementations choose by runtime type, as HttpExcuter does for
	 * DynaBean and String.
	 */
	public Object execute(Map inits,Object paras)throws PosonException;
	
	
	/**
	 * 销毁已经分配的资源 
	 */
	public void destroy();
	
}
