/*
 * Derives count statements from HQL and runs them.
 */
package com.telsanex.common.page.app;

import org.hibernate.Query;

public class PageUtil {
	 
	
	public static final  String parserHqlCountSql(String hql){
		String hqlu=hql.toUpperCase();
		// 'select distinct o.id from Org o order by o.name' gives 'select count(distinct o.id)
		// from Org o'; case is kept because slices come from hql.
		StringBuffer sb=new StringBuffer(hqlu.trim().startsWith("SELECT DISTINCT ") ? "select count("
				+ hql.substring(hqlu.indexOf("DISTINCT"), hqlu.indexOf(" FROM ")) + ") from " : "select count(*) from ");
		int formindex=  hqlu.indexOf(" FROM ");
		int oindex=  hqlu.indexOf(" ORDER BY ");
		if(oindex==-1){
			// Without ' FROM ', formindex is -1 and the slice starts at 5, skipping a leading
			// 'from '.
			sb.append(hql.substring(formindex+6));
		}else {
			sb.append(hql.substring(formindex+6,oindex));
		}
		
		return sb.toString();
	}

	/**
	 * 执行 parserHqlCountSql 的计数语句: 带 group by 时每组一行, 总数是行数
	 */
	public static final int count(Query q){
		return q.getQueryString().toUpperCase().indexOf(" GROUP BY ") != -1 ? q.list().size() : ((Number) q.uniqueResult()).intValue();
	}
}
