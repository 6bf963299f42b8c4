/*
 * Runs one SQL statement described by a request bean and returns its outcome as a response bean.
 * execute reads queryType, sql, isBatch and the paging fields from the query element, turns the
 * typed params into JDBC values with getParams, and runs them with getResult on a DbUtil opened
 * for this call. convertOutBean then builds the reply. A select gives a ResultSet, turned row by
 * row into name/value string columns, while update, delete and insert give an affected-row count.
 * The DbUtil is closed in the finally block whether the call succeeds or throws.
 */
package com.telsanex.ecss.app.common;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.FuncException;
import com.telsanex.common.page.dialect.PageDialect;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.ecs.KeyGenerator;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * Param type codes 0 to 6 convert the param text, while 97 to 99 generate a key and ignore the
 * text.
 */
public class DbSimpleQuery extends BaseImp {

	Logger logger = Logger.getLogger(this.getClass());

	/** 请求类型-varchar */
	public static final String _VARCHAR_TYPE = "0";

	/** 请求类型-int */
	public static final String _INT_TYPE = "1";

	/** 请求类型-long */
	public static final String _LONG_TYPE = "2";

	/** 请求类型-Timestamp */
	public static final String _TIMESTAMP_TYPE = "3";

	/** 请求类型-Date */
	public static final String _DATE_TYPE = "4";

	/** 请求类型-Boolean */
	public static final String _BOOLEAN_TYPE = "5";

	/** 请求类型-Clob */
	public static final String _CLOB_TYPE = "6";

	/** 请求类型-ORDER ID */
	public static final String _ORDER_ID_TYPE = "97";

	/** 请求类型-自增数字 */
	public static final String _INCREMENT_NUMBER_TYPE = "98";

	/** 请求类型-自增数字-VARCHAR */
	public static final String _INCREMENT_VARCHAR_TYPE = "99";

	@Override
	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {

		DynaBeanPoson appInBean = parser.getInBean();
		if (logger.isDebugEnabled()) {
			logger.debug("==in:" + appInBean.toString());
		}
		DynaBeanPoson query = appInBean.getSingerDynaBeanByValueAliasName("query");
		// 校验请求参数
		if (query == null)
			throw new PosonException("10600003", "输入App的请求xml格式不对，query不能为空");

		String queryType = query.getSingerValueByAliasName("queryType");
		if (StringUtil.isEmpty(queryType))
			throw new PosonException("10600003", "输入App的请求xml格式不对,queryType不能为空");

		String sql = query.getSingerValueByAliasName("sql");
		if (StringUtil.isEmpty(sql))
			throw new PosonException("10600003", "输入App的请求xml格式不对,sql不能为空");

		String isBatch = query.getSingerValueByAliasName("isBatch");
		String pageNo = query.getSingerValueByAliasName("pageNo");
		String pageSize = query.getSingerValueByAliasName("pageSize");

		// Params are converted before any connection is opened, so an unsupported type or a failed
		// key generation ends the request first.
		Object[] paras = getParams(query);

		DbUtil du = null;

		Object result = null;

		try {

			du = JdbcUtil.initDbUtil();

			result = getResult(du, queryType, sql, paras, isBatch, pageNo, pageSize);

			if (logger.isDebugEnabled()) {
				logger.debug("result:" + result.toString());
			}
			return convertOutBean(parser, queryType, result);
		} finally {

			if (du != null) {
				try {
					// A failure while closing is only logged, so it never replaces the response or
					// the exception already thrown.
					JdbcUtil.closedDbUtil(du);
				} catch (SQLException e) {
					logger.error("数据库链接关闭异常,原因：", e);
				}
			}
		}
	}

