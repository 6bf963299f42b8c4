/*
 * Loads the framework's global configuration into the shared NameSpaceDefine.pro properties. It
 * finds an ecsConfig directory, configures log4j from its log4j.properties, loads init.properties
 * and records the directory under "ConfigPath". It then reads the "commonAppIn" and "commonAppOut"
 * rows of FrameTbsystemstaticvalue through Hibernate and passes the files they name to
 * CommonStaticValue. InitCommon is the one-time startup entry: it does this loading, then starts
 * the task timer and hands AppExcutor to DomainInvok. configure, forceConfigFromClass and
 * forceConfig redo the loading from other base paths without checking init. Every loading path
 * clears NameSpaceDefine.pro first, logs failures instead of rethrowing them, closes the Hibernate
 * session and sets init in a finally block.
 */
package com.telsanex.common.frame.config;

import com.telsanex.app.DomainInvok;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.app.control.excutor.AppExcutor;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.timer.manage.TaskShellManager;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.hibernate.HibernateException;
import org.hibernate.cfg.Environment;

public class ConfigAllFormDb {
    public final static org.apache.log4j.Logger log = Logger
            .getLogger(ConfigAllFormDb.class);

    /**
     * Set to true by every loading path in its finally block, whether the load succeeded or not;
     * InitCommon reads it to skip startup once it has run.
     */
    public static boolean init = false;

