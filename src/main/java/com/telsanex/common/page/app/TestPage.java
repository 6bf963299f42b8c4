/*
 * Exercises the paging classes against configured data sources and prints each page of
 * organisation rows to standard output. The JDBC case reads each row as a Map keyed by column
 * label, and the HQL cases read each row as an Object[] in projection order. In the query-object
 * case the Hibernate Query is built from the page's own session. Each case catches PosonException
 * and prints it instead of letting it propagate.
 */
package com.telsanex.common.page.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class TestPage extends BaseTestCace{
	
	public void testjdbcPage(){
		BaseAppPage page = new DefaultAppPage(10,2,"dbframe");
		String sql = "select Org_Code,Org_Name from frame_tb_sm_organ where Org_id >?";
		try {
			page.doquery(sql, new Integer[]{new Integer(11)});
			List rs = (List)page.getThisPageElements();
			// index numbers the rows within the fetched page starting at 1, not their position in
			// the full result.
			int index = 1;
			System.out.println("Total number = "+page.getTotalNumberOfElements());
			for(int i=0;i<rs.size();i++){
				Map rss = (Map)rs.get(i);
				System.out.println("index="+(index++)+",Org_Code="+rss.get("Org_Code")+",Org_Name="+rss.get("Org_Name"));
			}
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
	
	public void testHibernatePageByCriteria(){

	}
	
	public void testHibernatePageByQuery(){
		BaseAppPage page = new DefaultHibPage(10,1,"dbframe");
		String hql = "select OrgCode,OrgName from FrameTbSmOrgan where Id > ?";
		Query q = page.getDu().getSe().createQuery(hql);
		try {
			page.doquery(q, new Object[]{new Integer(11)});
			List rs = (List)page.getThisPageElements();
			int index = 1;
			System.out.println("Total number = "+page.getTotalNumberOfElements());
			for(int i=0;i<rs.size();i++){
				// A two-item HQL select returns each row as an Object[], with OrgCode at 0 and
				// OrgName at 1.
				Object[] os = (Object[])rs.get(i);
				System.out.println("index="+(index++)+",Org_Code="+os[0]+",Org_Name="+os[1]);
			}
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
	
	public void testHibernatePageByHql(){
		BaseAppPage page = new DefaultHibPage(10,1,"dbframe");
		String hql = "select OrgCode,OrgName from FrameTbSmOrgan where Id > ?";
		try {
			page.doquery(hql, new Object[]{new Integer(11)});
			List rs = (List)page.getThisPageElements();
			int index = 1;
			System.out.println("Total number = "+page.getTotalNumberOfElements());
			for(int i=0;i<rs.size();i++){
				Object[] os = (Object[])rs.get(i);
				System.out.println("index="+(index++)+",Org_Code="+os[0]+",Org_Name="+os[1]);
			}
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
	
	public void testHibernatePageByHqlbuffer(){

	}
	

	public void testjdbcApplication(){
		String sql = "select Org_Code,Org_Name from frame_tb_sm_organ where Org_id >?";
		DbUtil du = null;
		try {
			du = JdbcUtil.initDbUtil("dboldEcs");
			// Any return value of excuteSql is ignored; only whether it throws is observed.
			JdbcUtil.excuteSql(du.getConn(), sql, new Integer[]{new Integer(11)});
		} catch (PosonException e) {
			e.printStackTrace();
		}finally{
			// The close runs in finally so the DbUtil is released after success and after a
			// PosonException; du is still null here if initDbUtil threw.
			try {
				JdbcUtil.closedDbUtil(du);
			} catch (SQLException e) {
				e.printStackTrace();
			}			
		}      
	}	
	
}