	/**
	 * Converts each param element in order into the positional value array for the SQL, or returns
	 * null when there are no params. For example, type 1 with text 42 gives Integer 42, and type 3
	 * with text 1000 gives a Timestamp one second after the epoch.
	 */
	private Object[] getParams(DynaBeanPoson query) throws PosonException {
		// /-------------------------------------------------------
		// /初始化参数
		// /-------------------------------------------------------
		DynaBean[] params = query.getDynaBeanValueByAliasName("params");
		List paras = null;
		if (params != null && params.length > 0) {
			String queryType = query.getSingerValueByAliasName("queryType");
			// table_name is read by plain name, not by alias, and only the generated-number types
			// 98 and 99 require it.
			String table_name = query.getSingerStringValueByName("table_name");

			int length = params.length;
			paras = new ArrayList();
			DynaBeanPoson temp = null;
			String type = null;
			String par = null;
			Object param = null;
			for (int i = 0; i < length; i++) {
				temp = (DynaBeanPoson) params[i];
				type = temp.getSingerValueByAliasName("paramType");
				par = temp.getSingerValueByAliasName("param");
				if (_VARCHAR_TYPE.equals(type)) {
					param = par;
				} else if (_INT_TYPE.equals(type)) {
					param = new Integer(par);
				} else if (_LONG_TYPE.equals(type)) {
					param = new Long(par);
				} else if (_TIMESTAMP_TYPE.equals(type)) {
					param = new Timestamp(new Long(par).longValue());
				} else if (_DATE_TYPE.equals(type)) {
					param = new Date(new Long(par).longValue());
				} else if (_BOOLEAN_TYPE.equals(type)) {
					// This gives true only for the text true in any letter case; any other text
					// gives false.
					param = new Boolean(par);
				} else if (_CLOB_TYPE.equals(type)) {
					param = par;

				} else if (_ORDER_ID_TYPE.equals(type)) {
					if (!"insert".equals(queryType))
						throw new FuncException("11120001", "此参数类型只支持insert类型！");
					param = KeyGenerator.getInstance().getStringKey();
				} else if (_INCREMENT_NUMBER_TYPE.equals(type)) {
					if (StringUtil.isEmpty(table_name))
						throw new FuncException("11120001", "您输入的参数类型要求表名不能为空！");
					if (!"insert".equals(queryType))
						throw new FuncException("11120001", "此参数类型只支持insert类型！");
					try {
						param = new Integer(KeyGenerator.getInstance().getAutoIncrementId(table_name));
					} catch (Exception e) {
						throw new PosonException("11120001", e.getMessage(), e);
					}
				} else if (_INCREMENT_VARCHAR_TYPE.equals(type)) {
					if (StringUtil.isEmpty(table_name))
						throw new FuncException("11120001", "您输入的参数类型要求表名不能为空！");
					if (!"insert".equals(queryType))
						throw new FuncException("11120001", "此参数类型只支持insert类型！");
					try {
						param = String.valueOf(KeyGenerator.getInstance().getAutoIncrementId(table_name));
					} catch (Exception e) {
						throw new PosonException("11120001", e.getMessage(), e);
					}
				} else if (type == null || type.equals("null")) {
					// 未指定类型的参数跳过
					continue;
				} else {
					throw new FuncException("11120001", "不支持的参数类型！");
				}

				// A param with no type, or the text null, was skipped by continue above, so it
				// takes no placeholder and the params after it move up one position.
				paras.add(param);
			}
		}
		if (paras != null) {
			return paras.toArray();
		}
		return null;

	}

	/**
	 * Starts from resultcode 0 and reason 操作成功, and sets -1 when the result is not the kind
	 * queryType expects. For any other queryType the defaults stay and number is 0.
	 */
	public DynaBeanPoson convertOutBean(AbstractParser parser, String queryType, Object result)
			throws PosonException {

		String resultcode = "0";
		String reason = "操作成功";
		DynaBeanPoson out = (DynaBeanPoson) parser.getAppConfig().getOut().newEntityInstance();
		int number = 0;
		if ("select".equals(queryType)) {
			if (result instanceof ResultSet) {
				try {
					ResultSet rowset = (ResultSet) result;
					ResultSetMetaData rsmd = rowset.getMetaData();
					int count = rsmd.getColumnCount();
					List list = new ArrayList();
					DynaBeanPoson row = null;
					DynaBeanPoson[] columns = null;
					DynaBeanPoson column = null;
					String name = "";
					// Each row becomes a rows entry with one column entry per result column. For
					// example, ID=5 and NAME=null give the pairs ID/5 and NAME/empty.
					while (rowset.next()) {
						row = (DynaBeanPoson) out.getDynaClassPoson().newPropertyValueInstancebyAliasName("rows");
						columns = new DynaBeanPoson[count];
						for (int j = 0; j < count; j++) {
							column = (DynaBeanPoson) row.getDynaClassPoson()
									.newPropertyValueInstancebyAliasName("column");
							name = rsmd.getColumnName(j + 1);
							column.setValueByAliasName("name", new String[] { name });
							column.setValueByAliasName("value",
									new String[] { getString(rowset, j + 1, rsmd.getColumnType(j + 1)) });
							columns[j] = column;
						}
						row.setValueByAliasName("column", columns);
						list.add(row);
					}
					number = list.size();
					// When nothing comes back, rows is left unset and the reply carries only
					// number 0.
					if (number > 0)
						out.setValueByAliasName("rows", list.toArray());
				} catch (SQLException e) {
					throw new PosonException("11100003", "数据库查询结果集操作异常", e);
				}

			} else {
				resultcode = "-1";
				reason = "数据库异常";
			}
		} else if ("update".equals(queryType) || "delete".equals(queryType) || "insert".equals(queryType)) {
			if (result != null && result instanceof Integer) {
				number = ((Integer) result).intValue();
			} else {
				resultcode = "-1";
				reason = "数据库异常";
			}

		}

		out.setValueByAliasName("resultcode", new String[] { resultcode });
		out.setValueByAliasName("reason", new String[] { reason });
		out.setValueByAliasName("number", new String[] { number + "" });
		if (logger.isDebugEnabled()) {
			logger.debug("======================DbSimpleQuery out======================" + out.toString());
		}
		return out;
	}

