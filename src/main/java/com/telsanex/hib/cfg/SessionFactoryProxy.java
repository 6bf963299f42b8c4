/*
 * Holds one process-wide Hibernate SessionFactory built from a classpath configuration when the
 * class loads. Before building, it rewrites each root entity's identifier to the assigned
 * strategy, so callers must set ids before saving. Sessions are kept per thread: currentSession
 * and currentThreadSession open one on first use and cache it in a ThreadLocal, and closeSession
 * removes and closes it. The static fields are shared across threads, and init is synchronized so
 * only one build runs at a time. If the build fails the factory stays null, and later calls either
 * retry or return null.
 */
package com.telsanex.hib.cfg;

import com.telsanex.hib.type.LongTextType;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLogo;

import java.util.Date;
import java.util.Iterator;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.SimpleValue;

/**
 * <p>
 * Title: 初始化Hibernate配置文件并生成SessionFactory实例
 * </p>
 */
public class SessionFactoryProxy {

	private static String CONFIG_FILE_LOCATION = "/hibernate_target.cfg.xml";
	/**
	 * 获取 session 每一个线程维护一个session .
	 */
	private static final ThreadLocal threadLocal = new ThreadLocal();
	private static Configuration cfg = new Configuration();
	private static SessionFactory sessionFactory;
	/**
	 * Cast view of the factory, kept so getHibernateDialect can reach its settings; it stays null
	 * if the built factory is not a SessionFactoryImpl.
	 */
	private static SessionFactoryImpl seImpl;

	// Initialize the Hibernate Configuration and SessionFactory
	// when the class is loaded.
	static {
		init();
	}

	/**
	 * Loads the configuration, switches every root entity identifier to
	 * assigned ids and builds the SessionFactory.
	 */
	public final static synchronized void init() {
		// Once a factory exists, including one passed to setSessionFactory, init does nothing.
		if (sessionFactory == null) {
			try {
				cfg.configure(CONFIG_FILE_LOCATION);
				Iterator classes = cfg.getClassMappings();
				while (classes.hasNext()) {
					PersistentClass model = (PersistentClass) classes.next();
					if (!model.isInherited()) {
                          if (model.getIdentifierProperty() != null) {
                        	model.getIdentifierProperty().getValue();
							SimpleValue mol = (SimpleValue)(model.getIdentifierProperty().getValue());
                              System.out.println(model.getClassName() + " modifying id ...");
			                  mol.setNullValue("undefined");
			                  // Switches generation to assigned ids, so every id must be set by
			                  // hand before save, as main does with 10000. Clearing the generator
			                  // properties drops the settings of the replaced generator.
			                  mol.setIdentifierGeneratorStrategy("org.hibernate.id.Assigned");
			                  mol.setIdentifierGeneratorProperties(null);
			                  mol.getTable().setIdentifierValue(mol);
                          }
                          Iterator ps = model.getPropertyIterator();
                          while (ps.hasNext()){
                             ps.next();
                          }
					}
				}
				// Built only after all identifiers are rewritten; mapping changes made after this
				// call do not reach the factory.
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

	public static void cfgTmp() {
	}

	/**
	 * getClassMapping. <br>
	 * @param entityName
	 * @return PersistentClass
	 */
	public static PersistentClass getClassMapping(String entityName) {
		return cfg.getClassMapping(entityName);
	}

	/**
	 * getClassMappings. <br>
	 * @return Iterator
	 */
	public static Iterator getClassMappings() {
		return cfg.getClassMappings();
	}

	/**
	 * Returns the internal SessionFactory used by this class.
	 * 
	 * @return SessionFactory
	 */
	public static SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public static void setSessionFactory(SessionFactory sessionFactory) {
		SessionFactoryProxy.sessionFactory = sessionFactory;
	}

	/**
	 * currentSession. <br>
	 * 获取hibernate的session
	 * @return Session
	 * @exception HibernateException
	 */
	public static Session currentSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		if (session == null) {
			if (sessionFactory == null) {
				init();
			}
			// Second check catches an init that failed inside its own try block.
			if (sessionFactory == null) {
				throw new HibernateException("SessionFactory could not be created");
			}
			session = sessionFactory.openSession();
			threadLocal.set(session);
		} else if (!session.isConnected()) {
			session.reconnect();
		}
		return session;
	}

	/**
	 * Unlike currentSession, this never triggers init and never reconnects a cached session; it
	 * returns null when no factory exists.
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

	/**
	 * 关闭session.
	 * 
	 * @throws HibernateException
	 */
	public static void closeSession() throws HibernateException {
		Session session = (Session) threadLocal.get();
		// The slot is cleared before closing, so even if close throws, the next currentSession
		// opens a fresh session.
		threadLocal.set(null);
		if (session != null) {
			session.close();
		}
	}

	public static Dialect getHibernateDialect() {
		if (seImpl == null) {
			init();
		}
		if (seImpl != null) {
			// The dialect comes from the factory's settings; the method returns null when the
			// build failed or the factory is not a SessionFactoryImpl.
			return seImpl.getSettings().getDialect();
		} else {
			return null;
		}
	}

	private SessionFactoryProxy() {
	}

	/**
	 * 测试方法.
	 */
	public static void main(String[] args) {
		try {
			// Saves one sample row through this thread's session; the id is set explicitly because
			// init switched identifiers to assigned.
			Session se = SessionFactoryProxy.currentSession();
			FrameTbInterfaceErrorLogo fo = new FrameTbInterfaceErrorLogo();
			fo.setCareaCode("020");
			fo.setErrcode("00001");
			fo.setId(new Integer(10000));
			LongTextType ss = new LongTextType();
			ss.setValue("事实上，ssdfsdff\n fasdf大幅度房贷首付发呆");
			fo.setErrorDailText(ss);
			fo.setItKey("sssss");
			fo.setLogTime(new java.util.Date());
			fo.setName("事实上");
			Transaction tt = se.beginTransaction();
			se.save(fo);
			tt.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
