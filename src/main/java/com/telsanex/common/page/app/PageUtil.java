/*
 * Makes a count HQL from the text between the first " FROM " and any " ORDER BY ": "select u from
 * User u order by u.id" gives "select count(*) from User u".
 */
package com.telsanex.common.page.app;

public class PageUtil {
	 
	
	public static final  String parserHqlCountSql(String hql){
		StringBuffer sb=new StringBuffer("select count(*) from ");
		String hqlu=hql.toUpperCase();
		int formindex=  hqlu.indexOf(" FROM ");
		int oindex=  hqlu.indexOf(" ORDER BY ");
		if(oindex==-1){
			sb.append(hql.substring(formindex+6));
		}else {
			sb.append(hql.substring(formindex+6,oindex));
		}
		
		return sb.toString();
	}
}
