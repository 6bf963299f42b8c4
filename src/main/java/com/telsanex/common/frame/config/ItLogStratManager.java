/*
 * Resolves the interface log strategy for a key of the form "ITKEY,AREA_CODE" by reading
 * FRAME_TB_INTERFACE_LOG_STRAT. It first tries the requested area, then area "0000" when that row
 * is missing or not in state "S0A", and finally falls back to a built-in default bean. The static
 * block builds the default bean once, so loadVObj never returns null once the key has been split.
 * Stores are refused.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.it.model.ItLogStratBean;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ItLogStratManager extends SingleObjManager {
	/**
	 * Shared default strategy, filled by the static block. Every fallback in loadVObj returns this
	 * same instance rather than a copy, so changing its fields changes the result for all later
	 * fallbacks.
	 */
	public static ItLogStratBean defaultLogStratBean = null;
	public static final Logger log = Logger.getLogger(ItLogStratManager.class);

	static {
		getDefaultLogStrat();
	}

	/**
	 * Two positional parameters, ITKEY then AREA_CODE, bound from the split key in that order.
	 */
	public static final String sql = "SELECT ITKEY,AREA_CODE,LOG_CRTL,LIMIT_TIME,LOG_TIME,MIN_ONLINE,MAX_ONLINE,ERROR_CODES,STATE,LOG_STACK,LOG_INPUT,LOG_OUTPUT,LOG_STEP,LOG_CACHE FROM FRAME_TB_INTERFACE_LOG_STRAT WHERE ITKEY=? AND AREA_CODE=?";

	public static final ItLogStratBean getDefaultLogStrat() {
		// Builds the bean only on the first call, which the static block makes. Every later call
		// returns the same instance.
		if (defaultLogStratBean == null) {
			defaultLogStratBean = new ItLogStratBean();
			defaultLogStratBean.setItkey("itDefaultKey");
			defaultLogStratBean.setAreaCode("0000");
			defaultLogStratBean.setLogCrtl(1);
			defaultLogStratBean.setLimitTime(0);
			// logTime and errorCodes stay null. logCache is never set here, so it keeps whatever
			// value a new ItLogStratBean starts with.
			defaultLogStratBean.setLogTime(null);
			defaultLogStratBean.setMinOnline(0);
			defaultLogStratBean.setMaxOnline(0);
			defaultLogStratBean.setErrorCodes(null);
			defaultLogStratBean.setState("S0A");
			defaultLogStratBean.setLogStack(1);
			defaultLogStratBean.setLogInput(1);
			defaultLogStratBean.setLogOutput(1);
			defaultLogStratBean.setLogStep(1);
		}
		return defaultLogStratBean;
	}

	/**
	 * 通过key（ITKEY,AREA_CODE），装载对象，如果装载失败或不可用，那就返回默认策略对象
	 * 
	 * @param key
	 * @return
	 */
	public Object loadVObj(String key) throws PosonException {
		ItLogStratBean obj = null;
		DbUtil du = null;
		ResultSet rs = null;
		// Example: "svcA,0571" gives ["svcA","0571"]. A null key throws here, outside the try. A
		// key with no comma fails inside the try, at the query or at param[1], so the default bean
		// is returned.
		Object param[] = ((String) key).split(",");
		try {
			du = JdbcUtil.initDbUtil();
			Connection conn = du.getConn();
			rs = JdbcUtil.excuteSql(conn, sql, param);
			// Only the first matching row is read.
			if (rs.next()) {
				obj = new ItLogStratBean();
				obj.setItkey(rs.getString("ITKEY"));
				obj.setAreaCode(rs.getString("AREA_CODE"));
				obj.setLogCrtl(rs.getInt("LOG_CRTL"));
				obj.setLimitTime(rs.getInt("LIMIT_TIME"));
				obj.setLogTime(rs.getString("LOG_TIME"));
				obj.setMinOnline(rs.getInt("MIN_ONLINE"));
				obj.setMaxOnline(rs.getInt("MAX_ONLINE"));
				obj.setErrorCodes(rs.getString("ERROR_CODES"));
				obj.setState(rs.getString("STATE"));
				obj.setLogStack(rs.getInt("LOG_STACK"));
				obj.setLogInput(rs.getInt("LOG_INPUT"));
				obj.setLogOutput(rs.getInt("LOG_OUTPUT"));
				obj.setLogStep(rs.getInt("LOG_STEP"));
				obj.setLogCache(rs.getString("LOG_CACHE"));
			}
			// Example: key "svcA,0571" whose row has state "S0X" is queried again as "svcA,0000".
			// The 0000 row then overwrites every field of the same obj. If there is no 0000 row,
			// obj keeps its non-S0A state and the final check below replaces it.
			if (!"0000".equals(param[1]) && (obj == null || !"S0A".equals(obj.getState()))) {
				// 找到0000的默认数据
				param[1] = "0000";
				rs = JdbcUtil.excuteSql(conn, sql, param);
				if (rs.next()) {
					if (obj == null)
						obj = new ItLogStratBean();
					obj.setItkey(rs.getString("ITKEY"));
					obj.setAreaCode(rs.getString("AREA_CODE"));
					obj.setLogCrtl(rs.getInt("LOG_CRTL"));
					obj.setLimitTime(rs.getInt("LIMIT_TIME"));
					obj.setLogTime(rs.getString("LOG_TIME"));
					obj.setMinOnline(rs.getInt("MIN_ONLINE"));
					obj.setMaxOnline(rs.getInt("MAX_ONLINE"));
					obj.setErrorCodes(rs.getString("ERROR_CODES"));
					obj.setState(rs.getString("STATE"));
					obj.setLogStack(rs.getInt("LOG_STACK"));
					obj.setLogInput(rs.getInt("LOG_INPUT"));
					obj.setLogOutput(rs.getInt("LOG_OUTPUT"));
					obj.setLogStep(rs.getInt("LOG_STEP"));
					obj.setLogCache(rs.getString("LOG_CACHE"));
				}
			}
		} catch (Throwable e) {
			log.error("加载日志策略缓存对象异常！", e);
			// Any Throwable discards a partly filled result, so the default bean is used.
			obj = null;
		} finally {
			// du is null when initDbUtil failed. A close failure is only logged and does not
			// change obj.
			if (du != null)
				try {
					JdbcUtil.closedDbUtil(du);
				} catch (SQLException e) {
					log.error("加载日志策略缓存对象，closedDbUtil异常！", e);
				}
		}
		// 状态不可用或上面执行出现错误时，返回默认策略（系统缓存信息，不能为空）
		if (obj == null || !"S0A".equals(obj.getState())) {
			obj = defaultLogStratBean;
		}
		return obj;
	}

	/**
	 * 不支持存储，直接抛出异常
	 * 
	 * @param in_obj
	 * @return
	 */
	public String storeVObj(Object in_obj) throws PosonException {
		// Always throws, so nothing is ever written back through this manager.
		throw new CacheException(CacheException.EXCEPTION_CACHE_STORE_ERROR, "编辑不可修改的缓存信息");
	}
}
