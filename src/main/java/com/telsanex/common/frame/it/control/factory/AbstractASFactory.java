/*
 * Hands out per-call clones of interface services held in ConfigCache, so callers can set an area
 * code and init parameters without changing the cached instance. Both getService variants clone
 * the configured AbstractService, fill in the copy, and wrap it according to the "runmodle" name
 * definition: DebugService for "debugRunning", TestService for "testRunning", otherwise the copy
 * itself. findAsService reads the interface key from area init parameters and passes it on to
 * AsFactory.Instance().getService.
 */
package com.telsanex.common.frame.it.control.factory;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.exception.FrameException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.it.control.util.DebugService;
import com.telsanex.common.frame.it.control.util.TestService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.Iterator;
import java.util.Map;

public abstract class AbstractASFactory {

	public AbstractService getService(String asKey,String areaCode) throws PosonException {
		AbstractService as = ConfigCache.getServices(asKey);
		Map map =  as.getInits();
		// A service whose inits carry "newKey" is replaced by the service under that key when
		// areaCode occurs in the "mboss_latn" value of the "adminSet" config; the test is indexOf,
		// so areaCode "552" matches the value "551,552".
		if(null!=map&&as.getInits().containsKey("newKey")){
			String newKey = StringUtil.handleNULL(as.getInits().get("newKey"));
			CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
			String mboss_latn = "";
			if(null!=cf){
				mboss_latn = StringUtil.handleNULL(cf.getContentValueByCode("mboss_latn"));
			}
			if(mboss_latn.indexOf(areaCode)>=0){
				as = ConfigCache.getServices(newKey);
			}
		}
		try {
			AbstractService aa = (AbstractService)as.clone();
			aa.setCAreaCode(areaCode);
			String runmodle = NameSpaceDefine.getNameDefine("runmodle");
			if ("debugRunning".equals(runmodle)) {
				DebugService ds = new DebugService(aa);
				return ds;
			} else if ("testRunning".equals(runmodle)) {
				TestService ts = new TestService(aa);
				return ts;
			} else if ("running".equals(runmodle)) {

				return aa;
			} else {
				return aa;
			}		
		} catch (CloneNotSupportedException e) {
			throw new FrameException("10100058", "复制接口调用服务出错:" + e.getMessage(), e);
		}
	}
	
	 /**
	  * The caller's inits map is changed in place and becomes the copy's inits; its
	  * "ibsPro.TargetCode" entry supplies the area code.
	  */
	 public AbstractService getService(String asKey,Map inits,boolean force_Rewrite_config) throws PosonException {
			AbstractService as = ConfigCache.getServices(asKey);
			try {
				AbstractService aa = (AbstractService)as.clone();
				aa.setCAreaCode((String)inits.get("ibsPro.TargetCode"));
				// With force_Rewrite_config, caller entries win and configured ones only fill
				// missing keys; without it, putAll lets configured values overwrite the caller's.
				if(force_Rewrite_config){
					if(aa.getInits() != null && aa.getInits().size() > 0){
						Iterator it = aa.getInits().keySet().iterator();
						while(it.hasNext()){
							Object key = it.next();
							if(!inits.containsKey(key)){
								inits.put(key,aa.getInits().get(key));
							}
						}
					}
				}else{
					if(as.getInits() != null)
					inits.putAll(as.getInits());
				}
				
				aa.setInits(inits);
				// Runs after setInits so the executor is bound to the finished copy, and the
				// interface type's encoding is taken from that copy's local encoding.
				aa.getExcuter().setAs(aa);
				aa.getExcuter().getInterfaceType().setExCoding(aa.getLoacalEncoding());
				
				String runmodle = NameSpaceDefine.getNameDefine("runmodle");
				
				if ("debugRunning".equals(runmodle)) {
					DebugService ds = new DebugService(aa);
					return ds;
				} else if ("testRunning".equals(runmodle)) {
					TestService ts = new TestService(aa);
					return ts;
				} else if ("running".equals(runmodle)) {
					return aa;
				} else {
					return aa;
				}
		} catch (CloneNotSupportedException e) {
			throw new FrameException("10100058", "复制接口调用服务出错:" + e.getMessage(), e);
		}
	}
	
	 
	 public AbstractService findAsService(AbstractParser parser) throws ConfigException, PosonException{
		Map areaInits = parser.getAealImpConfig().getInits();
		AbstractService as = findAsService(areaInits, true);
		return as;
	}
	 
	 /**
	  * Requires a non-empty "InterfaceKey" in areaInits, else throws ConfigException 10100061;
	  * findAsService(parser) calls this with force_Rewrite_config set to true.
	  */
	 public final AbstractService findAsService(Map areaInits, boolean force_Rewrite_config) throws ConfigException, PosonException{
		AbstractService as;
		String interfaceKey = null;
		if (null != areaInits)
			interfaceKey = (String) areaInits.get("InterfaceKey");
		if (StringUtil.isEmpty(interfaceKey))
			throw new ConfigException("10100061", "尝试从App地区配置参数中获取 接口key 失败");

		as = AsFactory.Instance().getService(interfaceKey, areaInits, force_Rewrite_config);
		return as;
	}
	 
	 
}
