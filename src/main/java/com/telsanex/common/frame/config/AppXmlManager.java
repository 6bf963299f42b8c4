/*
 * Loads an application's parameter XML document on demand for a single-object cache. It finds the
 * function record by appKey, resolves the record's XML path to an absolute file name, and parses
 * that file with dom4j. The cached value is the dom4j Document itself; storeVObj always throws
 * because entries cannot be edited.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.hibernate.Hibernate;

public class AppXmlManager extends SingleObjManager {

	public final static Logger log = Logger.getLogger(AppXmlManager.class);
	/**
	 *  加载应用的参数xml文档
	 */
	public Object loadVObj(String appKey) throws PosonException {
		DbUtil du = JdbcUtil.initDbUtil();
		// Only the first matching row is used. An empty or null result skips to ConfigException
		// 10100061.
		List rs = HibUtils.find(du.getSe(), "from FrameTbFpFunctionInfo where AppKey=?", new Object[] {appKey});
		if (rs != null && rs.size() > 0) {
			FrameTbFpFunctionInfo ftf  = (FrameTbFpFunctionInfo) rs.get(0);
			try {
				Hibernate.initialize(ftf);
				
				Document appDoc = null;
				// The stored ParaXmlPath is turned into an absolute file name by NameSpaceDefine
				// before it is opened.
				String xmlFileName = NameSpaceDefine.getAbsolutlyFileName(ftf.getParaXmlPath());
				SAXReader reader = new SAXReader();
				// 禁止解析外部实体
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				File file = new File(xmlFileName);
				// GBK is set as the encoding the reader applies when it reads the file.
				reader.setEncoding("GBK");
				appDoc = reader.read(file);
				return appDoc;
			}
			catch (Throwable e) {
				// Any failure, such as a missing file, a parse error or an unsupported reader
				// feature, is logged and wrapped as ConfigException 10100062.
				log.error("unable to init the funtion id=["+ ftf.getId() +"],appkey=" 
						+ ftf.getAppKey(), e);
				throw new ConfigException("10100062", "unable to init the funtion id=["
						+ ftf.getId() + "],appkey=" + ftf.getAppKey() + ":" + e.getMessage(), e);
			}
		}
		throw new ConfigException("10100061", "根据appKey获取app配置错误，appKey不存在");
	}

	public String storeVObj(Object vObj) throws PosonException {
		throw new CacheException("11100005",
				"编辑不可修改的缓存信息");
	}

}
