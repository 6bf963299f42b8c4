/*
 * When a session ends, deletes the TbTempCustimpmessage rows whose Userinfo equals that session's
 * id, in a transaction on the current Hibernate session.
 */
package com.telsanex.common.util.webUtil.listener;

import com.telsanex.common.util.dbUtil.SessionFactory;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class MutualMessageDestroyListener implements HttpSessionListener {

	public void sessionCreated(HttpSessionEvent e) {

	}

	public void sessionDestroyed(HttpSessionEvent e) {
		Session s=SessionFactory.currentSession();
		Transaction tx=s.beginTransaction();
		// The bound value is the destroyed session's id.
		s.createQuery("delete TbTempCustimpmessage where Userinfo=?").setString(0, e.getSession().getId()).executeUpdate();
		tx.commit();
	}

}