    public static void InitCommon() {
        // Returns at once after any earlier load, including a failed one, because the loaders set
        // init even when they catch an error.
        if (init == true)
            return;
        // Locks on the same properties object that configureStream clears and refills.
        synchronized (NameSpaceDefine.pro) {
            configureStream();
            init = true;
            // The timer and AppExcutor steps are wrapped separately, so a failure in one is
            // printed to stdout and does not stop the other or undo the configuration already
            // loaded.
            try {
                System.out.println("初始化定时器");
                TaskShellManager.init();
                System.out.println("初始化定时器成功");
            } catch (Throwable e) {
                System.out.println("初始化定时器错误");
                e.printStackTrace(System.out);
            }
            try {
                System.out.println("初始化AppHttp应用...");
                DomainInvok.instance().setObjectClass(AppExcutor.class);
                System.out.println("初始化AppHttp应用成功");
            } catch (Throwable e) {
                System.out.println("初始化AppHttp应用错误");
                e.printStackTrace(System.out);
            }
        }
    }
    /**
     * Resolves the base directory through initInvironment, from POSON_CLASS_PATH or the classpath
     * root, then loads the two common files named in the database.
     */
    private static void configureStream() {
        // Clearing first keeps keys from an earlier load from surviving; initInvironment refills
        // the properties from init.properties.
        NameSpaceDefine.pro.clear();

        String paths = System.getProperty("java.class.path");
        if(log.isDebugEnabled()){
            System.out.println("useing java.class.path:+\n" + paths);
        }
        CommonService cs = new CommonService();
        try {
            initInvironment();

            // Hibernate load by id; each row's getStaticValue is turned into an absolute file name
            // by NameSpaceDefine.getAbsolutlyFileName before being read.
            FrameTbsystemstaticvalue commonIn = (FrameTbsystemstaticvalue) cs.getHibernateTemplate().load(
                    FrameTbsystemstaticvalue.class,"commonAppIn");
            FrameTbsystemstaticvalue commonOut = (FrameTbsystemstaticvalue) cs.getHibernateTemplate().load(
                    FrameTbsystemstaticvalue.class,"commonAppOut");
            log.info("loading commonIn configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonIn
                            .getStaticValue()));
            CommonStaticValue.initCommonAppIn(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonIn.getStaticValue())));
            log.info("loading commonOut configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonOut
                            .getStaticValue()));
            CommonStaticValue.initCommonAppOut(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonOut.getStaticValue())));
            log.info("common configs loading successfull ");

        } catch (Throwable e) {
            // Any Throwable, such as a missing row, file or database error, is only logged, so
            // startup continues with whatever was loaded before the failure.
            log.error("", e);
        } finally {
            // The session is closed and init is set even when loading failed.
            SessionFactory.closeSession();
            init = true;
        }
    }

    /**
     * An empty POSON_CLASS_PATH system property means the classpath root from parserPath is used
     * and stored back into that property, so later calls reuse it. Because that root ends with a
     * slash, "C:/app/classes/" gives basePath "C:/app/classes//ecsConfig".
     */
    public static void initInvironment() throws IOException,
            FileNotFoundException {
        String POSON_CLASS_PATH = System.getProperty("POSON_CLASS_PATH");
        String basePath = "";
        if (StringUtil.isEmpty(POSON_CLASS_PATH)) {
            String tmp = parserPath();
            System.setProperty("POSON_CLASS_PATH", tmp);
            basePath = tmp + "/ecsConfig";
        } else {
            basePath = POSON_CLASS_PATH + "/ecsConfig";
        }
        System.out.println("ssssss class base file path is " + basePath);
        System.out.println("base config file path is " + basePath);
        System.out.println("base config logfile is " + basePath + "/log4j.properties");
        // log4j is configured before the properties are loaded, so the log call below already uses
        // the ecsConfig settings.
        PropertyConfigurator.configure(basePath + "/log4j.properties");
        // A missing init.properties throws FileNotFoundException to the caller; configureStream
        // catches and logs it.
        NameSpaceDefine.pro.load(new FileInputStream(basePath
                + "/init.properties"));
        NameSpaceDefine.pro.put("ConfigPath", basePath);
        log.info("base configPath is " + NameSpaceDefine.getRootPath());

    }

    /**
     * Returns the path of this class loader's classpath root, after printing every system property
     * and the class loader to stdout.
     */
    private static String parserPath() {
        System.getProperties().list(System.out);
        String filepath = ConfigAllFormDb.class.getResource("/").getPath();
        System.out.println((ConfigAllFormDb.class.getClassLoader()));
        System.out.println(filepath);
        // strip the leading slash from Windows-style paths such as "/C:/..."
        if (filepath.charAt(0) == '/' && filepath.indexOf(':') > -1)
            filepath = filepath.replaceFirst("/", "");
        // The returned path keeps its trailing slash, e.g. "/C:/app/classes/" becomes
        // "C:/app/classes/", while "/opt/app/classes/" has no colon and is returned unchanged.
        return filepath;

    }

    /**
     * Loads the given properties file relative to the raw classpath root, without the slash
     * stripping that parserPath does, and sets ConfigPath to that root plus "ecsConfig". Unlike
     * the other loaders, it does not configure log4j.
     */
    public synchronized static void configure(String PropertiesFile) {
        String basePath = ConfigAllFormDb.class.getResource("/").getPath();
        File file = new File((basePath + PropertiesFile).replaceAll("/", "//"));
        NameSpaceDefine.pro.clear();
        CommonService cs = new CommonService();
        try {
            NameSpaceDefine.pro.load(new FileInputStream(file));
            NameSpaceDefine.pro.put("ConfigPath", basePath + "ecsConfig");
            FrameTbsystemstaticvalue commonIn = (FrameTbsystemstaticvalue) cs
            .getHibernateTemplate().load(
                    FrameTbsystemstaticvalue.class,"commonAppIn");
            FrameTbsystemstaticvalue commonOut = (FrameTbsystemstaticvalue) cs
                    .getHibernateTemplate().load(
                            FrameTbsystemstaticvalue.class,"commonAppOut");
            CommonStaticValue.initCommonAppIn(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonIn.getStaticValue())));
            CommonStaticValue.initCommonAppOut(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonOut.getStaticValue())));
        } catch (Exception e) {
            log.error("", e);
        } finally {
            SessionFactory.closeSession();
            init = true;
        }
    }

    /**
     * Does the same work as initInvironment and configureStream, but always uses the parserPath
     * root and ignores POSON_CLASS_PATH. "ecsConfig" is appended without a separator because that
     * root already ends with a slash.
     */
    public static synchronized void forceConfigFromClass(String[] appKey,
            String[] AsKey) throws PosonException {

        NameSpaceDefine.pro.clear();
        CommonService cs = new CommonService();
        try {
            String filepath = parserPath();
            log.info("class base file path is " + filepath);
            filepath += "ecsConfig";
            System.out.println("base config file path is " + filepath);
            System.out.println("base config logfile is " + filepath + "/log4j.properties");
            PropertyConfigurator.configure(filepath + "/log4j.properties");
            NameSpaceDefine.pro.load(new FileInputStream(filepath
                    + "/init.properties"));
            NameSpaceDefine.pro.put("ConfigPath", filepath);
            log.info("base configPath is " + NameSpaceDefine.getRootPath());

            FrameTbsystemstaticvalue commonIn = (FrameTbsystemstaticvalue) cs
                    .getHibernateTemplate().load(
                            FrameTbsystemstaticvalue.class,"commonAppIn");
            FrameTbsystemstaticvalue commonOut = (FrameTbsystemstaticvalue) cs
                    .getHibernateTemplate().load(
                            FrameTbsystemstaticvalue.class,"commonAppOut");
            log.info("loading commonIn configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonIn
                            .getStaticValue()));
            CommonStaticValue.initCommonAppIn(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonIn.getStaticValue())));
            log.info("loading commonOut configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonOut
                            .getStaticValue()));
            CommonStaticValue.initCommonAppOut(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonOut.getStaticValue())));
            log.info("common configs loading successfull ");

        } catch (Exception e) {
            log.error("", e);
        } finally {
            SessionFactory.closeSession();
            init = true;
        }
    }
    /**
     * Differs from forceConfigFromClass only in the directory it reads: "javaLib/ecsConfig" under
     * the classpath root, e.g. "C:/app/classes/javaLib/ecsConfig".
     */
    public static synchronized void forceConfig(String[] appKey, String[] AsKey)
            throws PosonException {

        NameSpaceDefine.pro.clear();
        CommonService cs = new CommonService();
        try {
            String filepath = parserPath();
            System.out.println("class base file path is " + filepath);
            filepath += "javaLib/ecsConfig";
            System.out.println("base config file path is " + filepath);
            System.out.println("base config logfile is " + filepath + "/log4j.properties");
            PropertyConfigurator.configure(filepath + "/log4j.properties");
            NameSpaceDefine.pro.load(new FileInputStream(filepath
                    + "/init.properties"));
            NameSpaceDefine.pro.put("ConfigPath", filepath);
            log.info("base configPath is " + NameSpaceDefine.getRootPath());
            FrameTbsystemstaticvalue commonIn = (FrameTbsystemstaticvalue) cs
                    .getHibernateTemplate().load(
                            FrameTbsystemstaticvalue.class,"commonAppIn");
            FrameTbsystemstaticvalue commonOut = (FrameTbsystemstaticvalue) cs
                    .getHibernateTemplate().load(
                            FrameTbsystemstaticvalue.class,"commonAppOut");
            log.info("loading commonIn configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonIn
                            .getStaticValue()));
            CommonStaticValue.initCommonAppIn(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonIn.getStaticValue())));
            log.info("loading commonOut configs from "
                    + NameSpaceDefine.getAbsolutlyFileName(commonOut
                            .getStaticValue()));
            CommonStaticValue.initCommonAppOut(new File(NameSpaceDefine
                    .getAbsolutlyFileName(commonOut.getStaticValue())));
            log.info("common configs loading successfull ");

        } catch (Exception e) {
            log.error("", e);
        } finally {
            SessionFactory.closeSession();
            init = true;
        }
    }
    /**
     * Tries three lookups in order: the thread context class loader with any leading slash
     * removed, then Environment.class with the name as given, then Environment's own class loader
     * with the slash removed. A leading slash makes the Class lookup start at the classpath root;
     * without one, the name is relative to Environment's package. It throws HibernateException if
     * all three fail, and the caller owns and must close the returned stream.
     */
    public static InputStream getResourceAsStream(String resource){
        String stripped = resource.startsWith("/") ?
                resource.substring(1) : resource;

                InputStream stream = null;
                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                if ( classLoader!=null ) {
                    stream = classLoader.getResourceAsStream( stripped );
                }

                if ( stream==null ) {
                    stream = Environment.class.getResourceAsStream( resource );
                }
                if ( stream==null ) {
                    stream = Environment.class.getClassLoader()
                    .getResourceAsStream( stripped );
                }
                if ( stream==null ) {
                    throw new HibernateException( resource + " not found" );
                }
                return stream;
    }
    public static void main(String[] args){

        // Runs configure with init.properties under ecsConfig at the classpath root.
        ConfigAllFormDb.configure("/ecsConfig/init.properties");
    }
}
