/*
 * Static factories for log4j loggers: a shared message logger, a per-JSP logger, and a logger
 * named after a class.
 */
package com.telsanex.common.log;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**所有业务应用层对象的生命AppLogger*/
public abstract class AppLogger implements Serializable {
    /**返回公共的消息日志记录方法*/
    public final static Logger getAppCommonLogger(){
         return Logger.getLogger("com.telsanex.common.message.log");
    }
    /**返回jsp专用的消息日志记录记录方法
     * @param jspTag 日志分类方式。假如jsp是对master主表操作的，此参数可以传master*/
    public final static Logger getJspLog(String jspTag){
         // The category is the fixed prefix plus the tag; "master" gives com.telsanex.jsp.master,
         // so settings on com.telsanex.jsp apply to every JSP logger.
         return Logger.getLogger("com.telsanex.jsp."+jspTag);
    }
    /**返回特定类的日志记录方法
     * @param c 日志类名*/
    public final static Logger getLoggerByClass(Class c){
         return Logger.getLogger(c);
    }
}
