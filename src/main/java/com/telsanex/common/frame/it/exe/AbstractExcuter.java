/*
 * Base for interface executors. It holds the AbstractService whose init maps supply settings, and
 * the AbstractInterFaceType that converts parameters and results, and it binds that type back to
 * itself. getAreaCfg resolves a key in this order: the area's own settings, then up to seven
 * ancestor areas, then the global inits, then the business configuration cache. The typed and
 * defaulted readers all go through getAreaCfg. setAs must run before any config reader, and
 * setInterfaceType must run before parseParas, parseResult or clone.
 */
package com.telsanex.common.frame.it.exe;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.util.StrPattern;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.AdminOrgStatic;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public abstract class AbstractExcuter implements Executer,Serializable,Cloneable{
	private static final Logger log = Logger.getLogger(AbstractExcuter.class);
	private String busiResult = "";
	private String busimessage = "";
	public String getBusimessage() {
		return busimessage;
	}
	public void setBusimessage(String busimessage) {
		this.busimessage = busimessage;
	}
	public String getBusiResult() {
		return busiResult;
	}
	public void setBusiResult(String busiResult) {
		this.busiResult = busiResult;
	}
	
	protected String interfaceSeq = null;
	public String getInterfaceSeq() {
		return interfaceSeq;
	}
	/**
	 * Stores the new id as the current interfaceSeq and returns it; getInterfaceSeq returns null
	 * until this has been called.
	 */
	public String createInterfaceSeq(String sysCode) {
		interfaceSeq = CreateIdentityId16.getInstance().crateId(sysCode);
		return interfaceSeq;
	}
	
	protected AbstractInterFaceType interfaceType;
	
	/**
	 * Delegates to interfaceType, so it must be set first or a NullPointerException follows;
	 * parseResult has the same precondition.
	 */
	public Object parseParas(DynaBean paras)throws PosonException{
		return interfaceType.parseParas(paras);
	}
	public DynaBeanPoson parseResult(DynaClass returnDefine,Object result)throws Exception{
		return interfaceType.parseResult(returnDefine,result);
	}
	/**
	 * 按地区获取配置参数，找不到时逐级向上级地区查找，
	 * 再依次从公共参数和公共业务配置数据中获取
	 * @param key
	 * @return
	 */
	public String getAreaCfg(String key) {
		// When the service has no current area code, the ibsPro.TargetCode init value becomes the
		// starting area.
		String areacode = getAs().getCAreaCode();
		if(StringUtil.isEmpty(areacode))
	    {
			areacode=(String)getAs().getInits().get("ibsPro.TargetCode");
	    }
	    if (log.isDebugEnabled())
	    {
	      log.debug("areacode is " + areacode);
	    }
		//先从地区参数页面里面获取
		if ((getAs().getAreaInits() != null) && (areacode != null))
	    {
			// areaInits maps each area code to that area's own settings; an area with no entry
			// leaves obj null.
			Map areai = (Map)getAs().getAreaInits().get(areacode);
		      String obj = null;
		      if (areai != null) {
		        obj = (String)areai.get(key);
		      }
		      boolean tofind=false;
	    	 if(!StringUtil.isEmpty(obj))
	    		 tofind=true;
	      // deep is tested after each ancestor lookup and before the increment, so lookups run for
	      // deep 0 to 6, which is at most seven levels.
	      int deep=0;
	      int maxfinddeep=5;
	      String curentcode=areacode;
	      while(!tofind)
	      {
	    	
	    	  if(log.isDebugEnabled())
	    		  log.debug("finding area cfg from parent area : [deep="+deep+"],[curentcode="+areacode+"],[cfgKey="+key+"]");
	    	  try
				{
					//通过当前节点来找父节点
					String parentId=AdminOrgStatic.getOrgParentIdByCode(curentcode);
					// An empty parent id or -1 marks the top of the tree, so the search ends
					// without reading another map.
					if(StringUtil.isEmpty(parentId) || "-1".equals(parentId)){
						tofind=true;
						break;
					}
					String parentCode=AdminOrgStatic.getOrgCodeById(parentId);
					curentcode=parentCode;
					if(log.isDebugEnabled())
			    		  log.debug("finding area cfg from parent area : [pareacode="+curentcode+"],[cfgKey="+key+"]");
				}
				catch (Throwable e)
				{
					if(log.isInfoEnabled())
		    		  log.info("can't find parent area of ["+areacode+"] :"+e.getMessage(),e);
					// A failed parent lookup ends the search, but the unchanged curentcode's map
					// is still read once more below.
					tofind=true;
				}
					
				areai = (Map)getAs().getAreaInits().get(curentcode);
				      if (areai != null) {
			    	        obj = (String)areai.get(key);
			    	      }
				if(!StringUtil.isEmpty(obj) || deep>maxfinddeep)
					tofind=true;
				deep++;
	      }
	      if(log.isDebugEnabled())
	    		  log.debug("find key of "+key+" last curentcode="+curentcode+" lastvalue="+obj);
	      // When the area chain yields nothing, the global init parameters are checked next.
	      if (StringUtil.isEmpty(obj))
			  {
			  	obj=(String)getAs().getInits().get(key);
			  }
		      
		     if (StringUtil.isEmpty(obj)) {
		           try {
		        	   	// The cache is queried for the starting area code, not the last ancestor
		        	   	// reached; failures are only logged, and obj, possibly null, is returned.
		        	   	obj = CacheLoaderForAppAdmin.loadConfigByTypeCode(areacode).getContentValueByCode(key);
		        	    if (log.isDebugEnabled()) {
		                		log.debug("配置参数从公共业务配置数据中获取 [areacode=" +areacode+ "],[Key="
		                				+key +"],value=["+obj+"]");
		                }
		             }
		             catch (PosonException e) {
		                	log.error("配置参数从公共业务配置数据中获取出错[areacode=" +areacode+
		                			"],[Key="+key+"],value=["+obj+"]", e);
		                	
		             }
		             catch (Throwable e) {
		                	log.error("配置参数从公共业务配置数据中获取出错[areacode=" +areacode+"],[Key="+key+"],value=["+obj+"]", e);
		             }  	
		       }
		      return obj;
	    	}
		
		else
			return (String)getAs().getInits().get(key);
	}
	/**
	 * Any Throwable is swallowed here, and a null or empty result yields defualtvalue.
	 */
	public String getAreaCfg(String key,String defualtvalue) {
		String vals=null;
		try{
			vals=getAreaCfg(key);
		}catch(Throwable e){
			
		}
		
		return StringUtil.isEmpty(vals)?defualtvalue:vals;
	}
	/**
	 * Integer.parseInt throws NumberFormatException when the value is missing or not numeric.
	 */
	public int getAreaCfgInt(String key) {
		return Integer.parseInt(getAreaCfg(key));
	}
	/**
	 * defaultvalue is returned unless the value is non-empty and passes StrPattern.isInteger.
	 */
	public int getAreaCfgInt(String key,int defaultvalue) {
		String vals=getAreaCfg(key);
		if(StringUtil.isEmpty(vals) || !StrPattern.isInteger(vals)){
			return defaultvalue;
		}else
			return Integer.parseInt(getAreaCfg(key));
		
	}
	/**
	 * Only "true" in any letter case gives true; "yes" or "1" give false, and an empty value gives
	 * defaultvalue.
	 */
	public boolean getAreaCfgboolean(String key,boolean defaultvalue) {
		String vals=getAreaCfg(key);
		if(StringUtil.isEmpty(vals) ){
			return defaultvalue;
		}else
			return "true".equalsIgnoreCase(vals);
		
	}
	/**
	 * Reads the global inits only, with no area lookup.
	 */
	public String getCfg(String key,String defualtvalue) {
		String vals=(String)getAs().getInits().get(key);
		return StringUtil.isEmpty(vals)?defualtvalue:vals;
	}
	public String getCfg(String key) {
		String vals=(String)getAs().getInits().get(key);
		return vals;
	}
	/**
	 * Every config reader dereferences this field, so setAs must be called before any of them.
	 */
	protected AbstractService as;
	public AbstractExcuter() {
		
	}
	
	public AbstractService getAs()
	{
		return as;
	}
	public void setAs(AbstractService as) throws PosonException
	{
		this.as = as;
	}
	
	/**
	 * Accepts no environment here; subclasses override this method and the execute stubs, which
	 * return null.
	 */
	public boolean checkInitPara(Map inits) throws PosonException
	{
		return false;
	}

	public AbstractInterFaceType getInterfaceType() {
		return interfaceType;
	}
	public void setInterfaceType(AbstractInterFaceType interfaceType) {
		this.interfaceType = interfaceType;
		// instanceof is false for null, so a null type is stored without the back-reference.
		if(interfaceType instanceof AbstractInterFaceType){
			((AbstractInterFaceType)interfaceType).setExecuter(this);
		}
	}
	public Object execute(Map inits, DynaBean paras)throws PosonException 
	{
		return null;
	}
	public Object execute(Map inits, Object oriParas)throws PosonException 
	{
		return null;
	}
	
	public void destroy() 
	{
		
	}
	
	public Object clone()throws CloneNotSupportedException{
	
		// super.clone copies fields shallowly, so the copy shares the same AbstractService.
		AbstractExcuter ae=(AbstractExcuter)super.clone();
		// Gives the copy its own interface type bound to it; this throws NullPointerException when
		// no type was set.
		ae.setInterfaceType((AbstractInterFaceType)this.getInterfaceType().clone());
		((AbstractInterFaceType)ae.getInterfaceType()).setExecuter(ae);
		return ae;
	}
	
}
