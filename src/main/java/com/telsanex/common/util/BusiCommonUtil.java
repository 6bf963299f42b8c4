/*
 * Looks up region (latn) ids and names, and finds a client IP for an HTTP request. Region data is
 * held in two static caches, a map from id to name and a list of {id, name} pairs, which
 * initAreaMap fills from the latn table. If that query fails, a built-in set of Guangdong city
 * codes is loaded instead. getLatns reloads only when the list is empty, while getLatnNameByCode
 * reloads whenever the requested id is missing from the map. Reloads are not locked.
 */
package com.telsanex.common.util;

import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class BusiCommonUtil {
	private static Logger logger = Logger.getLogger(BusiCommonUtil.class); 
	/**
	 * Keys and values pass through StringUtil.handleNULL before they are stored, while the list
	 * keeps the raw result-set values.
	 */
	private static Map areaMap = new HashMap();
	private static List areaList = new ArrayList();
	/**
	 * 获取地区ID列表
	 * @return
	 */
	public static List getLatns() {
		// Returns the shared list itself, so callers see any later reload.
		if (areaList.size()<=0){
			initAreaMap();
		}
		return areaList;
	}
	
	/**
	 * 根据地区ID获取地区名称
	 * @param latn_id
	 * @return
	 */
	public static String getLatnNameByCode(String latn_id){
		// Normalised the same way the map keys were, so the lookup uses the stored key form.
		latn_id =  StringUtil.handleNULL(latn_id);
		// An id that is still absent after the reload returns null, and every lookup of it queries
		// the database again.
		if(areaList==null||areaMap.get(latn_id)==null){
			initAreaMap();
		}
		return (String)areaMap.get(latn_id);
	}
	
    /**
     * 根据请求获取IP地址
     * @param request
     * @return
     */
	 public  static String getIpAddr(HttpServletRequest request) {
          if (request == null) {
              return "unknown";
          }
          // Checks x-forwarded-for, then Proxy-Client-IP, then WL-Proxy-Client-IP, then the socket
          // address, moving on when a value is null, empty or "unknown" in any case. A header
          // holding several comma-separated hops is returned whole.
          String ip = request.getHeader("x-forwarded-for");
          if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
              ip = request.getHeader("Proxy-Client-IP");
          }
          if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
              ip = request.getHeader("WL-Proxy-Client-IP");
          }
          if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
              ip = request.getRemoteAddr();
          }
          return ip;
      }
	 
	 /**
	  * 获取行政机构列表信息
	  */
	 private static void initAreaMap(){
		 if(areaMap==null){
			 areaMap = new HashMap();
		 }
		 if (areaList==null){
			 areaList = new ArrayList();
		 }
		 // Only the list is cleared, so map entries from earlier loads remain next to the new
		 // ones.
		 areaList.clear();
		 DbUtil du = JdbcUtil.initDbUtil("dbframe") ;
		 StringBuffer m_bufSQL = new StringBuffer();
		 m_bufSQL.append("select * from latn order by node_id ");
		 ResultSet rs = null;
		 try {
			 rs = JdbcUtil.excuteSql(du.getConn(),m_bufSQL.toString(),null);
			 while(rs.next()){
				 String tempLatnID = rs.getString("latn_id");
				 String tempLatnName = rs.getString("name");
				 areaMap.put(StringUtil.handleNULL(tempLatnID),StringUtil.handleNULL(tempLatnName));
				 // Rows come back ordered by node_id, which sets the order of the list.
				 areaList.add(new String[]{tempLatnID,tempLatnName});
			 }
		} catch (Exception ex) {
			logger.error("获取地区失败，",ex);
			// Rows read before the failure stay in the map, but the fallback clears the list
			// before refilling it.
			getDefaultInitMap();
		} finally {
			try {
				// Runs whether or not the load succeeded.
				JdbcUtil.closedDbUtil(du);
			} catch (Exception e) {
				logger.error("关闭数据库资源失败，", e);
			}
		}
		
	 }
	 
	 /**
	  * Puts 22 fixed entries into the map and adds the same 22 to the list in the list's own
	  * display order, starting with the province entry.
	  */
	 private static void getDefaultInitMap(){
		areaMap.put("gddx","广东省");
		areaMap.put("020","广州市");
		areaMap.put("0660","汕尾市");
		areaMap.put("0662","阳江市");
		areaMap.put("0663","揭阳市");
		areaMap.put("0668","茂名市");
		areaMap.put("0750","江门市");
		areaMap.put("0751","韶关市");
		areaMap.put("0752","惠州市");
		areaMap.put("0753","梅州市");
		areaMap.put("0754","汕头市");
		areaMap.put("0755","深圳市");
		areaMap.put("0756","珠海市");
		areaMap.put("0757","佛山市");
		areaMap.put("0758","肇庆市");
		areaMap.put("0759","湛江市");
		areaMap.put("0760","中山市");
		areaMap.put("0762","河源市");
		areaMap.put("0763","清远市");
		areaMap.put("0766","云浮市");
		areaMap.put("0768","潮州市");
		areaMap.put("0769","东莞市");

		String[] temp1 = new String[]{"gddx","广东省"};
		// Discards any rows a failed load had already added, so the list does not hold duplicates.
		if (areaList!=null && areaList.size()>0){ 
			areaList.clear();
		}
		areaList.add(temp1);
		temp1 = new String[]{"020","广州市"};
		areaList.add(temp1);
		temp1 = new String[]{"0755","深圳市"};
		areaList.add(temp1);
		temp1 = new String[]{"0756","珠海市"};
		areaList.add(temp1);
		temp1 = new String[]{"0754","汕头市"};
		areaList.add(temp1);
		temp1 = new String[]{"0751","韶关市"};
		areaList.add(temp1);
		temp1 = new String[]{"0762","河源市"};
		areaList.add(temp1);
		temp1 = new String[]{"0753","梅州市"};
		areaList.add(temp1);
		temp1 = new String[]{"0752","惠州市"};
		areaList.add(temp1);
		temp1 = new String[]{"0660","汕尾市"};
		areaList.add(temp1);
		temp1 = new String[]{"0769","东莞市"};
		areaList.add(temp1);
		temp1 = new String[]{"0760","中山市"};
		areaList.add(temp1);
		temp1 = new String[]{"0750","江门市"};
		areaList.add(temp1);
		temp1 = new String[]{"0757","佛山市"};
		areaList.add(temp1);
		temp1 = new String[]{"0662","阳江市"};
		areaList.add(temp1);
		temp1 = new String[]{"0759","湛江市"};
		areaList.add(temp1);
		temp1 = new String[]{"0668","茂名市"};
		areaList.add(temp1);
		temp1 = new String[]{"0758","肇庆市"};
		areaList.add(temp1);
		temp1 = new String[]{"0763","清远市"};
		areaList.add(temp1);
		temp1 = new String[]{"0768","潮州市"};
		areaList.add(temp1);
		temp1 = new String[]{"0663","揭阳市"};
		areaList.add(temp1);
		temp1 = new String[]{"0766","云浮市"};
		areaList.add(temp1);
	}
}
