/*
 * Runs the subclass's SQL once, unpaged, inside the constructor and puts every row, mapped by
 * DataSetToJavaObject, into elements. SQL and binding errors are logged rather than thrown, and
 * the result set, statement and session are closed in finally whichever way the query ends.
 */
package com.telsanex.common.page;

import com.telsanex.common.et.BindSqlTypeException;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 一般最大返回结果置也就在10000条吧,sql查询结果集对于框架来说 不算大,暂定 如果要一次查看10000条记录,这就更不人性化了 这里我们简单的封装一个 来
 * 去总记录数,因为多数都会如此
 */
public abstract class JdbcOnePage extends JdbcBasePage {
	/**
	 * 这个查询框架是单行数据库查询框架
	 *  MaxAllowdColumnCount 最大允许匹配结果集记录数量
	 */
	protected int MaxAllowdColumnCount = 1000;
	
 
	private static final Logger log = Logger.getLogger(JdbcOnePage.class);

	/**
	 * @param BAform 封装Jdbc查询请求
	 */
	public JdbcOnePage(BaseActionForm BAform) {
	 

		super(BAform);
		ResultSet rs=null;
		PreparedStatement ps=null;
		try {
			// The total is a fixed 100000, not a count of the rows read.
			this.totalElements = 100000;
			String sql=getSQL();
			if (log.isInfoEnabled()) {
				log.info("SQLPage:" + sql);

			}
			ps = super.getCoonection().prepareStatement(sql);
			// paras was filled by init() during the super constructor.
			JdbcUtil.binding(ps,paras);
            // Created before the query runs, so a failure after this point leaves an empty list
            // rather than none.
            this.elements = new ArrayList();
			rs = ps.executeQuery();
			
			while (rs.next()) {

				Object util = DataSetToJavaObject(rs);
				((ArrayList)this.elements).add(util);

			}
		} catch (SQLException ex) {

			log.error("构建查询单页对象出错," + ex.getMessage(), ex);
		
		} catch (BindSqlTypeException e) {
			log.error(","
					+ e.getMessage(), e);
		} finally {
			
			if(rs!=null)
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			if(ps!=null)
				try {
					ps.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			release();

		}

	}


	public int getMaxAllowdColumnCount() {
		return MaxAllowdColumnCount;
	}

	public void setMaxAllowdColumnCount(int maxAllowdColumnCount) {
		MaxAllowdColumnCount = maxAllowdColumnCount;
	}

  

 
}
