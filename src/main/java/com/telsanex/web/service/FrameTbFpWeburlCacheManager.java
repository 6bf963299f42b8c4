/*
 * Builds, for one region id, the ordered list of open menu links by joining the base link table
 * with its per-region table. Each joined row becomes a SelfLatnMenuObjs, in which the region row's
 * name, type and title replace the base values when they are non-empty. The connection and result
 * set are closed in the finally block once the query has returned. storeVObj returns null.
 */
package com.telsanex.web.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FrameTbFpWeburlCacheManager extends SingleObjManager
{
	
	//定义系统日志对象.
	public final static Logger logger = Logger.getLogger(
					FrameTbFpWeburlCacheManager.class);
	public FrameTbFpWeburlCacheManager() {
		
		super();	
		
	}	
		
	public Object loadVObj(String latnId) throws PosonException
	{
		//日志
		if (log.isDebugEnabled()) {
			log.debug("load webMenuNew latn_id=="+latnId);
		}
	
		// 定义要返回的list
		List weburls = new ArrayList();
		// Only rows joined on URL_ID that match the bound region id and have b.IS_OPEN=1 are read,
		// sorted by the regional URL_Order.
		StringBuffer sql = new StringBuffer();
		sql.append("select a.URL_ID,a.FUNCTIONID,a.URL_NAME,b.URL_NAME_LATN ,a.URL,a.Type,a.PRODUCT_TYPE,a.Date_Select_Type,a.Is_need_Login," +
				"a.Cust_PinPai,b.Is_New,b.Is_hot,b.IS_TUIJIAN,b.LATN_ID,b.URL_Order,b.URL_TYPE_LATN,b.IS_OPEN,a.URL_TITLE as main_title,b.URL_TITLE_LATN as latn_title ");
		sql.append(" from FRAME_TB_FP_WEBURL a,FRAME_TB_FP_WEBURL_LATN b ");
		
		sql.append(" where a.URL_ID=b.URL_ID and latn_Id=? and b.IS_OPEN=1 order by URL_Order");
		
		log.debug("webMenuNewSql===="+sql.toString());
		Connection con = JdbcUtil.initDbUtil().getConn();
		ResultSet rs = JdbcUtil.excuteSql(con, sql.toString(), new Object[]{latnId});
		try {
			while (rs.next())
			{
				
				SelfLatnMenuObjs selfObj = new SelfLatnMenuObjs();
				selfObj.setURL_ID(StringUtil.handleNULL (rs.getString("URL_ID")));
				selfObj.setFUNCTIONID(StringUtil.handleNULL (rs.getString("FUNCTIONID")));
		
				// The regional URL_NAME_LATN wins unless handleNULL gives an empty string, in
				// which case the base URL_NAME is used; e.g. "" and "Bill" gives "Bill".
				String temp_url_name = "".equals(StringUtil.handleNULL(rs.getString("URL_NAME_LATN")))?StringUtil.handleNULL(rs.getString("URL_NAME")):StringUtil.handleNULL(rs.getString("URL_NAME_LATN"));
				selfObj.setURL_NAME(temp_url_name);
				
				
			
				selfObj.setURL(StringUtil.handleNULL (rs.getString("URL")));
				// Same rule as the name: URL_TYPE_LATN overrides the base Type column unless it is
				// empty.
				selfObj.setType("".equals(StringUtil.handleNULL(rs.getString("URL_TYPE_LATN")))?StringUtil.handleNULL(rs.getString("Type")):StringUtil.handleNULL(rs.getString("URL_TYPE_LATN")));
				// The title falls back twice: latn_title, then main_title, then the name resolved
				// above; e.g. both titles empty and name "Bill" gives the title "Bill".
				String temp_url_title = StringUtil.isEmpty(rs.getString("latn_title"))==true?StringUtil.handleNULL(rs.getString("main_title")):StringUtil.handleNULL(rs.getString("latn_title"));
				if (StringUtil.isEmpty(temp_url_title)){
					temp_url_title = StringUtil.handleNULL(temp_url_name);
				}
				selfObj.setURL_TITLE( temp_url_title);
				selfObj.setPRODUCT_TYPE(StringUtil.handleNULL (rs.getString("PRODUCT_TYPE")));
				selfObj.setDate_Select_Type(StringUtil.handleNULL (rs.getString("Date_Select_Type")));
				selfObj.setIs_need_Login(StringUtil.handleNULL (rs.getString("Is_need_Login")));
				selfObj.setCust_PinPai(StringUtil.handleNULL (rs.getString("Cust_PinPai")));
				selfObj.setIs_New(StringUtil.handleNULL (rs.getString("Is_New")));
				selfObj.setIs_hot(StringUtil.handleNULL (rs.getString("Is_hot")));
				selfObj.setIS_TUIJIAN(StringUtil.handleNULL (rs.getString("IS_TUIJIAN")));
				selfObj.setLATN_ID(StringUtil.handleNULL (rs.getString("LATN_ID")));
				
				selfObj.setURL_Order(StringUtil.handleNULL (rs.getString("URL_Order")));
				
				weburls.add(selfObj);
				
				
			}
		return weburls;
		} catch (SQLException e) {
			logger.error(e.getMessage());
			throw new AppException("11100088", "获取地区菜单错误", e);
			
		} finally {
			// Each close has its own try, so a failure closing the result set still lets the
			// connection close; close errors are only logged.
			try {
				if (rs != null) rs.close();
			} catch (SQLException e) {
				logger.error(e.getMessage());
			}
			try {
				if (con != null) con.close();
			} catch (SQLException e) {
				logger.error(e.getMessage());
			}
		}
	}
	
	public String storeVObj(Object vObj) throws PosonException {		
		return null;
	}
}
