/*
 * Holds one paged query's SQL, parameters and connection, set by initQuery, and leaves the paging
 * strategy to subclasses through doQuery. Subclasses use setParas for plain binding. When the SQL
 * has been rewritten with Hibernate's limit clause they use setLimitParas, which binds the limit
 * values before or after the caller's parameters as the Hibernate Dialect requires. hibdialect
 * must be set before any method that consults it; doQuery fills totalNum and rsPage.
 */
package com.telsanex.common.page.dialect;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.BindSqlTypeException;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.dialect.Dialect;
import org.hibernate.type.NullableType;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

public abstract class PageDialect {

	public static final Logger log = Logger.getLogger(PageDialect.class) ; 
	protected String sql;
	protected Connection conn;
	protected Dialect hibdialect;
	protected int totalNum;
	protected ResultSet rsPage;
	protected List paras;
	
	public void initQuery(String sql,List paras,Connection conn){
		this.sql = sql;
		this.paras = paras;
		this.conn = conn;
	}
	
	protected void setParas(PreparedStatement ps)throws PosonException{
		JdbcUtil.binding(ps, paras.toArray());
	}
	
	protected void setLimitParas(PreparedStatement ps,int firstRow,int lastRow)throws PosonException{
		boolean useLimit = supportsLimit();
		int col = 0;
		// When the limit placeholders come first, the user parameters start after them; col holds
		// the last index bound so far.
		if (useLimit && bindLimitParametersFirst()) {
			try {
				// JDBC parameter indexes are 1-based
				col+=bindLimitParameters( ps, col + 1 , firstRow , lastRow );
			} catch (SQLException e) {
				log.error("",e);
				throw new BindSqlTypeException("11100002","sql分页查询绑定变量出现异常:"+e.getMessage(),e);
			}
		}
		
		if(paras!=null&&paras.size()>0){
			// i advances only after a successful bind; a value whose class has no basic Hibernate
			// NullableType stops the loop with error 11100001.
			for(int i=0;i<paras.size();){
				Object para = paras.get(i);
				Type type = TypeFactory.basic(para.getClass().getName());
				if (type instanceof NullableType) {
					NullableType ntype = (NullableType)type;
					try {
						ntype.set(ps, para , ++col);
						i++;
					} catch (Exception e) {
						e.printStackTrace();
						log.error("",e);
						throw new BindSqlTypeException("11100002","sql分页查询绑定变量出现异常:"+e.getMessage(),e);
					}
				}else{
					throw new BindSqlTypeException("11100001","sql分页查询绑定变量类型不支持:[type="+para.getClass().getName()+"]");
				}
			}
		}
		if (useLimit && !bindLimitParametersFirst()) {
			try {
				col+=bindLimitParameters( ps, col + 1 , firstRow , lastRow );
			} catch (SQLException e) {
				log.error("",e);
				throw new BindSqlTypeException("11100002","sql分页查询绑定变量出现异常:"+e.getMessage(),e);
			}
		}
	}
	private int bindLimitParameters(PreparedStatement statement, int index, int firstRow,int lastRow) throws SQLException {
		// When the dialect has no variable limit, nothing is bound and col stays unchanged.
		if ( !supportsVariableLimit() ) {
			return 0;
		}
		// Example, not reversed, index 1, firstRow 20, lastRow 30: 20 goes to 1, 30 goes to 2, and
		// 2 is returned; with firstRow 0 only lastRow is bound, at index 1, and 1 is returned.
		boolean hasFirstRow = firstRow > 0;
		boolean reverse = hibdialect.bindLimitParametersInReverseOrder();
		if ( hasFirstRow ) {
			statement.setInt( index + ( reverse ? 1 : 0 ), firstRow );
		}
		statement.setInt( index + ( !reverse && hasFirstRow ? 1 : 0 ), lastRow );
		return hasFirstRow ? 2 : 1;
	}
	
	public boolean supportsVariableLimit() {
		return hibdialect.supportsVariableLimit();
	}
	
	public boolean bindLimitParametersFirst(){
		return hibdialect.bindLimitParametersFirst();
	}

	public boolean supportsLimit(){
		return hibdialect.supportsLimit();
	}
	
	public abstract ResultSet doQuery(int pageNum,int pageSize)throws PosonException;

	public Connection getConn() {
		return conn;
	}

	public String getSql() {
		return sql;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public Dialect getHibdialect() {
		return hibdialect;
	}

	public void setHibdialect(Dialect hibdialect) {
		this.hibdialect = hibdialect;
	}
	
	public static void main(String[] args){
		int i = 0;
		// Prints 1, since the pre-increment yields the updated value.
		System.out.println(++i);
	}
	
}
