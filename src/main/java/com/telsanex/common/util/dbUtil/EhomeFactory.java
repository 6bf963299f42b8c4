/*
 * Builds one Hibernate session factory from /hibernateEhome.cfg.xml when the class loads and gives
 * each thread its own Session through a ThreadLocal. currentSession opens a session on first use,
 * retrying the build if it failed, and reconnects a disconnected one; closeSession clears the
 * thread's slot and closes it. main opens and prints a connection through SessionFactory rather
 * than this class.
 */
package com.telsanex.common.util.dbUtil;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;

/**   
* @Title EhomeFactory.java
* @Description 按 eHome 的 Hibernate 配置文件创建并按线程管理 Session。
*/
public class EhomeFactory {
	private static String CONFIG_FILE_LOCATION = "/hibernateEhome.cfg.xml";
	private final static ThreadLocal threadLocal = new ThreadLocal();
	private final static Configuration cfg = new Configuration();
	private static org.hibernate.SessionFactory sessionFactory;
	private static SessionFactoryImpl seImpl;

	static {
		init();
	}

	/**
	 * Synchronized so threads racing here build the factory once; a failed build is only printed,
	 * leaving sessionFactory null so the next call retries.
	 */
	public final static synchronized void init() {
		if (sessionFactory == null) {
			try {
				cfg.configure(CONFIG_FILE_LOCATION);
				sessionFactory = cfg.buildSessionFactory();
				if (sessionFactory instanceof SessionFactoryImpl) {
					seImpl = (SessionFactoryImpl) sessionFactory;
				}

			} catch (Exception e) {
				System.err.println("%%%% Error Creating SessionFactory %%%%");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the factory without touching seImpl or sessions already stored for threads.
	 */
	public static void setSessionFactory(org.hibernate.SessionFactory sessionFactory) {
		EhomeFactory.sessionFactory = sessionFactory;
	}

	public static Session currentSession() throws HibernateException {
		Session session = (Session) threadLocal.get();

		if (session == null) {
			if (sessionFactory == null) {
				init();
			}
			if (sessionFactory == null) {
				throw new HibernateException("SessionFactory could not be created");
			}
			session = sessionFactory.openSession();
			threadLocal.set(session);
		} else {
			if (!session.isConnected())
				session.reconnect();
		}
		return session;
	}

	/**
	 * Unlike currentSession, never retries init, returns null with no factory, and skips
	 * reconnecting.
	 */
	public static Session currentThreadSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		if (session == null) {
			if (sessionFactory == null) {
				return null;
			}
			session = sessionFactory.openSession();
			threadLocal.set(session);
		}
		return session;
	}

	public static void closeSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		// Clears the slot before closing, so even if close throws the thread gets a fresh session
		// next time.
		threadLocal.set(null);
		if (session != null) {
			session.close();
		}
	}

	public static Dialect getHibernateDialect() {
		if (seImpl == null)
			init();
		if (seImpl != null)
			return seImpl.getSettings().getDialect();
		else
			return null;
	}

	public static void cfgTmp() {
	}
	
	public static org.hibernate.SessionFactory getSessionFactory(){
		return sessionFactory;
	}

	private EhomeFactory() {
	}

	public static void main(String args[]) {
		try {
			Session session = SessionFactory.currentSession();
			System.out.println(session.connection());
			
			SessionFactory.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
