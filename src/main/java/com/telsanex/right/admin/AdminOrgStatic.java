/*
 * Keeps two static lookup tables of organization beans, one keyed by code and one by id, so
 * callers can map a code to its parent id or an id to its code. init seeds a built-in top-level
 * entry, then loads the organizations joined to LATN plus the row with code '93'. Because the seed
 * goes in before the query, the tables are non-empty after the first call even if the query fails,
 * so init does not load again. Lookups that miss fall back to a single-row query whose result is
 * also added to both tables. The public getters call init first, so no separate setup call is
 * needed.
 */
package com.telsanex.right.admin;

import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.ResultSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class AdminOrgStatic {

	private final static Logger log=Logger.getLogger(AdminOrgStatic.class);
	/**
	 * Hashtable rejects null keys and values, which is why rows with any null column are skipped
	 * rather than stored.
	 */
	public static Hashtable orgCode = new Hashtable();
	public static Hashtable orgId = new Hashtable();

	public static void init(){
		// Reloads only when either table is empty; otherwise the existing entries are kept.
		if(orgCode.size()>0 && orgId.size()>0){
			
		}else{
			orgCode.clear();
			orgId.clear();
			
			// 默认的顶级地区
			orgCode.put("gddx",new OrgBean("2", "gddx", "-1"));
			orgId.put("2",new OrgBean("2", "gddx", "-1"));
			
			DbUtil du = JdbcUtil.initDbUtil();	
			String sql = "SELECT o.* FROM FRAME_TB_SM_ORGAN o,LATN l " +
					"where o.ORG_CODE = l.LATN_ID union all select o2.* from FRAME_TB_SM_ORGAN o2 where o2.org_code='93'";
			ResultSet rs = null;
			try {
				// No bind parameters are passed, as the query has no placeholders.
				rs =  JdbcUtil.executeQuery(du.getConn(), sql, null);
				while(rs.next()){
					OrgBean bean  = new OrgBean();
					String code = rs.getString("ORG_CODE");
					String id = rs.getString("ORG_ID");
					String parentid = rs.getString("ORG_PARENTID");
					if(code==null || id==null || parentid==null){
						continue;
					}
					bean.setCode(code);
					bean.setId(id);
					bean.setParentid(parentid);
					orgCode.put(code,bean);
					orgId.put(id,bean);
				}
			} catch (Exception ex) {
				// A failure is logged and not rethrown, so the rows read before it stay in the
				// tables.
				log.error("初始化地区时发生异常,", ex);
			} finally {
				try {
					JdbcUtil.closedDbUtil(du);
				} catch (Exception e) {
				}
			}
			
			
		}
		
	}
	
	/**
	 * Returns null when no row matches or any of the three columns is null; a query exception is
	 * logged, not thrown.
	 */
	private static OrgBean queryOrgBeanByCode(String code){
		DbUtil du = JdbcUtil.initDbUtil();		
		String sql = "SELECT o.* FROM FRAME_TB_SM_ORGAN o " +
				" where o.ORG_CODE = ?";
		ResultSet rs = null;
		OrgBean bean = null;
		try {
			rs =  JdbcUtil.executeQuery(du.getConn(), sql, new String[]{code});
			
			if(rs.next()){
				bean  = new OrgBean();
				String temp_code = rs.getString("ORG_CODE");
				String id = rs.getString("ORG_ID");
				String parentid = rs.getString("ORG_PARENTID");
				
				if(temp_code==null || id==null || parentid==null){
					return null;
				}
				bean.setCode(temp_code);
				bean.setId(id);
				bean.setParentid(parentid);
				orgCode.put(temp_code,bean);
				orgId.put(id,bean);
			}else{
				return null;
			}
		} catch (Exception ex) {
			log.error("初始化地区时发生异常,", ex);
		} finally {
			try {
				JdbcUtil.closedDbUtil(du);
			} catch (Exception e) {
			}
		}
		return bean;
	}	
	
	private static OrgBean queryOrgBeanById(String id){
		DbUtil du = JdbcUtil.initDbUtil();		
		String sql = "SELECT o.* FROM FRAME_TB_SM_ORGAN o  where o.ORG_ID= ?";
		ResultSet rs = null;
		OrgBean bean = null;
		try {
			// A non-numeric id makes new Integer throw, which the catch logs, and the method
			// returns null.
			rs =  JdbcUtil.executeQuery(du.getConn(), sql, new Integer[]{new Integer(id)});
			
			if(rs.next()){
				bean  = new OrgBean();
				String temp_code = rs.getString("ORG_CODE");
				String temp_id = rs.getString("ORG_ID");
				String parentid = rs.getString("ORG_PARENTID");
				
				if(temp_code==null || temp_id==null || parentid==null){
					return null;
				}
				bean.setCode(temp_code);
				bean.setId(id);
				bean.setParentid(parentid);
				orgCode.put(temp_code,bean);
				orgId.put(temp_id,bean);
			}else{
				return null;
			}
		} catch (Exception ex) {
			log.error("初始化地区时发生异常,", ex);
		} finally {
			try {
				JdbcUtil.closedDbUtil(du);
			} catch (Exception e) {
			}
		}
		return bean;
	}		
	
	public static String getOrgParentIdByCode(String code){
		AdminOrgStatic.init();
		OrgBean bean = getOrgBeanByCode(code);
		if(bean!=null){
			return bean.getParentid();
		}
		return null;
	}
	
	public static String getOrgCodeById(String id){
		AdminOrgStatic.init();
		OrgBean bean = getOrgBeanById(id);
		if(bean!=null){
			return bean.getCode();
		}
		return null;
	}	
	
	private static OrgBean getOrgBeanByCode(String code){
		OrgBean bean = (OrgBean)orgCode.get(code);
		// Unknown codes are never stored, so each lookup of one queries the database again.
		if(bean==null){
			bean = queryOrgBeanByCode(code);
		}
		return bean;
	}
	
	private static OrgBean getOrgBeanById(String id){
		OrgBean bean = (OrgBean)orgId.get(id);
		if(bean==null){
			bean = queryOrgBeanById(id);
		}
		return bean;
	}		

}
