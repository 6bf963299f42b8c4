package com.telsanex.common.util.dbUtil;

import com.telsanex.cfg.CfgUtil;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;

/**
 * Builds one Hibernate factory from "/hibernate.cfg.his.xml" plus the resources listed in
 * "frame.mapping". It hands out one session per thread.
 */
public class SessionDbHisFactory {

	private static String CONFIG_FILE_LOCATION = "/hibernate.cfg.his.xml";

	private static final String CONFIG_FILE_Frame = "frame.mapping";

	/**
	 * Holds each thread's Session until closeSession clears it.
	 */
	private static final ThreadLocal threadLocal = new ThreadLocal();

	private static final Configuration cfg = new Configuration();

	private static org.hibernate.SessionFactory sessionFactory;

	private static SessionFactoryImpl seImpl;

	static {
		// Runs when the class loads. A failure only prints a trace and leaves sessionFactory null
		// for later calls to retry.
		init();
	}

	/**
	 * @description 初始化工厂
	 */
	public static final synchronized void init() {

		// Skips the build once a factory exists, whether it was built here or given through
		// setSessionFactory.
		if (sessionFactory == null) {

			try {

				List fs = CfgUtil.readerFile(CONFIG_FILE_Frame);
				String s = null;
				for (int i = 0; i < fs.size(); i++) {
					try {
						s = (String) fs.get(i);

						// Null or empty lines in the list are ignored.
						if (!(s == null || s.length() == 0)) {

							cfg.addResource(s);

							cfg.buildMappings();

						}
					} catch (Throwable e1) {

						// A failing resource is only traced, and the remaining entries are still
						// added.
						e1.printStackTrace();

					}

				}

			} catch (Throwable e6) {

				e6.printStackTrace();
			}

			try {

				// Runs even if reading "frame.mapping" failed, so the factory can be built from
				// the XML file alone.
				cfg.configure(CONFIG_FILE_LOCATION);

				sessionFactory = cfg.buildSessionFactory();

				// seImpl stays null for other factory types, and getHibernateDialect then returns
				// null.
				if (sessionFactory instanceof SessionFactoryImpl)
					seImpl = (SessionFactoryImpl) sessionFactory;

			} catch (Exception e) {
				e.printStackTrace();

			}
		}

	}

	public static void cfgTmp() {
	}

	public static void setSessionFactory(
			org.hibernate.SessionFactory sessionFactory) {

		// Replaces the factory but not seImpl, and leaves sessions already bound to threads in
		// place.
		SessionDbHisFactory.sessionFactory = sessionFactory;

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

			// Retries the build in case it failed at class load.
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

			// Unlike currentSession, this never builds the factory and never reconnects.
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

	public static org.hibernate.SessionFactory getSessionFactory() {

		return sessionFactory;

	}

	private SessionDbHisFactory() {

	}

	public static void main(String[] args) {
		try {
			Session se = SessionFactory.currentSession();
			System.out.println(se.connection());
			SessionFactory.closeSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