	/**
	 * Picks the text form by JDBC type. CLOB goes through StringUtil, DATE is read as a Timestamp
	 * so its time part is kept, and every other type goes to the object overload.
	 */
	private String getString(ResultSet rs, int columnIndex, int cloumnType) throws SQLException {
		switch (cloumnType) {
		case Types.CLOB:
			return StringUtil.getClob(rs.getClob(columnIndex));
		case Types.DATE:
			Timestamp time = rs.getTimestamp(columnIndex);
			if (time != null)
				return DateUtil.convertDateToString(rs.getTimestamp(columnIndex), null);
			else
				return "";
		default:
			return getString(rs.getObject(columnIndex));
		}
	}

	private String getString(Object obj) {
		if (obj == null)
			return "";
		else if (obj instanceof Timestamp)
			return DateUtil.convertDateToString((Timestamp) obj, null);
		else if (obj instanceof java.sql.Date)
			return DateUtil.convertDateToString((java.sql.Date) obj, null);
		else if (obj instanceof Clob) {
			try {
				Clob clob = (Clob) obj;
				if (clob == null || clob.length() == 0) {
					return "";
				} else {
					// getSubString is 1-based and reads the whole Clob. A <CLOB marker after the
					// first character cuts the text before it, so abc<CLOB x gives abc, while a
					// marker at index 0 stays.
					String str = clob.getSubString(1L, (int) clob.length());
					int i = str.indexOf("<CLOB ");
					if (i > 0) {
						str = str.substring(0, i);
					}
					return str;
				}
			} catch (SQLException e) {
				e.printStackTrace();
				return "";
			}
		} else {
			return StringUtil.handleNULL(obj.toString(), "");
		}
	}

	/**
	 * When isBatch is 0, one statement runs with the params. When it is 1, the sql is split on
	 * semicolons and the pieces run as a batch without params. Any other value falls through to
	 * the final throw. Every Exception raised inside the try comes out wrapped as code 11100003.
	 */
	private Object getResult(DbUtil du, String queryType, String sql, Object[] paras, String isBatch, String pageNo,
			String pageSize) throws PosonException {
		Connection conn;
		if (logger.isDebugEnabled()) {
			logger.debug("queryType:" + queryType + "\n sql:" + sql + "\n isBatch:" + isBatch + "\n pageNo:" + pageNo
					+ "\n pageSize:" + pageSize);
		}
		try {
			conn = du.getConn();

			if ("0".equals(isBatch)) {
				// 正常
				if ("select".equals(queryType)) {
					ResultSet result;
					// Paging needs both pageNo and pageSize to be non-empty, and the dialect gets
					// the params as a list, or an empty list when there are none.
					if (!StringUtil.isEmpty(pageNo) && !StringUtil.isEmpty(pageSize)) {
						PageDialect pd = du.getPd();
						if (pd != null) {
							pd.initQuery(sql, paras == null ? new ArrayList() : Arrays.asList(paras), du.getConn());
							result = pd.doQuery(StringUtil.strToInt(pageNo), StringUtil.strToInt(pageSize));
							return result;
						} else {
							throw new FuncException("11120001", "分页类初始化异常");
						}
					} else {

						result = JdbcUtil.excuteSql(conn, sql, paras);
						return result;
					}

				} else if ("update".equals(queryType) || "delete".equals(queryType) || "insert".equals(queryType)) {
					return new Integer(JdbcUtil.executeUpdateCommit(conn, sql, paras));
				} else {
					throw new FuncException("11120001", "无效的数据库操作类型");
				}
			} else if ("1".equals(isBatch)) {
				// 批量
				if ("select".equals(queryType)) {
					throw new FuncException("11120001", "批量操作不支持select类型");
				} else if ("update".equals(queryType) || "delete".equals(queryType) || "insert".equals(queryType)) {
					// The per-statement counts are added up, so counts 2, 0 and 3 give 5.
					int[] result = JdbcUtil.excuteBatchSql(100, conn, sql.split(";"));
					int len = result.length;
					// 记录更新到条数。
					int obj = 0;
					for (int i = 0; i < len; i++) {
						obj += result[i];
					}
					return new Integer(obj);
				} else {
					throw new FuncException("11120001", "无效的数据库操作类型");
				}
			}
		} catch (Exception e) {
			throw new PosonException("11100003", "数据库查询异常", e);
		}
		// This is reached only when isBatch is neither 0 nor 1, including when it is null.
		throw new FuncException("11120001", "参数“是否批量”不合法");
	}

}
