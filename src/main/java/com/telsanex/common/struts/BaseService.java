/*
 * Base service that gives subclasses the current thread's Hibernate session and a new database
 * template per call. It also offers overridable hooks for paged queries, HTTP context set-up, and
 * before/after save and update. Every hook does nothing by default, and QueryPage returns null.
 */
package com.telsanex.common.struts;

import com.telsanex.common.page.Page;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.common.util.dbUtil.SessionFactory;

import org.hibernate.Session;

/**
 * 所有Service的基类: 当前线程的hibernate session和数据库模板, 子类覆盖的查询和保存钩子
 */
public class BaseService {

	/**
	 * 当前线程的session(dbframe), 由SessionFactory.closeSession()关闭
	 */
	public Session getSession() {
		return SessionFactory.currentSession();
	}

	public BaseDbhandlerTemplate getHibernateTemplate() {
		// Each call returns whatever newInstance gives rather than a field held by this service.
		return BaseDbhandlerTemplate.newInstance();
	}

	protected Page QueryPage(BaseActionForm form) throws Exception {
		return null;
	}

	protected void initHttpContext(BaseActionForm form) throws Exception {
	}

	protected void beforeSave(Object entity, Session session) throws Exception {
	}

	protected void afterSave(Object entity, Session session) throws Exception {
	}

	protected void beforeupdate(Object entity, Session session) throws Exception {
	}

	protected void afterupdate(Object entity, Session session) throws Exception {
	}
}
