/*
 * Runs one parameterised SQL statement on a DbUtil from JdbcUtil and releases that DbUtil in
 * finally. The DbUtil belongs to the named database, or to the default when dbName is null. Set
 * dbName, sql and paras before handing the object to a thread.
 */
package com.telsanex.common.util.jdbc;

import com.telsanex.common.PosonException;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 异步执行一条 sql, 执行后关闭数据库连接
 * 
 */
public class AsyncJdbcUtil implements Runnable {
    public static final Logger log = Logger.getLogger(AsyncJdbcUtil.class);
    private String dbName;
    private String sql;
    private Object[] paras;

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public Object[] getParas() {
        return paras;
    }

    public void setParas(Object[] paras) {
        this.paras = paras;
    }

    public void run() {
        DbUtil dbu = null;
        try {
            if (dbName == null) {
                dbu = JdbcUtil.initDbUtil();
            } else {
                dbu = JdbcUtil.initDbUtil(dbName);
            }
            // Checked after initDbUtil, so the finally block still releases the DbUtil on this
            // early return.
            if (sql == null) {
                log.error("sql is null...");
                return;
            }
            Connection conn = dbu.getConn();
            JdbcUtil.excute(conn, sql, paras, true);
        } catch (PosonException e) {
            // Only PosonException is caught; paras is concatenated as an array reference, so its
            // values do not appear in the log.
            log.error("异步执行sql异常:" + e + "dbName:" + dbName + "sql:" + sql + " paras:" + paras);

        } finally {
            try {
                JdbcUtil.closedDbUtil(dbu);
            } catch (SQLException e) {
                log.error("关闭数据库连接异常:", e);
            }
        }
    }

}
