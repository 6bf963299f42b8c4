/*
 * Picks the page implementation for a Hibernate dialect: Oracle9Dialect or SybaseDialect,
 * including their subclasses. Any other dialect gets null.
 */
package com.telsanex.common.page.dialect;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.Oracle9Dialect;
import org.hibernate.dialect.SybaseDialect;

public class PageDialectFactory {
	
	public static PageDialect createDialect(Dialect hibdialect){
		PageDialect pageDialect=null;
		if(hibdialect instanceof Oracle9Dialect){
			pageDialect = new OraclePage();
		}else if(hibdialect instanceof SybaseDialect){
			pageDialect = new SybasePage();
		}
		if(pageDialect ==null){
			return null;
		}
		// The chosen page reads its limit support from this dialect.
		pageDialect.setHibdialect(hibdialect);
		return pageDialect;
	}
}
