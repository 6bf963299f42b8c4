package com.telsanex.common.util.dbUtil;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;

/**
 * Factory for "/hibernate.cfg.zhengshiji.cfg.xml", with one session per thread. There is no static
 * initializer, so the factory is built on first use.
 */
public class SessionFactory2 {

	private static String CONFIG_FILE_LOCATION = "/hibernate.zhengshiji.cfg.xml";

	/**
	 * Holds each thread's Session until closeSession clears it.
	 */
	private static final ThreadLocal threadLocal = new ThreadLocal();

	private static final Configuration cfg = new Configuration();

	private static org.hibernate.SessionFactory sessionFactory;

	private static SessionFactoryImpl seImpl;

	

	/**
	 * @description 初始化工厂
	 */
	public static final synchronized void init() {

		// Skips the build once a factory exists, whether it was built here or given through
		// setSessionFactory. A failed build only prints a trace, so a later call tries again.
		if (sessionFactory == null) {

			try {

				cfg.configure(CONFIG_FILE_LOCATION);

				sessionFactory = cfg.buildSessionFactory();

				// seImpl stays null for other factory types, and getHibernateDialect then returns
				// null.
				if (sessionFactory instanceof SessionFactoryImpl)
					seImpl = (SessionFactoryImpl) sessionFactory;

			} catch (Exception e) {
				System.err.println("%%%% Error Creating SessionFactory2 %%%%");

				e.printStackTrace();

			}
		}

	}


	public static void setSessionFactory(
			org.hibernate.SessionFactory sessionFactory) {

		// Replaces the factory but not seImpl, and leaves sessions already bound to threads in
		// place.
		SessionFactory2.sessionFactory = sessionFactory;

	}

	/**
	 * Returns the Session object for the current thread. If the thread already
	 * has a Session object, it returns that object. If the thread does not have
	 * a session object, it creates one.
	 * 
	 */

	public static Session currentSession() throws HibernateException {

		Session s = (Session) threadLocal.get();

		// Open a new Session, if this Thread has none yet

		if (s == null) {

			// This is where the first build normally happens.
			if (sessionFactory == null) {

				init();

			}

			if (sessionFactory == null) {
				throw new HibernateException("SessionFactory could not be created");
			}
			s = sessionFactory.openSession();

			// Store it in the ThreadLocal variable

			threadLocal.set(s);

		} else if (!s.isConnected()) {

			// A bound but disconnected session is reconnected before it is reused.
			s.reconnect();

		}

		return s;

	}

	/**
	 * 
	 * Returns the Session object for the current thread. If the thread already
	 * 
	 * has a Session object, it returns that object. If the thread does not have
	 * 
	 * a session object, it opens one, or returns null when no session factory
	 * 
	 * is available.
	 * 
	 */

	public static Session currentThreadSession() throws HibernateException {

		Session s = (Session) threadLocal.get();

		// Open a new Session, if this Thread has none yet

		if (s == null) {

			// Never builds the factory, so this returns null until currentSession or
			// getHibernateDialect has run.
			if (sessionFactory == null) {

				return null;

			} else {

				s = sessionFactory.openSession();

				// Store it in the ThreadLocal variable

				threadLocal.set(s);
			}
		}

		return s;

	}

	/**
	 * 
	 * Closes the Session object for the current thread if it has one. If it
	 * 
	 * does not have one, no action is taken.
	 * 
	 * @throws HibernateException
	 * 
	 */

	public static void closeSession() throws HibernateException {

		Session s = (Session) threadLocal.get();

		// Unbinds before closing, so the next call opens a fresh session even if close throws.
		threadLocal.set(null);

		if (s != null) {

			s.close();

		}

	}

	/**
	 * 
	 * <p>
	 * 
	 * Description: 获取当前数据库的方言
	 * 
	 * </p>
	 * 
	 */

	public static Dialect getHibernateDialect() {

		if (seImpl == null) {

			init();

		}

		if (seImpl != null) {

			return seImpl.getSettings().getDialect();

		}

		return null;

	}

	private SessionFactory2() {

	}

	public static void main(String[] args) {
		try {
			Session se = SessionFactory2.currentSession();
			System.out.println(se.connection());
			SessionFactory2.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
