/*
 * A Hibernate SybaseDialect subclass that only declares state fields matching PageDialect's, with
 * no methods; its logger is registered under PageDialect's category.
 */
package com.telsanex.common.page.dialect;

import java.sql.Connection;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.SybaseDialect;

public class PosonSybaseDialect extends SybaseDialect{
	public static final Logger logger = Logger.getLogger(PageDialect.class) ; 
	protected String sql;
	protected Connection conn;
	protected Dialect hibdialect;
	protected int totalNum;
	protected ResultSet rsPage;
	protected Object[] paras;
	
}
