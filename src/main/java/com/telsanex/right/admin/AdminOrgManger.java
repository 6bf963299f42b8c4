/*
 * Loads one organization record on a cache miss, keyed by a prefixed string: "idde" followed by a
 * numeric id, or "code" followed by an organization code. After a record is found, it is passed to
 * initCache under the other key form, so the record is registered under both its id key and its
 * code key. Edits through storeVObj are refused with a CacheException.
 */
package com.telsanex.right.admin;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Expression;

public class AdminOrgManger extends SingleObjManager {

	private final static Logger log=Logger.getLogger(AdminOrgManger.class);
	public static final String codedes="code";
	public static final String iddes="idde";
	/* 查询的时候标注为是什么样的key
	 */
	public Object loadVObj(String des4_id) throws PosonException {
		// A null or empty key returns null before any database access.
		if(StringUtil.isEmpty(des4_id)){
			return null;
		}
		if(log.isInfoEnabled()){
			log.info(new StringBuilder("load adminMenu from db ... [menuIddes=").append(getObjdes()).append(des4_id).append("] using id to as key").toString());
		}
		if(des4_id.startsWith(iddes)){
			// The text after the prefix must be an integer, e.g. "idde12" gives 12; anything else
			// throws NumberFormatException.
			Integer id=Integer.valueOf(des4_id.substring(iddes.length()));
			
			CommonService cs=new CommonService();
			
	 		if (log.isInfoEnabled()) {
            	log.info(new StringBuilder("load adminMenu from db ... session=")
            			.append(cs.getSession()).append(",threadId=")
            			.append(Thread.currentThread().getName())
            			.toString());
	 		}
			
			FrameTbSmOrgan fto=(FrameTbSmOrgan)cs.getHibernateTemplate().get(FrameTbSmOrgan.class, id);
			if(fto!=null){
				// Cross-registers under the code form, e.g. org 12 with code 440 gives the key
				// "code440".
				initCache(fto,new StringBuilder(codedes).append(fto.getOrgCode()).toString());
			}
			return fto;
			
		}else if(des4_id.startsWith(codedes)){
			String code=des4_id.substring(codedes.length());
			CommonService cs=new CommonService();
			
			// If several rows share the code, only the first returned is used.
			List rss=cs.getSession().createCriteria(FrameTbSmOrgan.class).add(Expression.eq("OrgCode", code)).list();
			
			if(rss!=null&&rss.size()>0){
				FrameTbSmOrgan fto=(FrameTbSmOrgan)rss.get(0);
				if(fto!=null){
					initCache(fto,new StringBuilder(iddes).append(String.valueOf(fto.getId())).toString());
				}
				return fto;
			}
		}
		// Reached for an unknown prefix or when no row matches the code.
		return null;
	}
	
	/**
	 * 不实现此功能
	 */
	public String storeVObj(Object vObj) throws PosonException {
		throw new CacheException("11100005","代码中发现 编辑不可修改的缓存信息");
	}
}
