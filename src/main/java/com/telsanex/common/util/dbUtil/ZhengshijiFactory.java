/*
 * Keeps one Hibernate SessionFactory built from /hibernate.zhengshiji.cfg.xml and gives each
 * thread its own Session through a ThreadLocal. currentSession builds the factory on first use,
 * opens a session for the calling thread and reconnects a stored session that has been
 * disconnected. closeSession must run on the same thread to close that session and clear its slot.
 * getHibernateDialect reads the dialect from the factory's settings when the built factory is a
 * SessionFactoryImpl.
 */
package com.telsanex.common.util.dbUtil;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.Dialect;
import org.hibernate.impl.SessionFactoryImpl;

public class ZhengshijiFactory {
    private static String CONFIG_FILE_LOCATION = "/hibernate.zhengshiji.cfg.xml";
    private static final ThreadLocal threadLocal = new ThreadLocal();
    private static final org.hibernate.cfg.Configuration cfg = new org.hibernate.cfg.Configuration();
    private static org.hibernate.SessionFactory sessionFactory;
    private static SessionFactoryImpl seImpl;

    /**
     * Synchronized and guarded by the null check, so concurrent first calls build the factory
     * once. On failure the error is printed and sessionFactory stays null, which callers turn into
     * an exception or a null result.
     */
    public static final synchronized void init()
    {
        if(sessionFactory==null)
        {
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
     * Only sessionFactory is replaced; seImpl, which getHibernateDialect reads, is set only by
     * init.
     */
    public static void setSessionFactory(
            org.hibernate.SessionFactory sessionFactory) {
        ZhengshijiFactory.sessionFactory = sessionFactory;
    }


    public static Session currentSession() throws HibernateException
    {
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
        }else
        {
         if(!session.isConnected())
         session.reconnect();  
        }
        return session;
    }
    
    /**
     * Unlike currentSession, this never triggers init and skips the reconnect check; it returns
     * null while no factory exists.
     */
    public static Session currentThreadSession() throws HibernateException
    {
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
    
    
    
    public static void closeSession() throws HibernateException
    {
       Session session = (Session) threadLocal.get();
       // The slot is cleared before close, so even if close throws, this thread's next
       // currentSession opens a fresh session.
       threadLocal.set(null);
         if (session != null) {
            session.close();
        }
    }
    
    public static Dialect getHibernateDialect() 
    {
        if (seImpl == null) {
                init();
        }
        if (seImpl != null) {
            return seImpl.getSettings().getDialect();
        }
       return null; 
        
        
    }
    

    private ZhengshijiFactory() {

    }
    

    public static void main(String[] args)
    {
        try {
            Session se = currentSession();
            System.out.println( se.connection());
            closeSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
       
    }

}
