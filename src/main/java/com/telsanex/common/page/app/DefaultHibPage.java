/*
 * Runs paged Hibernate queries. doquery accepts HQL text, a Query or a Criteria, stores the total
 * row count in totalElements and one page in elements, then closes du. HQL and Query inputs are
 * counted with a statement derived by PageUtil. Criteria inputs are counted through a row-count
 * projection.
 */
package com.telsanex.common.page.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.PosonSqlException;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;

public class DefaultHibPage extends  BaseAppPage   {

	public DefaultHibPage(int pageSize, int pageNumber,String dbtype) {
		super(pageSize, pageNumber,dbtype); 
	}
	
	public DefaultHibPage(int pageSize, int pageNumber) {
		super(pageSize, pageNumber); 

	}

	public void doquery(Object sql_des,Object[] paras)
			throws PosonException {
		
		
		
		try{
			
			// The finally block still closes du when this is thrown.
			if (sql_des == null)
				throw new PosonSqlException("", "sql_des 不允许为空");
			
			//hql query或者 criteria
	        if (sql_des instanceof String) { //hql
	        	QueryByHql((String)sql_des,paras);
	        }else if (sql_des instanceof StringBuffer) {
	        	QueryByHql(sql_des.toString(),paras);
	        } else if (sql_des instanceof Criteria) {
	        	queryHibCriteria(sql_des);
	        } else if (sql_des instanceof Query) {
	        	QueryByQuery(sql_des,paras);
	        }
	        
	        // Lazy proxies in the page are loaded here, before du is closed below; array rows from
	        // multi-column selects are skipped.
	        if(elements!=null&&elements instanceof List){
	        	 List tmp=(List)elements;
	             for(int i=0;i<tmp.size();i++){
	             	Object o=tmp.get(i);
	             	if(o!=null&&!o.getClass().isArray()&&!Hibernate.isInitialized(o)){
	             		Hibernate.initialize(o);
	                 }
	             }
	        }
	      
        }finally{
        	try {
				JdbcUtil.closedDbUtil(du);
			} catch (SQLException e) {
				e.printStackTrace();
			}
        }
        
		
		
	}

	
	/** 
	 * @param sql_des
	 * @param paras
	 */
	private void QueryByQuery(Object sql_des, Object[] paras) {
		Query query=(Query)sql_des;
		// Parameters are bound only for a non-empty array, by zero-based position, identically on
		// the count query and the page query.
		boolean binding=paras!=null&&paras.length!=0;
		 
		String hql=query.getQueryString();
		// The count HQL comes from the Query's own text, so it runs as a new Query from du's
		// session.
		String hqlc=PageUtil.parserHqlCountSql(hql);
		
		Query q = du.getSe().createQuery(hqlc);
		if(binding){
			for(int i=0;i<paras.length;i++){
				q.setParameter(i,paras[i]);
			}
		}
		
		this.totalElements = PageUtil.count(q);
		if(binding){
			for(int i=0;i<paras.length;i++){
				query.setParameter(i,paras[i]);
			}
		}
		
		// Page 3 of size 20 starts at row 40.
		this.elements = query.setFirstResult((pageNumber - 1) * pageSize)
		.setMaxResults(pageSize).list();
		
	}

	/**
	 * @param sql_des
	 * @param paras
	 */
	private void QueryByHql(String sql_des, Object[] paras) { 
		boolean binding=paras!=null&&paras.length!=0;
		String  hql=(sql_des);
		String hqlc=PageUtil.parserHqlCountSql(hql);
		
		Query q = du.getSe().createQuery(hqlc);
		if(binding){
			for(int i=0;i<paras.length;i++){
				q.setParameter(i,paras[i]);
			}
		}
		
		this.totalElements = PageUtil.count(q);
		// The page query is built from the unmodified HQL, so the ORDER BY removed from the count
		// statement still applies.
		Query query=du.getSe().createQuery(hql);
		 
		if(binding){
			for(int i=0;i<paras.length;i++){
				query.setParameter(i,paras[i]);
			}
		}
		
		this.elements = query.setFirstResult((pageNumber - 1) * pageSize)
		.setMaxResults(pageSize).list();
		
	}

	/**
	 * @param sql_des
	 */
	private void queryHibCriteria(Object sql_des) { 
		Criteria query=(Criteria)sql_des;
		
		this.totalElements = ((Number) query.setProjection(Projections.rowCount())
				.uniqueResult()).intValue();
		query.setProjection(null);
		// setProjection also switches the result transformer, so it is reset to ROOT_ENTITY to
		// make list() return entities again.
		query.setResultTransformer(Criteria.ROOT_ENTITY);
		
		// Unlike the HQL paths, this clamps the page: Integer.MAX_VALUE or a number past the end
		// becomes getLastPageNumber().
		if (Integer.MAX_VALUE == pageNumber
				|| pageNumber > getLastPageNumber()) {
			pageNumber = getLastPageNumber();
		}

		this.elements = query.setFirstResult((pageNumber - 1) * pageSize)
		.setMaxResults(pageSize).list();
	}

	/**
	 * Prints the text and first named parameter of a sample query.
	 */
	public static void  main(String  ars[]){
		Session se=SessionFactory.currentSession();
		System.out.println("sss1");
		Query q=
         se.createQuery("from FrameTbSmOrgan where Id>:IDS");
           
		System.out.println(q.getQueryString());
		System.out.println(q.getNamedParameters()[0]);
		System.out.println("sss2");
		
	}

	 
	
}
