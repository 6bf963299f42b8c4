/*
 * Runs SQL through JDBC connections, either obtained from DbUtil or supplied by the caller, and
 * saves or updates entity collections through Hibernate sessions. Each statement path prepares the
 * SQL, then calls binding, which gets a Hibernate NullableType for each value from basic, and then
 * executes. The batch methods switch auto-commit off, send rows in groups of maxComit, roll back
 * on any exception and restore the caller's auto-commit mode in finally. initDbUtil turns a
 * database key into a DbUtil carrying that database's session and paging dialect, and
 * ReleaseAllDbUtil or closedDbUtil release those sessions afterwards.
 */
package com.telsanex.common.util.jdbc;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.BindSqlTypeException;
import com.telsanex.common.et.PosonSqlException;
import com.telsanex.common.page.dialect.PageDialectFactory;
import com.telsanex.common.util.Assert;
import com.telsanex.common.util.dbUtil.EhomeFactory;
import com.telsanex.common.util.dbUtil.SessionDbAnalyLogFactory;
import com.telsanex.common.util.dbUtil.SessionDbEventHisFactory;
import com.telsanex.common.util.dbUtil.SessionDbHisFactory;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.dbUtil.SessionFactory2;
import com.telsanex.common.util.dbUtil.SessionOldEcssFactory;
import com.telsanex.common.util.dbUtil.SessionTMASFactory;
import com.telsanex.common.util.jdbc.paras.NullHandlerType;
import com.telsanex.common.util.jdbc.type.Types;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.type.NullableType;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

public class JdbcUtil {

	/**
	 * Class-wide logger; every error path writes the failure here before throwing a PosonException
	 * subtype.
	 */
	public static final Logger log = Logger.getLogger(JdbcUtil.class);
	/**
	 * 批量提交缺省的记录数。
	 */
	public static final int maxComit = 100;

	/**
	 * 使用frame库批量执行sql，参数二维数组
	 * 
	 * @param sqls
	 * @param paras
	 * @throws PosonException
	 */
	public static void executeSqls(String sqls, Object[][] paras) throws PosonException {
		// "dbframe" is also the key that initDbUtil() uses by default.
		executeSqls("dbframe", sqls, paras);
	}

	/**
	 * 指定数据库执行批量sql，参数二维数组
	 * 
	 * @param dbdes
	 * @param sqls
	 * @param paras
	 * @throws PosonException
	 */
	public static void executeSqls(String dbdes, String sqls, Object[][] paras) throws PosonException {
		// If no branch of initDbUtil matches the key, du is null and the next line throws
		// NullPointerException.
		DbUtil du = initDbUtil(dbdes);
		executeSqls(maxComit, du.getConn(), sqls, paras);
		try {
			// The inner call has already committed and restored auto-commit; a failure of this
			// second commit is wrapped with its cause.
			du.getConn().commit();
		} catch (SQLException e) {
			throw new PosonException("", "批执行sql异常！", e);
		}
	}

	/**
	 * 批量执行sql，参数二维数组,根据初始数批量提交
	 * 
	 * @param conn
	 * @param sqls
	 * @param paras
	 * @throws PosonException
	 */
	public static void executeSqls(Connection conn, String sqls, Object[][] paras) throws PosonException {
		executeSqls(maxComit, conn, sqls, paras);
	}
	
