/*
 * Holds a Hibernate Session, a wrapped JDBC connection, a page dialect and a type name for one
 * database. Each thread keeps one DbUtil per database in eight ThreadLocal slots.
 * findDbUtilandInit returns the thread's instance for a slot, creating it on first use and
 * otherwise clearing its earlier resources. releaseDbSession chooses the slot and session factory
 * by type name, closes that factory's session and clears the instance. getConn lazily wraps the
 * session's connection.
 */
package com.telsanex.common.util.jdbc;

import com.telsanex.common.page.dialect.PageDialect;
import com.telsanex.common.util.dbUtil.EhomeFactory;
import com.telsanex.common.util.dbUtil.SessionDbAnalyLogFactory;
import com.telsanex.common.util.dbUtil.SessionDbEventHisFactory;
import com.telsanex.common.util.dbUtil.SessionDbHisFactory;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.dbUtil.SessionFactory2;
import com.telsanex.common.util.dbUtil.SessionOldEcssFactory;
import com.telsanex.common.util.dbUtil.SessionTMASFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class DbUtil {

	/**
	 * Each ThreadLocal holds the current thread's DbUtil for one database, selected in
	 * releaseDbSession by the names "dbframe" (or null) through "analyLog".
	 */
	final static ThreadLocal dbframe = new ThreadLocal();

	final static ThreadLocal dboldEcs = new ThreadLocal();

	final static ThreadLocal dbTMAS = new ThreadLocal();

	final static ThreadLocal dbframe2 = new ThreadLocal();
	
	final static ThreadLocal eHome = new ThreadLocal();

	final static ThreadLocal dbHis = new ThreadLocal();
	
	final static ThreadLocal dbEventHis = new ThreadLocal();
	
	final static ThreadLocal dbAnalyLog = new ThreadLocal();
	
	
	final static Logger log = Logger.getLogger(DbUtil.class);

	/**
	 * Proxy around se.connection(), created by getConn and closed by releaseConnection.
	 */
	ConnectionProxy conn = null;

	protected Session se = null;

	private String dbtype;

	PageDialect pd;

	public static DbUtil findDbUtilandInit(ThreadLocal tl) {
		DbUtil dbu = (DbUtil) tl.get();
		if (dbu == null) {
			dbu = new DbUtil();
			tl.set(dbu);
		} else {
			// Reusing an instance closes its old connection and nulls se, pd and dbtype, so the
			// caller must set a session again before calling getConn.
			releaseConnection(dbu);
		}
		return dbu;
	}

	/**
	 * 释放数据库资源
	 * 
	 * @param dbu
	 */
	public static void releaseConnection(DbUtil dbu) {
		if (dbu != null) {
			log.info("dbutil 已经初始化 , 这次操作将清除上次初始化的jdbc资源");
			if (dbu.conn != null) {
				try {
					dbu.conn.close();
				} catch (Throwable e) {
					// Close errors are logged and swallowed so that the fields below are always
					// reset.
					log.error(e.getMessage(), e);
				}
			}
			dbu.conn = null;
			dbu.se = null;
			dbu.pd = null;
			dbu.dbtype = null;
		}
	}

	public final static void releaseDbSession(String dbtype) {
		try {
			// A null type is treated as "dbframe"; a type matching no branch does nothing.
			if (dbtype == null || "dbframe".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbframe.get();
				SessionFactory.closeSession();
				releaseConnection(dbu);
			} else if ("dboldEcs".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dboldEcs.get();
				SessionOldEcssFactory.closeSession();
				releaseConnection(dbu);
			} else if ("dbTMAS".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbTMAS.get();
				SessionTMASFactory.closeSession();
				releaseConnection(dbu);
			} else if ("dbframe2".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbframe2.get();
				SessionFactory2.closeSession();
				releaseConnection(dbu);
			} else if ("eHome".equals(dbtype)) {
				DbUtil dbu = (DbUtil) eHome.get();
				EhomeFactory.closeSession();
				releaseConnection(dbu);
			} else if ("dbHis".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbHis.get();
				SessionDbHisFactory.closeSession();
				releaseConnection(dbu);
			} else if ("dbEventHis".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbEventHis.get();
				SessionDbEventHisFactory.closeSession();
				releaseConnection(dbu);
			} else if ("analyLog".equals(dbtype)) {
				DbUtil dbu = (DbUtil) dbAnalyLog.get();
				SessionDbAnalyLogFactory.closeSession();
				releaseConnection(dbu);
			}
		} catch (Throwable e) {
			// Any failure, including one from closeSession, is logged and not rethrown; in that
			// case releaseConnection for that slot does not run.
			log.error(e.getMessage(), e);
		}
	}

	public Connection getConn() {
		try {
			// Builds a new proxy only when none exists or the old one is closed. With se null, the
			// NullPointerException is logged and the previous value of conn is returned unchanged.
			if (conn == null || conn.isClosed()) {
				conn = new ConnectionProxy(se.connection());
			}
		} catch (HibernateException e) {
			log.error(e.getMessage(), e);
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		} catch (NullPointerException e) {
			log.error(e.getMessage(), e);
		}
		return conn;
	}

	public String getDbtype() {
		return dbtype;
	}

	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}

	public PageDialect getPd() {
		return pd;
	}

	public void setPd(PageDialect pd) {
		this.pd = pd;
	}

	public Session getSe() {
		return se;
	}

	public void setSe(Session se) {
		this.se = se;
	}

}
