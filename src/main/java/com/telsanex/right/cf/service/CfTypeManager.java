/*
 * Loads configuration types into SingleObjManager's cache and answers lookups on their contents by
 * code. loadVObj reads one FrameTbConfigType by its type code, plus all FrameTbConfigContent rows
 * with that type's id, and wraps them in a CfTypeBean. The bean builds a code-to-content map on
 * first lookup and serves value, name and Bak fields from it. Cached objects cannot be written
 * back, because storeVObj always throws.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.cf.entity.FrameTbConfigContent;
import com.telsanex.right.cf.entity.FrameTbConfigType;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 配置类型管理器
 * 
 */

public class CfTypeManager extends SingleObjManager {

	public static final Logger log = Logger.getLogger(CfTypeManager.class);

	public Object loadVObj(final String typeCode) throws PosonException {
		if (log.isDebugEnabled()) {
			log.debug("load obj from db [TypeCode=" + this.getObjdes() + typeCode + "]");
		}
		DbUtil db = JdbcUtil.initDbUtil();
		CfTypeBean typeBean = new CfTypeBean();
		try {

			log.debug("-----" + db.getSe().getSessionFactory());
			CommonService cs = new CommonService();
			if (log.isInfoEnabled()) {
				log.info("load obj from db from db ... session=" + db.getSe() + ",threadId=" + Thread.currentThread().getName());
				log.debug("-----ok-----" + cs.getSession().connection());
				log.debug("-- connection ---" + db.getSe().connection());
			}
			// uniqueResult expects at most one type per code. An unknown code still returns a
			// bean, with null contents, so callers get null from every lookup rather than a null
			// bean.
			typeBean.ttct = (FrameTbConfigType) db.getSe().createQuery("from FrameTbConfigType where TypeCode=?").setParameter(0, typeCode).uniqueResult();
			if (typeBean.ttct == null) {
				typeBean.contentIds = null;
			} else {
				List contentList = db.getSe().createQuery("from FrameTbConfigContent where TypeId=?").setParameter(0, typeBean.ttct.getId()).list();

				if (contentList != null) {
					typeBean.contentIds = new FrameTbConfigContent[contentList.size()];
					contentList.toArray(typeBean.contentIds);
				}
			}
			// 预先建立按内容代码的索引
			typeBean.getContentNameByCode("");

		} finally {
			// The session is closed whether or not the queries succeed. An SQLException while
			// closing is printed and not rethrown, so the loaded bean is still returned.
			try {
				JdbcUtil.closedDbUtil(db);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return typeBean;
	}

	/**
	 * 配置内容类
	 */

	public class CfTypeBean implements Serializable {

		FrameTbConfigType ttct;

		FrameTbConfigContent[] contentIds;

		/**
		 * Built once by initMapByCode from contentIds. It stays null while there are no contents,
		 * which every lookup treats as not found.
		 */
		private Map mapBycode = null;

		public FrameTbConfigContent[] getContents() {
			return this.contentIds;
		}

		public FrameTbConfigType getTtct() {
			return this.ttct;
		}

		/**
		 * 通过内容代码查询配置
		 */
		public FrameTbConfigContent getCfTypeBean(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				// Once the map is built, a null code makes ConcurrentHashMap.get throw rather than
				// return null.
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content;
			}
		}

		public String getContentValueByCode(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content == null ? null : content.getContentValue();
			}
		}

		public String getBak1ValueByCode(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content == null ? null : content.getBak1();
			}
		}

		public String getBak2ValueByCode(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content == null ? null : content.getBak2();
			}
		}

		public String getBak3ValueByCode(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content == null ? null : content.getBak3();
			}
		}

		public String getContentNameByCode(String code) {
			this.initMapByCode();
			if (this.mapBycode == null) {
				return null;
			} else {
				FrameTbConfigContent content = (FrameTbConfigContent) this.mapBycode.get(code);
				return content == null ? null : content.getContentName();
			}
		}

		/**
		 * Does nothing when contentIds is null or empty, which leaves the map null.
		 * ConcurrentHashMap rejects null keys, so every content needs a non-null code. With
		 * duplicate codes, the later content replaces the earlier one.
		 */
		private void initMapByCode() {
			if (this.contentIds == null || this.contentIds.length == 0) {
				return;
			}
			if (this.mapBycode == null) {
				this.mapBycode = new ConcurrentHashMap();
				for (int i = 0; i < this.contentIds.length; i++) {
					this.mapBycode.put(this.contentIds[i].getContentCode(), this.contentIds[i]);
				}
			}
		}

		/**
		 * Lists the type's code and name, then one line per content code with its value and name,
		 * or appends null map when there are no contents.
		 */
		public String toString() {
			this.initMapByCode();
			StringBuffer sb = new StringBuffer(super.toString());
			sb.append(":\n");
			sb.append("code=" + this.ttct.getTypeCode() + ",name=" + this.ttct.getTypeName());
			if (this.mapBycode == null) {
				sb.append("null map");
				return sb.toString();
			}
			Iterator it = this.mapBycode.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				sb.append("     key=" + String.valueOf(key) + ", value=" + getContentValueByCode((String) key)).append(", name=" + getContentNameByCode((String) key))
						.append("\n");
			}
			return sb.toString();
		}
	}
	
    public String storeVObj(Object vObj) throws PosonException {
        throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
    }

}
