/*
 * Sends SQL with typed parameters to the remote application registered as "DbSimpleQuery" and
 * wraps its answer. callApp builds a "query" bean with batch flag, query type, SQL, table name,
 * optional paging and a "params" list, executes it, and returns the "AppOutSet" bean only when its
 * resultcode is "0". The other public methods wrap that bean or read its "number" value. savdSql
 * buffers statements in static fields and hands each full batch to DbSimpleQuerySaveSqlThread,
 * which calls callApp again.
 */
package com.telsanex.common.util2;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;

import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class DbSimpleQuery
{
  private static Logger logger = Logger.getLogger(DbSimpleQuery.class);
  /**
   * Parameter type codes; callApp passes pair[0] on as "paramType" without checking it against
   * these.
   */
  public static final String _VARCHAR_TYPE = "0";
  public static final String _INT_TYPE = "1";
  public static final String _LONG_TYPE = "2";
  public static final String _TIMESTAMP_TYPE = "3";
  public static final String _DATE_TYPE = "4";
  public static final String _BOOLEAN_TYPE = "5";
  public static final String _CLOB_TYPE = "6";
  public static final String _ORDER_ID_TYPE = "97";
  public static final String _INCREMENT_NUMBER_TYPE = "98";
  public static final String _INCREMENT_VARCHAR_TYPE = "99";

  /**
   * Shared by all callers: savdSql appends to sqls and counts in sqlSize, and check empties both
   * once maxSqlNum statements are held.
   */
  private static int maxSqlNum = 100;
  private static int sqlSize = 0;
  private static String sqls = "";

  public static DynaBeanPoson callApp(String queryType, String isBatch, String sql, String[][] params, String tableName) {
    return callApp(queryType, isBatch, sql, params, tableName, null, null);
  }

  /**
   * Every failure ends in null: a missing executor, a failed call, a non-"0" resultcode, or any
   * exception, including the PosonException thrown below for a bad parameter pair, which the catch
   * logs.
   */
  public static DynaBeanPoson callApp(String queryType, String isBatch, String sql, String[][] params, String tableName, String pageNo, String pageSize)
  {
    try
    {
      String appKey = "DbSimpleQuery";
      AppExcutor ae = AppExecutorHelper.getAppExcutor("DbSimpleQuery");
      if (ae != null) {
        DynaBeanPoson inRoot = ae.getInDynaClass("DbSimpleQuery").newInstancePoson();

        DynaBeanPoson queryBean = inRoot.getDynaClassPoson().newPropertyValueInstancebyAliasName("query");
        queryBean.setValueByAliasName("isBatch", new String[] { isBatch });
        queryBean.setValueByAliasName("queryType", new String[] { queryType });
        queryBean.setValueByAliasName("sql", new String[] { sql });
        queryBean.setValueByAliasName("table_name", new String[] { tableName });

        // The five-argument overload passes null here, so it sends no paging fields.
        if (!(StringUtil.isEmpty(pageNo))) {
          queryBean.setValueByAliasName("pageNo", new String[] { pageNo });
        }
        if (!(StringUtil.isEmpty(pageSize))) {
          queryBean.setValueByAliasName("pageSize", new String[] { pageSize });
        }

        if (params != null) {
          int length = params.length;
          DynaBeanPoson[] paramBeans = new DynaBeanPoson[length];
          String[] pair = (String[])null;
          for (int i = 0; i < length; ++i) {
            pair = params[i];

            // Each pair must be {type, value} with exactly two entries, a non-empty type and a
            // non-null value, e.g. {"1", "42"}; an empty value string is allowed.
            if ((pair == null) || (pair.length != 2)) {
              throw new PosonException("100003", "参数params[" + i + "]不合法");
            }
            paramBeans[i] = queryBean.getDynaClassPoson().newPropertyValueInstancebyAliasName("params");
            if ((StringUtil.isEmpty(pair[0])) || (pair[1] == null)) {
              throw new PosonException("100003", "参数params[" + i + "]不合法");
            }
            paramBeans[i].setValueByAliasName("paramType", new String[] { pair[0] });
            paramBeans[i].setValueByAliasName("param", new String[] { pair[1] });
          }
          queryBean.setValueByAliasName("params", paramBeans);
        }

        inRoot.setValueByAliasName("query", new DynaBeanPoson[] { queryBean });

        CommonDynaBeanHandler.setDefaultValueIfNotNull(inRoot);

        if (logger.isDebugEnabled()) {
          logger.debug("===== call app DbSimpleQuery  in:" + inRoot.toString());
        }
        DynaBeanPoson out = ae.exe(inRoot, "DbSimpleQuery");
        if (logger.isDebugEnabled()) {
          logger.debug("=====call app DbSimpleQuery  out:" + out.toString());
        }

        // isopOk reports the call itself, while resultcode "0" reports success of the statement.
        if (out.isopOk()) {
          DynaBeanPoson outSet = out.getSingerDynaBeanByValueAliasName("AppOutSet");
          String resultcode = outSet.getSingerValueByAliasName("resultcode");
          if ("0".equals(resultcode)) {
            return outSet;
          }
          logger.warn(outSet.getSingerValueByAliasName("reason"));
        }
        else {
          logger.warn(out.getMessageContent());
        }
      }
      else {
        logger.warn("app DbSimpleQuery 初始化失败");
      }
    }
    catch (Exception ex)
    {
      logger.error(ex.getMessage(), ex);
    }

    return null;
  }

  public static ResultSet getResultSet(String queryType, String isBatch, String sql, String[][] params, String tableName)
    throws PosonException
  {
    return new DbSimpleQueryResultSet(callApp(queryType, isBatch, sql, params, tableName));
  }

  public static DbSimpleQueryResult getDbSimpleQueryResult(String queryType, String isBatch, String sql, String[][] params, String tableName) throws PosonException
  {
    // When callApp returns null, DbSimpleQueryResult's constructor throws PosonException, so
    // failures reach the caller as exceptions.
    return new DbSimpleQueryResult(callApp(queryType, isBatch, sql, params, tableName));
  }

  public static DbSimpleQueryResult getPageDbSimpleQueryResult(String sql, String pageNo, String pageSize) throws PosonException
  {
    return new DbSimpleQueryResult(callApp("select", "0", sql, null, null, pageNo, pageSize));
  }

  /**
   * Returns 0 when callApp fails, the same as when the answer's number is 0.
   */
  public static int execute(String queryType, String isBatch, String sql, String[][] params, String tableName) throws PosonException {
    DynaBeanPoson out = callApp(queryType, isBatch, sql, params, tableName);

    if (out != null) {
      return StringUtil.strToInt(out.getSingerValueByAliasName("number"));
    }
    return 0;
  }

  public static ResultSet getPageResultSet(String sql, String pageNo, String pageSize) throws PosonException {
    return new DbSimpleQueryResultSet(callApp("select", "0", sql, null, null, pageNo, pageSize));
  }

  /**
   * Statements are joined with ";": after "a" and "b", sqls is "a;b" and sqlSize is 2. On the
   * 100th statement check starts a save thread with the whole string and resets both fields.
   */
  public static void savdSql(String sql) {
    if (!(StringUtil.isEmpty(sql))) {
      if (sqls.equals("")) {
        sqls = sql;
      }
      else {
        sqls += ";" + sql;
      }
      sqlSize += 1;
      check();
    }
  }

  private static void check()
  {
    if (sqlSize >= maxSqlNum) {
      // The thread gets the full string before the fields are cleared, so new statements start a
      // fresh batch.
      new DbSimpleQuerySaveSqlThread(sqls).start();

      sqls = "";
      sqlSize = 0;
    }
  }
}