	/**
	 * Runs each SQL from sqls with the Object[] at the same index in parames, all in one
	 * transaction that is committed once at the end; the element casts require parames to hold
	 * Object[] values, and a size mismatch fails before the connection is touched.
	 */
	public int[] oneSubmit(Connection conn,List sqls,List parames) throws Exception{
		boolean oAuto = true;
		if(sqls.size()!=parames.size()){
			throw new Exception("sqls参数和parames参数个数不一致");
		}
		int[] resultInt = new int[sqls.size()];
		java.sql.PreparedStatement pstmt = null;
		try {
			// The original mode is saved so that finally can restore it on both success and
			// failure.
			oAuto = conn.getAutoCommit();
			conn.setAutoCommit(false);
			for(int i=0;i<sqls.size();i++){
				// Each entry may carry different SQL, so a fresh statement is prepared every time,
				// and the previous one is closed first so that only one is open.
				if (pstmt != null)
					pstmt.close();
				pstmt = conn.prepareStatement(sqls.get(i).toString());
				JdbcUtil.binding(pstmt, (Object[])parames.get(i));
				pstmt.addBatch();
				// A batch holding one statement returns one count; for example, an UPDATE that
				// touches 3 rows stores 3 in resultInt[i].
				resultInt[i] = pstmt.executeBatch()[0];
			}
			conn.commit();
		} catch(Exception sqlErr) {
			try {
				// Nothing has been committed yet, so a failure at any entry, including a bind
				// error, undoes all earlier entries.
				conn.rollback();
			} catch (SQLException e) {
				log.error("", e);
			}
			log.error(sqlErr.getMessage(),sqlErr);
			// The cause is not attached, so the root failure appears only in the log line above.
			throw new PosonSqlException("", "批执行sql异常！");
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Throwable ce) {
				log.error("", ce);
			}
			try {
				conn.setAutoCommit(oAuto);
			} catch (SQLException e) {
				log.error("", e);
			}
		}
		return resultInt;
	}
	
	/**
	 * 批量执行sql，参数二维数组,根据maxComit批量提交
	 * 
	 * @param conn
	 * @param sqls
	 * @param paras
	 * @throws PosonException
	 */
	@SuppressWarnings("finally")
	public static void executeSqls(int maxComit,Connection conn, String sqls, Object[][] paras) throws PosonException {
		// Rows are committed in groups. With maxComit 100 and 250 rows, commits follow rows 100
		// and 200, and the last executeBatch sends the final 50. A failure in a later group rolls
		// back only that open group.
		java.sql.PreparedStatement ps = null;
		boolean oAuto = true;
		try {
			oAuto = conn.getAutoCommit();
			int index = 0;
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sqls);
			for (int s = 0; s < paras.length; s++) {
				JdbcUtil.binding(ps, paras[s]);
				ps.addBatch();
				index++;
				// index counts the rows since the last flush. With maxComit 0 or below it never
				// matches, so all rows go in the final batch.
				if (index == maxComit) {
					index = 0;
					ps.executeBatch();
					conn.commit();
				}
			}
			// This still runs when the loop has just flushed (exactly 200 rows) or when paras is
			// empty; the batch is then empty.
			ps.executeBatch();
			conn.commit();
		} catch(Exception sqlErr) {
			try {
				conn.rollback();
			} catch (SQLException e) {
				log.error("", e);
			}
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("", "批执行sql异常！", sqlErr);
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (Throwable ce) {
				log.error("", ce);
			}
			try {
				// This runs after commit or rollback, so the caller gets back the mode it had
				// before the call.
				conn.setAutoCommit(oAuto);
			} catch (Throwable e) {
				log.error("", e);
			}
		}
	}
    
	/**
	 * 批量执行sql，不提交
	 * @param maxComit
	 * @param conn
	 * @param sqls
	 * @param paras
	 * @throws PosonException
	 */
	@SuppressWarnings("finally")
	public static void executeSqlsUncommit(int maxComit,Connection conn,String sqls, Object[][] paras) throws PosonException{
		// Uses the same grouping as executeSqls but never commits. If the connection arrived with
		// auto-commit on, restoring it in finally makes JDBC commit the pending work, so a caller
		// deferring the commit must switch auto-commit off beforehand.
		java.sql.PreparedStatement ps = null;
		boolean oAuto = true;
		try {
			oAuto = conn.getAutoCommit();
			int index =0;
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sqls);
			for (int s = 0; s < paras.length; s++) {
				JdbcUtil.binding(ps, paras[s]);
				ps.addBatch();
				index++;
				// Flushing here only sends rows to the database to keep the batch small; nothing
				// becomes durable.
				if (index == maxComit) {
					index = 0;
					ps.executeBatch();
				}
			}
			ps.executeBatch();
		} catch(Exception sqlErr) {
			try {
				// None of the groups were committed, so this discards every group sent so far.
				conn.rollback();
			} catch (SQLException e) {
				log.error("",e);
			}
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("", "批执行sql异常！");
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (Throwable ce) {
				log.error("",ce);
			}
			try {
				conn.setAutoCommit(oAuto);
			} catch (SQLException e) {
				log.error("", e);
			}
		}
	}
	/**
     * 批量执行sql
     * @param sqls
     * @throws PosonException
     * @return
     */
    public static int[] excuteBatchSql(String[] sqls)throws PosonException {
    	// Same pattern as executeSqls(String, String, Object[][]): the dbframe connection, the
    	// inner batched commits, then one more commit.
    	DbUtil du = initDbUtil("dbframe");
    	int[] rs = excuteBatchSql(maxComit, du.getConn(), sqls);
    	try {
			du.getConn().commit();
		} catch (SQLException e) {
			throw new PosonException("", "批执行sql异常！", e);
		}
    	return rs;
    }

    /**
     * 批执行
     * @param conn
     * @param sqls
     * @throws PosonException
     * @return
     */
    public static int[] excuteBatchSql(Connection conn,String[] sqls)throws PosonException {
    	return excuteBatchSql(maxComit, conn, sqls);
    }
    
    /**
     * 批执行
     * @param maxComit
     * @param conn
     * @param sqls
     * @throws PosonException
     * @return
     */
    @SuppressWarnings("finally")
	public static int[] excuteBatchSql(int maxComit,Connection conn,String[] sqls)throws PosonException {
		// Holds one update count per SQL string, at the same index as the string.
		int[] rs = new int[sqls.length];
		java.sql.Statement st = null;
		boolean oAuto = true;
    	try {
			oAuto = conn.getAutoCommit();
			int index = 0;
			conn.setAutoCommit(false);
			st = conn.createStatement();
			// Plain SQL strings go into a Statement batch; no parameters are bound on this path.
			for(int i=0; i<sqls.length; i++){
				st.addBatch(sqls[i]);
				index++;
				if (index == maxComit) {
					index = 0;
					int[] rs2 = st.executeBatch();
					conn.commit();
					// The copy places the group's counts at their SQL positions: with maxComit
					// 100, the flush at i=99 fills rs[0..99] and the flush at i=199 fills
					// rs[100..199].
					System.arraycopy(rs2, 0, rs, i+1-maxComit, maxComit);
				}
			}
			int[] rs2 = st.executeBatch();
			/*
			 * index为最后一次提交时需要提交的记录数量
			 * 当index为0，说明已经在循环中提交过了全部数据，不需要再做拷贝。
			 */
			if (index != 0 && rs2 != null ) {
				// The leftover counts go at the end: with 250 strings and maxComit 100, index is
				// 50 and rs2 fills rs[200..249].
				System.arraycopy(rs2, 0, rs, rs.length-index, index);
			}
			conn.commit();
		} catch(Exception sqlErr) {
			try {
				conn.rollback();
			} catch (SQLException e) {
				log.error("", e);
			}
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("", "批执行sql异常！");
		} finally {
			try {
				if (st != null)
					st.close();
			} catch (Throwable ce) {
				log.error("", ce);
			}
			try {
				conn.setAutoCommit(oAuto);
			} catch (SQLException e) {
				log.error("", e);
			}
		}
		return rs;
    }

    /**
     * 执行sql为查询时，内部使用ProxyResultSet代理ResultSet对象
     * @param conn
     * @param sql
     * @param paras
     * @throws PosonException
     * @return ResultSet
     */
    public static ResultSet excuteSql(Connection conn,String sql,Object[] paras) throws PosonException{
        // The statement is not closed here, because the returned ResultSet needs it open. The
        // caller must close the ResultSet and reach the statement through getStatement(). No
        // commit is made.
        java.sql.PreparedStatement st = null;
    	ResultSet rs=null;
        try {
            st = conn.prepareStatement(sql);
			JdbcUtil.binding(st, paras);
            rs = st.executeQuery();
        } catch(Exception sqlErr) {
        	// Parameters are logged as "index<--->value", together with the SQL, to show which
        	// values were bound when the failure happened.
        	if (paras != null) {
        		log.error("error paras:\n");
        		for (int i=0; i < paras.length; i++) {
        			log.error(i + "<--->" + paras[i]);
        		}
        	}
        	log.error("sql:+\n" + sql);
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("","批执行sql异常！");
        }
        return rs;
    }

    /**
     * 执行sql为查询时， ProxyResultSet代理ResultSet对象
     * @param conn
     * @param sql
     * @param paras
     * @throws PosonException
     * @return ResultSet
     */
    public static ResultSet executeQuery(Connection conn,String sql,Object[] paras) throws PosonException{
    	return excuteSql(conn, sql, paras);
    }
    
    public static boolean excute(Connection conn,String sql,Object[] paras) throws PosonException{
    	// No commit is made, so the outcome depends on the connection's auto-commit mode or on a
    	// later commit by the caller.
    	return excute(conn,sql,paras,false);
    }
    
    /**
     * 执行sql，commit为true时提交
     * @param conn
     * @param sql
     * @param paras
     * @param commit
     * @throws PosonException
     * @return boolean
     */
    public static boolean excute(Connection conn,String sql,Object[] paras,boolean commit) throws PosonException{
        java.sql.PreparedStatement st = null;
        boolean rs = false;
        try {
            st = conn.prepareStatement(sql);
			JdbcUtil.binding(st, paras);
            // True means the first result is a ResultSet. That ResultSet is discarded when finally
            // closes the statement.
            rs = st.execute();
            if (commit)
				conn.commit();
        } catch(Exception sqlErr) {
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("","批执行sql异常！");
        } finally {
        	if (st != null)
        		try {st.close();} catch (SQLException e) {log.error(e.getMessage(),e);}
        }
        return rs;
    }
    
    public static int executeUpdate(Connection conn, String sql, Object[] paras) throws PosonException{
    	return executeUpdate(conn, sql, paras, false);
    }
    
    public static int executeUpdateCommit(Connection conn, String sql, Object[] paras) throws PosonException{
    	return executeUpdate(conn, sql, paras, true);
    }
    
    public static int executeUpdate(Connection conn, String sql, Object[] paras, boolean commit) throws PosonException{
        java.sql.PreparedStatement st = null;
        int rs = 0;
        try {
            st = conn.prepareStatement(sql);
			JdbcUtil.binding(st, paras);
			// The affected-row count is returned. If binding fails, the statement never executes
			// and PosonSqlException is thrown.
			rs = st.executeUpdate();
			if (commit)
				conn.commit();
        } catch(Exception sqlErr) {
			log.error(sqlErr.getMessage(),sqlErr);
			throw new PosonSqlException("","执行sql异常！");
        } finally {
        	if (st != null)
        		try {st.close();} catch (SQLException e) {log.error(e.getMessage(),e);}
        }
        return rs;
    }

	/**
	 * 绑定sql参数.
	 * 
	 * @param ps
	 * @param paras
	 * @throws BindSqlTypeException
	 */
	public static void binding(java.sql.PreparedStatement ps, Object[] paras) throws BindSqlTypeException {
		// A null array binds nothing. A null element is rejected because its type cannot be
		// derived; to bind SQL NULL, the caller wraps it in a NullHandlerType. Positions are
		// 1-based, so paras[0] fills the first placeholder.
		if (paras != null) {
			Type type = null;
			int i = 0;
			try{
				for (; i < paras.length; i++) {
					Object para = paras[i];
					if (para == null) {
						throw new BindSqlTypeException("","绑定的参数项为空，且获取参数类型出错");
					}
					// The type is resolved before unwrapping, because basic reads getOClass from
					// the wrapper and not from the possibly null inner value.
					type = basic(para);
					if(para instanceof NullHandlerType){
						NullHandlerType nullType = (NullHandlerType)para;
						para = nullType.getOValue();
					}
					// A missing type, for example a class name that TypeFactory.basic does not
					// know, or a type that is not a NullableType, is rejected.
					if (type != null&& type instanceof NullableType) {
						NullableType ntype = (NullableType) type;
						if(para == null){
							// A null value can only reach here through NullHandlerType;
							// nullSafeSet writes SQL NULL using the type's own SQL code.
							ntype.nullSafeSet(ps,para,i+1);
						}else{
							ntype.set(ps, para, i+1);
						}
					}else{
						throw new BindSqlTypeException("11100001","sql分页查询绑定变量类型不支持:[para = " + para + "]");
					}
				}
			}catch(SQLException e){
				// Driver errors raised while setting values come back as BindSqlTypeException with
				// the cause attached.
				throw new BindSqlTypeException("11100001","sql绑定变量类型错误:" + e.getMessage(),e);
			}
		}
	}

	/**
	 * 绑定sql参数（List形式）.
	 */
	public static void binding(java.sql.PreparedStatement ps, List paras) throws BindSqlTypeException, SQLException {
		// Follows the same rules as the array version, except that a driver SQLException reaches
		// the caller unwrapped.
		if (paras != null) {
			Type type = null;
			int i = 0;
			for (;i < paras.size(); i++) {
				Object para = paras.get(i);
				if (para == null) {
					throw new BindSqlTypeException("","绑定的参数项为空，且获取参数类型出错");
				}
				type = basic(para);
				if(para instanceof NullHandlerType){
					NullHandlerType nullType = (NullHandlerType)para;
					para = nullType.getOValue();
				}
				if (type != null && type instanceof NullableType) {
					NullableType ntype = (NullableType) type;
					if(para == null){
						ntype.nullSafeSet(ps,para,i+1);
					}else{
						ntype.set(ps, para, i+1);
					}
				}else{
					throw new BindSqlTypeException("11100001","sql分页查询绑定变量类型不支持:[para=" + para + "]");
				}
			}
		}
	}

	public static void main(String[] args) {

	}

	/**
	 * 取参数对应的hibernate类型
	 * @param para
	 * @return
	 * @throws BindSqlTypeException
	 */
	public static final Type basic(Object para) throws BindSqlTypeException {
		// Clob is checked first, so that any Clob implementation maps to Types.oralceType whatever
		// its concrete class. Other values are looked up by fully qualified class name, such as
		// "java.lang.Integer".
		if(para != null && para instanceof Clob){
			return Types.oralceType;
		}
		else if(para instanceof NullHandlerType){
			NullHandlerType p = (NullHandlerType)para;
			// A wrapper maps by its declared class, so a null inner value still gets a concrete
			// type.
			return TypeFactory.basic(p.getOClass().getName());
		}else if(para != null){
			return TypeFactory.basic(para.getClass().getName());
		}
		else{
			// Only a direct call with null reaches here; both binding methods reject null elements
			// earlier.
			throw new BindSqlTypeException("11100001","sql分页绑定变量类型为空！");
		}
	}

	/**
	 * 默认初始化dbframe
	 * 
	 * @return
	 */
	public static final DbUtil initDbUtil() {
		return initDbUtil("dbframe");
	}

	/**
	 * 指定数据库连接
	 * 
	 * @param dbtype
	 * @return
	 */
	public static final DbUtil initDbUtil(String dbtype) {
		DbUtil dbu = null;

		// A null key also selects dbframe, but setDbtype stores it as null, which closedDbUtil
		// then handles through its null-key path.
		if (dbtype == null || dbtype.equals("dbframe")) {
			// Every branch takes the same four steps with its own factory: get the DbUtil slot,
			// attach the current session, build the paging dialect from the same factory's
			// Hibernate dialect, and record the key.
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbframe);
			dbu.setSe(SessionFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("dboldEcs".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dboldEcs);
			dbu.setSe(SessionOldEcssFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionOldEcssFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("dbTMAS".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbTMAS);
			dbu.setSe(SessionTMASFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionTMASFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("dbframe2".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbframe2);
			dbu.setSe(SessionFactory2.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionFactory2.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("eHome".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.eHome);
			dbu.setSe(EhomeFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(EhomeFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("dbHis".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbHis);
			dbu.setSe(SessionDbHisFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionDbHisFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("dbEventHis".equals(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbEventHis);
			dbu.setSe(SessionDbEventHisFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionDbEventHisFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		} else if ("analyLog".endsWith(dbtype)) {
			dbu = DbUtil.findDbUtilandInit(DbUtil.dbAnalyLog);
			dbu.setSe(SessionDbAnalyLogFactory.currentSession());
			dbu.setPd(PageDialectFactory.createDialect(SessionDbAnalyLogFactory.getHibernateDialect()));
			dbu.setDbtype(dbtype);
		}
		return dbu;
	}

	/**
	 * 释放所有链接
	 */
	public static final void ReleaseAllDbUtil() {
		// Each release sits in its own try, so a failure for one database is logged and the
		// remaining databases are still released.
		try {
			DbUtil.releaseDbSession("dbframe");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("dboldEcs");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("dbTMAS");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("dbframe2");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("eHome");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("dbHis");
		} catch (Throwable e) {
			log.error("", e);
		}
		try {
			DbUtil.releaseDbSession("dbEventHis");
		} catch (Throwable e) {
			log.error("", e);
		}
	}
	/**
	 * 释放connection
	 */
	public static final void closedDbUtil(DbUtil du) throws SQLException{
		// With no DbUtil, the null-key session is released and the method returns; otherwise the
		// session under the DbUtil's recorded key is released.
		if(du == null){
			DbUtil.releaseDbSession(null);
			return;
		} 
		if(du.getDbtype() == null){
			DbUtil.releaseDbSession(null);
		} 
		DbUtil.releaseDbSession(du.getDbtype());
	}

	/**
     * @param session org.hibernate.Session 
     * @param entity 实体类
     * @param id java.io.Serializable entity的id值
     * @return
     */
    public static Object load(Session session,Class entity, Serializable id) {
        // Null arguments fail in Assert before Hibernate is called. session.load may return an
        // uninitialised proxy, so a missing row may surface only on first access.
        Assert.notNull(entity, "entity 不能为空");
        Assert.notNull(id, "id 不能为空");
        return session.load(entity, id);
    }
    /**hibernate保存collection对象
	 * @param session
	 * @param entitys
	 * @return
	 */
	public static int saveAll(Session session,Collection entitys) throws Exception {
		// All entities are saved in one transaction of their own: either every save commits and
		// the count equals the collection size, or the rollback runs and the original exception is
		// rethrown.
		Transaction tx  = null;
		Assert.notNull(entitys, "objects 不能为空");
		int count = 0;
		try {
			tx = session.beginTransaction();
			for (Iterator it = entitys.iterator(); it.hasNext();) {
				Object entity = it.next();
				session.save(entity);
				count++;
			}
			tx.commit();
			return count;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} 
	} 
	
	/**hibernate更新collection对象
	 * @param session
	 * @param entitys
	 * @return
	 */
	public static int updateAll(Session session,Collection entitys) throws Exception {
		// Follows the same all-or-nothing rule as saveAll, but calls update, which needs entities
		// that already carry an identifier.
		Assert.notNull(entitys, "objects 不能为空");
		Transaction tx = null;
		int count = 0;
		try {
			tx = session.beginTransaction();
			for (Iterator it = entitys.iterator(); it.hasNext();) {
				session.update(it.next());
				count++;
			}
			tx.commit();
			return count;
		} catch (Exception e) {
			if (tx != null) tx.rollback();
			throw e;
		} 
	}
}
