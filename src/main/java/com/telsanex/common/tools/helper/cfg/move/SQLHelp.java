/*
 * Builds SQL text and moves row values for Domove: count and select statements for a source table,
 * an insert with one placeholder per selected column, chunked reads of a ResultSet into arrays,
 * and binding of those values through Hibernate types chosen per column. It also formats rows for
 * the error log. Table names are put into the SQL exactly as given.
 */
package com.telsanex.common.tools.helper.cfg.move;

import com.telsanex.common.et.BindSqlTypeException;
import com.telsanex.common.util.jdbc.type.Types;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.type.NullableType;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

abstract public class SQLHelp {

	static Logger log=Logger.getLogger(SQLHelp.class);

	
	
	/**
	 * Column names are taken in order from rs's metadata; for columns A and B of table T the
	 * result is insert into T(A,B) values (?,?).
	 */
	public static String oracleInsertSql(String tableName,ResultSet rs) throws SQLException
	{
		ResultSetMetaData rm=rs.getMetaData();
		StringBuffer sb=new StringBuffer("insert into "+tableName);
		int row=rm.getColumnCount();
		for(int i=1;i<=row;i++)
		{
			String colName=rm.getColumnName(i);
			String type=rm.getColumnTypeName(i);
			
			String data=rm.getColumnClassName(i);
		
			if(i==1)
				sb.append('(');
			else
				sb.append(',');
			sb.append(colName);
		}
		sb.append(") values ");
		for(int i=0;i<row;i++)
		{
		
			if(i==0)
				sb.append('(');
			else
				sb.append(',');
			sb.append('?');
		}
		sb.append(')');
		return sb.toString();
	}
	
	public static String sybaseQuerySql(String tableName)
	{
		return "select * from "+tableName;
	}
	
	public static String sybasecountSql(String tableName)
	{
		return "select count(*) from "+tableName;
	}

	public static void main(String[] args) {
		ResultSet rs = null;
		
	

	}
	
	
	/**
	 * Reads at most rows rows, starting after the cursor's current position, and leaves the cursor
	 * on the last row read; a source of 250 rows with rows=100 yields chunks of 100, 100, 50 and
	 * then an empty one.
	 */
	public static Object[][] rowsvalue(ResultSet rs_src, int rows) throws SQLException
	{
		List rss=new ArrayList();
		ResultSetMetaData rm=rs_src.getMetaData();
		int cols=rm.getColumnCount();
		Object[] rowv=null;
		while(rows>0&&rs_src.next()){
			rowv=new Object[cols];
			for(int i=0;i<cols;i++)
			{
				rowv[i]=rs_src.getObject(i+1);
			
			}
			rows--;
			rss.add(rowv);
		}
		Object[][] rowsArray=new Object[rss.size()][];
		rss.toArray(rowsArray);
		return rowsArray;
		
	}
	/**
	 * The Hibernate type is looked up by the column's Java class name, and a CLOB column with no
	 * basic type falls back to Types.oralceType. Any column whose type is not a NullableType fails
	 * the whole row. Null values go through nullSafeSet, and a string whose length is
	 * Domove.stringmax() or more is bound as a single space.
	 */
	public static void binding(PreparedStatement ps_target, ResultSetMetaData rm, Object[] paras) throws BindSqlTypeException, SQLException
	{
		
		int row=rm.getColumnCount();
		for(int i=0;i<row;i++)
		{
			Type type=TypeFactory.basic(rm.getColumnClassName(i+1));
			Object value=paras[i];
			if(type==null&&java.sql.Types.CLOB==rm.getColumnType(i+1))
				type=Types.oralceType;
			
			if(!(type instanceof NullableType))
			{
				throw new BindSqlTypeException("11100001","sql绑定变量类型不支持:"+"[type="+rm.getColumnTypeName(i+1)+"]");
			}
			NullableType ntype=(NullableType)type;
			try{
				if(value==null)
				{
					ntype.nullSafeSet(ps_target,value,i+1);
				}
				else
				{
					if(value instanceof String&&value!=null&&((String)value).length()>=Domove.stringmax()){
						ntype.set(ps_target," ",i+1);
					}
					else
					ntype.set(ps_target,value,i+1);
				}
			}
			catch(Exception e)
			{
				throw new BindSqlTypeException("11100002","sql分页绑定变量出现异常:"+e.getMessage(),e);
			}
		}
	}
	/**
	 * Binds straight from the current row of rs_src. It looks types up by the database type name
	 * instead of the class name, and replaces only strings longer than stringmax.
	 */
	public static void binding(PreparedStatement ps_target, ResultSet rs_src) throws SQLException, BindSqlTypeException
	{
		
		ResultSetMetaData rm=rs_src.getMetaData();
		int row=rm.getColumnCount();
		for(int i=0;i<row;i++)
		{
			Type type=TypeFactory.basic(rm.getColumnTypeName(i+1));
			if(!(type instanceof NullableType))
			{
				throw new BindSqlTypeException("11100001","sql绑定变量类型不支持:"+"[type="+rm.getColumnTypeName(i+1)+"]");
			}
			NullableType ntype=(NullableType)type;
			try{
				Object o=rs_src.getObject(i+1);
				if(o instanceof String&&((String)o).length()>Domove.stringmax())
				
				{
					ntype.set(ps_target," ",i+1);
				}
				else
				ntype.set(ps_target,o,i+1);
			}
			catch(Exception e)
			{
				throw new BindSqlTypeException("11100002","sql分页绑定变量出现异常:"+e.getMessage(),e);
			}
		}
	}
	/**
	 * Lists each column name with its value from the cursor's current row; on an SQLException, its
	 * message is appended and the text so far is returned.
	 */
	public static String log(String tableName,ResultSet rs_src)
	{
		ResultSetMetaData rm=null;
		StringBuffer sb=new StringBuffer("table="+tableName);
		try{
		rm=rs_src.getMetaData();
		
			int row=rm.getColumnCount();
			for(int i=0;i<row;i++)
			{
				String colName=rm.getColumnName(i+1);
				if(i==0)
					sb.append('(');
				else
					sb.append(',');
					sb.append('\n').append(colName).append("=").append(String.valueOf(rs_src.getObject(i+1)));
			}
			
			return sb.toString();
		}catch(SQLException e){
			sb.append(e.getMessage());
			return sb.toString();
		}
		
	}
	/**
	 * Lists each buffered value without its column name; any error is appended to the text instead
	 * of being thrown.
	 */
	public static Object log(String tableName, Object[] paras,
			ResultSetMetaData rm) {
		StringBuffer sb=new StringBuffer("error table="+tableName);
		try{
		
		
			int row=paras.length;
			for(int i=0;i<row;i++)
			{
			
					sb.append('\n').append("=").append(String.valueOf(paras[i]));
			}
			
			return sb.toString();
		}catch(Throwable e){
			sb.append(e.getMessage());
			return sb.toString();
		}
		
		
	}
}
