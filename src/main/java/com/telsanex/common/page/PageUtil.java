/*
 * Gives the Hibernate dialect configured in SessionFactory, except that any SybaseDialect,
 * subclasses included, is replaced by one shared PosonSybaseDialect built once in the static
 * block.
 */
package com.telsanex.common.page;

import com.telsanex.common.page.dialect.PosonSybaseDialect;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.util.HashMap;

import org.hibernate.dialect.Dialect;
import org.hibernate.dialect.SybaseDialect;

public abstract class PageUtil {

	/**
	 * sybase 连接 表达式创建
	 */
	static HashMap posonDialect = new HashMap();
	static {
		posonDialect.put("sybase", new PosonSybaseDialect());
	}

	public static final Dialect getContextDialect() {

		Dialect dia = SessionFactory.getHibernateDialect();
		if (dia instanceof SybaseDialect)
			return (Dialect) posonDialect.get("sybase");
		else
			return dia;

	}

	 

}
