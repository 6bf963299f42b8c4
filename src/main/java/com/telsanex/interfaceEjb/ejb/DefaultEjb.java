/*
 * Session-bean entry points that hand each request to AppExcutor (XML text, a dom4j document, a
 * dyna bean, an app key with XML, or a call type) or read an app's configuration from ConfigCache.
 * The delegating methods share one pattern: any throwable, including a null result raised inside
 * the try, is rethrown as RemoteException (EJBException in getInDynaClass) with the cause message
 * appended. Every method that has a try block calls JdbcUtil.ReleaseAllDbUtil in finally. The two
 * configuration lookups run ConfigAllFormDb.InitCommon before they read the cache.
 */
package com.telsanex.interfaceEjb.ejb;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.excutor.AppExcutor;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.tools.remote.web.webservice.ProxyWebSerivceEjbImpl;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.interfaceEjb.core.SessionEjbAbstract;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

import org.apache.log4j.Logger;
import org.dom4j.Document;

public class DefaultEjb extends SessionEjbAbstract {
    private static final long serialVersionUID = 1L;
    public static final Logger log = Logger.getLogger(DefaultEjb.class);

    public DefaultEjb() {
    }

    public DynaBeanPoson doService(String xmlStr) throws EJBException, RemoteException {
        return null;
    }

    public DynaBeanPoson doService(org.dom4j.Document xmlStr) throws EJBException, RemoteException {
        return null;
    }

    /**
     * A null result is thrown inside the try, so the catch below wraps it again and the fixed
     * error text appears twice in the final message.
     */
    public DynaBeanPoson doServiceWebMapping(String xmlStr) throws EJBException, RemoteException {
        try {
            DynaBeanPoson rs = AppExcutor.excuteXmlMappingRequest(xmlStr);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            // Runs after success and after failure alike, so whatever JdbcUtil holds from the
            // executor's work is released before the bean returns.
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    /**
     * Same flow as the String overload, except that the request arrives as an already parsed dom4j
     * document.
     */
    public DynaBeanPoson doServiceWebMapping(org.dom4j.Document xmlStr) throws EJBException, RemoteException {
        try {
            DynaBeanPoson rs = AppExcutor.excuteXmlMappingRequest(xmlStr);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    /**
     * Writes the message and then each stack frame, one per line, to standard error rather than to
     * the log4j logger.
     */
    void loggerrLog(Exception e) {
        StackTraceElement[] es = e.getStackTrace();
        System.err.println("错误原因:" + e.getMessage());
        for (int i = 0; i < es.length; i++) {
            System.err.println(es[i]);
        }
    }

    public DynaBeanPoson doService(DynaBeanPoson in) throws EJBException, RemoteException {
        try {
            // The elapsed time is measured only when execute returns normally, because an
            // exception skips the monitor call. For example, start 1000 and end 1250 report 250 ms
            // under "ejbDoService".
            long start = System.currentTimeMillis();
            DynaBeanPoson rs = AppExcutor.execute(in);
            long end = System.currentTimeMillis();
            ProxyWebSerivceEjbImpl.m.monitor("ejbDoService", end - start);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    public FrameDynaClass getInDynaClass(String appKey, int type) throws EJBException, RemoteException {
        try {
            // Initialises the common configuration first so that the cache lookup below has data
            // to find for appKey.
            ConfigAllFormDb.InitCommon();
            AppConfig ac = ConfigCache.getAppImp(appKey);
            if (ac == null) {
                // This EJBException is caught by the Throwable branch and rethrown, so the appkey
                // prefix appears twice in the message.
                throw new EJBException("获取app 配置class错误[appkey=" + appKey + "]");
            }
            // type 2 selects the output class, anything else the input class
            if (2 == type) {
                return (FrameDynaClass) ac.getOut();
            }
            return (FrameDynaClass) ac.getIn();
        } catch (Throwable e) {
            throw new EJBException("获取app 配置class错误[appkey=" + appKey + "]" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }


    public Document getDynaClassDoc(String appKey) throws EJBException, RemoteException {
        try {
            ConfigAllFormDb.InitCommon();
            // Unlike the other methods, a null document is returned to the caller as is, not
            // turned into an exception.
            Document doc = ConfigCache.getAppXml(appKey);
            return doc;
        } catch (Throwable e) {
            log.error("调用appEjb出错,", e);
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    public String doService(String appKey, String xmlStr) throws EJBException, RemoteException {
        try {

            // Text result keyed by app; a null result is treated as failure, as in the other
            // overloads.
            String rs = AppExcutor.excuteCommonXML(appKey, xmlStr);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    public String doServiceWithPrefix(String appKey, String xmlStr) throws EJBException, RemoteException {
        try {
            String rs = AppExcutor.excuteCommonXMLWithPrefix(appKey, xmlStr);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            // Logs through log4j with the stack trace instead of printing to standard error.
            log.error("调用app出错,", e);
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

    public Object doService(String appKey, Object xml, int callType) throws EJBException, RemoteException {
        try {
            // callType is passed through to AppExcutor, which decides how xml is handled; the
            // result type depends on that choice.
            Object rs = AppExcutor.excuteCallType(appKey, xml, callType);
            if (rs == null) {
                throw new RemoteException("调用appEjb出错!");
            }
            return rs;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RemoteException("调用appEjb出错!" + e.getMessage());
        } finally {
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

}
