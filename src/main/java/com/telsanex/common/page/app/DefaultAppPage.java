/*
 * Runs a paged plain-SQL query and turns each row into a HashMap from column name to Java value.
 * doquery accepts SQL as String or StringBuffer with positional values, has getPd() prepare and
 * run the current page, and records the total count. Each column is converted through a Hibernate
 * basic type, with CLOBs read as strings and BLOBs as byte arrays. Under Oracle9Dialect rows are
 * wrapped in OracleMap for lookups in another case, and closedDbUtil(du) runs in finally.
 */
package com.telsanex.common.page.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.PosonSqlException;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.type.NullableType;
import org.hibernate.type.Type;
import org.hibernate.type.TypeFactory;

public class DefaultAppPage extends BaseAppPage {

	public DefaultAppPage(int pageSize, int pageNumber) {
		super(pageSize, pageNumber);
		 
	}

	public DefaultAppPage(int pageSize, int pageNumber, String dbstr) {
		super(pageSize, pageNumber,dbstr);

	}

	public void doquery(Object sql_des,Object[] parasss) throws PosonException {
		Object paras[] =parasss;
		// A null array becomes empty so Arrays.asList below has something to wrap.
		if (paras == null)
			paras = new Object[]{};
			
		try {

			if (sql_des == null)
				throw new PosonSqlException("", "sql_des 不允许为空");

			if (sql_des instanceof String) {

				if (paras instanceof Object[]) {
					du.getPd().initQuery(
							(String) sql_des,
							Arrays.asList(paras), du.getConn());
					 

				}
			} else if (sql_des instanceof StringBuffer) { 
				if (paras instanceof Object[]) {
					du.getPd().initQuery(sql_des.toString(),
							Arrays.asList(paras), du.getConn());
				}
			}
			else {
				// Any other type, such as a Criteria, is rejected before a query runs.
				throw new PosonSqlException("",
						"jdbc sql_dec 必须是 String 类型或者 StringBuffer 类型，当前类型是 "
								+ sql_des.getClass().getName());

			}

			ResultSet rs = du.getPd().doQuery(getPageNumber(),
					getPageSize());
			// totalCount
			totalElements = du.getPd().getTotalNum();

			// oracle 方言时用 OracleMap 包装结果,支持按不同大小写的列名取值
			boolean needProxy = du.getPd()
			.getHibdialect() instanceof Oracle9Dialect;
			

			// 把结果集放入 elements 列表集合中
			List rss = new ArrayList(pageSize);
			
			
			
			// 查询结果列 头结果
			ResultSetMetaData  md=null;
			
			// 临时标记某一列的类型
			Type type=null;
			NullableType ntype=null;
			// 把查询到的结果列装入 返回Map
			Map map;
			// One alias cache is shared by every OracleMap of the page, so a key resolved in
			// another case for one row is reused for the rest.
			Map mapKey=null;
			String colName;
			Object colValue;
			
			while (rs.next()) {
				map = new HashMap();
				// Metadata is read once from the first row and reused for all later rows.
				if(md==null)
					md=rs.getMetaData();
				int colCount = md.getColumnCount();
				for (int i = 0; i < colCount; i++) {
					colName = md.getColumnName(i + 1);
					// 处理自定义的el web sphere returned type not found
					type=TypeFactory.basic(md.getColumnClassName(i + 1));
					if(type==null){
						type=getSQLColumnType(md.getColumnClassName(i + 1));
					}
					if(type instanceof NullableType){
						ntype=(NullableType)type;
						colValue = ntype.get(rs, colName);
						map.put(colName, colValue);
					}else {
						//clob,blob
						InputStream is=null;
						try{
							Object o=rs.getObject(colName);
							if(o instanceof Clob){
								Clob clob=(Clob)o;
								// The whole CLOB becomes a trimmed string, with null turned into
								// an empty string.
								String str=clob.getSubString(1,new Long(clob.length()
										+ 1).intValue());
								str=str==null?"":str.trim();
								map.put(colName, str); 
							}else if(o instanceof Blob){
								Blob blob=(Blob)o;
								
								 // BLOB content is copied in 1024-byte chunks into one byte array.
								 byte[] b = new byte[1024];   
								 int index=-1;   
								 is   = blob.getBinaryStream();   
								 ByteArrayOutputStream   input   =   new   ByteArrayOutputStream();

								 while((index=is.read(b))!=-1) {   
								    input.write(b,   0,   index);   
								 }   
								 byte[] be=input.toByteArray();
								  map.put(colName, be);
							}else{
								// Any other type is read by reflectively calling a get(ResultSet,
								// String) method on the type.
								Method m=type.getClass().getMethod("get",new Class[]{ResultSet.class,String.class});
								colValue = m.invoke(type, rs, colName);
								map.put(colName, colValue);
							}
						}catch (Throwable t) {
							if(is!=null)
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							t.printStackTrace();
						
						}
					}
				}
				
				if (needProxy) {
					if (mapKey == null)
						mapKey = new HashMap(0);
					rss.add(new OracleMap(map, mapKey));
				} else
					rss.add(map);
			}

			elements=rss;
		} catch (SQLException e) {
			throw new PosonSqlException("", "获取jdbc分页数据出错");
		} finally {
			try {
				JdbcUtil.closedDbUtil(du);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}


	

	
	/**
	 * Tries the class name itself, then its direct superclass only, then each directly implemented
	 * interface, returning the first registered Hibernate type; if the class cannot be loaded the
	 * error is printed and null comes back.
	 */
	private Type getSQLColumnType( String  columnClassName) {
		Type type=null;
		Class c;
		try {
			type=(Type)TypeFactory.basic(columnClassName);
			if(type==null){
				c = Class.forName(columnClassName);	
			    Class superclass=c.getSuperclass();
			    type=(Type)TypeFactory.basic(superclass.getName());
			    if(type==null){
			       Class inftClass[]=c.getInterfaces();
			       if(inftClass!=null){
			       	for(int i=0;i<inftClass.length;i++){
			       		type=(Type)TypeFactory.basic( inftClass[i].getName()) ;
			       		if(type!=null)
			       			return type;
			       	}
			       }
			     
			    }
			} 
		} catch (Throwable e) {
			e.printStackTrace();
		
		}
		
		return type;
		
		
	}
}
