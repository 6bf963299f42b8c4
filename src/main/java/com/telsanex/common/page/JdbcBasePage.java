/*
 * Base for pages that read through plain JDBC on the connection of the current SessionFactory
 * session. The constructor takes that connection before calling init(), so a subclass's init can
 * set sql and fill paras. Subclasses then run the statement on getCoonection(), bind values with
 * setParaValue, map rows with DataSetToJavaObject or dataSetToJavaObject, and call release() in a
 * finally block to close the session.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public abstract class JdbcBasePage extends AbstractPage {

	private static final Logger log = Logger.getLogger(JdbcBasePage.class);

	private   Connection conn=null;
	 

	protected String     sql;
	
	
	
	/**
	 * The field initializer runs before the constructor body, so this list already exists when
	 * init() adds to it.
	 */
	protected ArrayList  paras=new ArrayList();
	
	
	public JdbcBasePage(BaseActionForm BAform) {
		super(BAform);
		setConnection();
		init();
	}

	

	/**
	 * 设置SQL,参数和设置totalCount
	 */
	abstract protected void init();

	
	/**
	 * 设置查询sql
	 * @return
	 */
	protected String getSQL(){
		return sql;
	}
	
	/**
	 * 把一个结果集对象转化为一个 VO.
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	abstract protected  Object DataSetToJavaObject(ResultSet rs) throws SQLException;

	
	
	/**
	 * 设置连接,设置分页的连接可以是静态的多也可以是非静态的 子类可以进行重写,从而达到各自需求 在一个请求中,多次向数据库会话请求时 不应该
	 * 只请求一次数据库会话. 而且在api中 即 super(BAform); 中的BAform,已经建立一个会话我们应该 把获取到的
	 * Connection 进行保存 见getConnection 和Release
	 */
	protected void setConnection() {
		  SessionFactory.init();
		   conn= SessionFactory.currentSession().connection();
	}

	/**
	 * 获取 查询的参数列表
	 * 
	 * @return
	 */
	protected List getParaValues() {
		return paras;
	}
	
	
	
	/**
	 * 用户不应该调用此的方法关闭或者丢弃 链接
	 * 
	 * @return
	 */
	public final Connection getCoonection() {
		return conn;
	}
	
	
	/**
	 * 释放 提交dbutil 占用链接的方法
	 * 改方法在dodo如果区域使用的链接 并在finally中进行 必须 调用  
	 */
	protected void release() {
		SessionFactory.closeSession();
	}


	/**
	 * Binds by position from 1, choosing the setter by exact runtime class: a java.util.Date
	 * becomes a java.sql.Date with the same milliseconds, and anything unmatched, e.g. Integer 5,
	 * is bound as the string "5"; elements must be non-null.
	 */
	protected final void setParaValue(PreparedStatement st, List v)
			throws SQLException {
		if (v == null || v.size() == 0) {
			return;
		}
		Object o;
		for (int i = 0; i < v.size(); i++) {
			o = v.get(i);
			if (o.getClass().equals(String.class)) {
				st.setString(i + 1, (String) o);
			} else if (o.getClass().equals(Timestamp.class)) {
				st.setTimestamp(i + 1, (Timestamp) o);
			} else if (o.getClass().equals(java.sql.Date.class)) {
				st.setDate(i + 1, (java.sql.Date) o);
			} else if (o.getClass().equals(java.util.Date.class)) {
				java.sql.Date t = new java.sql.Date(((java.util.Date) o)
						.getTime());
				st.setDate(i + 1, t);
			} else {
				st.setString(i + 1, String.valueOf(o));
			}
		}
	}

	public final void dataSetToJavaObject(Object util, ResultSet rs)
			throws SQLException {

		ResultSetMetaData md = rs.getMetaData();
		int colCount = rs.getMetaData().getColumnCount();
		String colName;
		String colValue;
		for (int i = 0; i < colCount; i++) {
			// The lower-cased column name is both the lookup and the bean property, e.g. USER_NAME
			// sets user_name as a String; a failed set is only logged, so later columns still
			// fill.
			colName = md.getColumnName(i + 1).toLowerCase();
			colValue = rs.getString(colName);
			try {
				PropertyUtils.setProperty(util, colName, colValue);
			} catch (Exception e) {

				log.warn(" set value to propery " + colName + " of class "
						+ util.getClass().toString() + " error "
						+ e.getMessage());
			}

		}
	}

	
}
