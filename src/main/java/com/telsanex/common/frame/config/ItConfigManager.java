/*
 * Cache loader for interface services: given an interface code, it reads the matching
 * FrameTbInterfaceConfig row, wraps it in DbConfig and builds a DefaultService with
 * ConfigAll.parserInterfaceservices. Writing back through storeVObj is refused.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.config.it.DbConfig;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.control.util.DefaultService;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;

import java.util.List;

import org.apache.log4j.Logger;

public class ItConfigManager extends SingleObjManager {
	public final static org.apache.log4j.Logger log = Logger
			.getLogger(ItConfigManager.class);
	
	public Object loadVObj(String itKey)  throws PosonException {
		DbUtil du= JdbcUtil.initDbUtil();
		// Parameterized HQL query on InterfaceCode; if several rows share the code, only the first
		// one returned is used.
		List rs= HibUtils.find(du.getSe(), "from FrameTbInterfaceConfig where InterfaceCode=?",
				new Object[]{itKey});
		if(rs!=null&&rs.size()>0){
			FrameTbInterfaceConfig ftf=(FrameTbInterfaceConfig) rs.get(0);
			try {
				DbConfig dp = new DbConfig(ftf);
				DefaultService ds = ConfigAll.parserInterfaceservices(dp);
				log.info("配置 name=["+ftf.getInterfaceName()+"][itKey="+
						ftf.getInterfaceCode()+"]成功！");
				return ds;
			} catch (PosonException e) {
				log.error("unable to init the integerface id=["
						+ ftf.getId() + "],itKey="+ftf.getInterfaceCode(), e);
				throw e;
			} catch (Throwable e) {
				log.error("unable to init the funtion id=["
						+ ftf + "],itKey="+ftf.getInterfaceCode(), e);
				throw new ConfigException("10100062", "unable to init the funtion id=["
						+ ftf + "],itKey="+ftf.getInterfaceCode()+e.getMessage());
			}

		}else{
			// No matching row raises ConfigException "10100061", so nothing is cached for an
			// unknown key.
			throw new ConfigException("10100061", "根据itKey获取接口配置错误，itKey 不存在");
		}
	}

	
	/**
	 * Always throws CacheException, so entries from this manager cannot be written back through
	 * it.
	 */
	public String storeVObj(Object vObj) throws PosonException {
		throw new CacheException("11100005","编辑不可修改的缓存信息");
	}


}
