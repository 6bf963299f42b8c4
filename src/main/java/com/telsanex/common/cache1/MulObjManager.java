/*
 * Returns a copy of each cached object that implements Cloneable by calling a public clone
 * reflectively. It falls back to the shared instance when that call fails, for example when clone
 * is not public.
 */
package com.telsanex.common.cache1;

import com.telsanex.common.PosonException;

/**多线程隔离缓存对象管理类
 */
public abstract class MulObjManager extends BaseObjManager{
	/**
	 * 取得缓存对象,若对象可克隆则返回其副本
	 */
	@Override
	protected Object getVObj(String id, boolean fromCache)
			throws PosonException {
		
			Object o= super.getVObj(id, fromCache);
			if(o instanceof Cloneable){
			  try {
				return  o.getClass().getMethod("clone", null).invoke(o, null);
			} catch (Exception e) {
				e.printStackTrace();
				return o;
			}
			}else{
				return o;
			}
			
	}
	
}
