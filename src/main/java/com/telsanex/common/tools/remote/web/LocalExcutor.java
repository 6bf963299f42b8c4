/*
 * Runs configured apps inside the current web application. Each method looks up the AppConfig for
 * an appKey in ConfigCache and uses its input or output FrameDynaClass. exe wraps the caller's
 * bean as the entity of a new input bean, attaches ClientInfo and ControlInfo sub-beans, and hands
 * the result to the static execute of the frame control AppExcutor. The string and call-type
 * variants pass straight to that class's static entry points. createInDynaBean and the class
 * getters fail with AppException 20100003 when the key has no configuration.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.exception.AppException;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * @description  本地当前web应用
 */
public class LocalExcutor extends AppExcutor {
    public static final Logger log = Logger.getLogger(LocalExcutor.class);

    /**
     * Builds the full input bean around the caller's bean and executes it. The config's input
     * class creates an empty bean, and the caller's bean is set as its entity property. A
     * ClientInfo sub-bean is added only when cinfo is given, and a ControlInfo sub-bean is always
     * added. pinfo is not read.
     */
    @Override
    public com.telsanex.common.frame.beans.DynaBeanPoson exe(com.telsanex.common.frame.beans.DynaBeanPoson in, com.telsanex.common.frame.app.control.ClientInfo cinfo, com.telsanex.common.frame.app.control.PageInfo pinfo, java.lang.String appKey) throws PosonException {
        try {
            //获取输入class
            FrameDynaClass inclass = null;
            AppConfig ac = ConfigCache.getAppImp(appKey);
            if (ac != null) {
                inclass = (FrameDynaClass) ac.getIn();
            }
            DynaBeanPoson dbp = inclass.newInstancePoson();
            // setDynaBeanValues takes an array of source beans, so the single caller bean is
            // wrapped as a one-element array.
            DynaBeanPoson[] ins = new DynaBeanPoson[1];
            ins[0] = in;
            inclass.findEntityProperty().setDynaBeanValues(dbp, ins);
            //填充客户基本信息
            if (cinfo != null) {
                // The sub-bean is created from the input class's ClientInfo property type. Only
                // areaCode is copied, as a one-element String array.
                DynaBeanPoson cin = inclass.newPropertyValueInstance("ClientInfo");
                cin.setValueByAliasName("areaCode", new String[]{cinfo.getAreaCode()});
                dbp.setValueByAliasName("ClientInfo", new DynaBeanPoson[]{cin});
            }
            //填充ControlInfo信息
            com.telsanex.common.frame.app.control.ControlInfo ci = new ControlInfo("userName", "password", appKey);
            // ControlInfo is attached whether or not cinfo was given. Its three values are read
            // back through the ControlInfo getters, so what the constructor keeps for each
            // argument is what reaches the bean.
            DynaBeanPoson cin = inclass.newPropertyValueInstance("ControlInfo");
            cin.setValueByAliasName("userName", new String[]{ci.getUserName()});
            cin.setValueByAliasName("password", new String[]{ci.getPassword()});
            cin.setValueByAliasName("appKey", new String[]{ci.getAppKey()});
            dbp.setValueByAliasName("ControlInfo", new DynaBeanPoson[]{cin});
            //执行
            return com.telsanex.common.frame.app.control.excutor.AppExcutor.execute(dbp);
        } catch (Exception e) {
            // Any Exception from building or executing, checked or not, is printed and logged. It
            // is then rethrown as AppException 19900004 with the original as cause, so callers see
            // only that type.
            e.printStackTrace();
            log.error("", e);
            throw new AppException("19900004", "调用远程ebj实例异常:" + e.getMessage(), e);
        }
    }

    @Override
    public com.telsanex.common.frame.beans.DynaBeanPoson exe(java.lang.String comXml) throws PosonException {
        return null;
    }

    /**
     * The raw request string goes to the static XML-mapping executor of the frame control
     * AppExcutor, not to this class's superclass.
     */
    @Override
    public DynaBeanPoson exeHttpReq(String httpReq) throws PosonException {
        return com.telsanex.common.frame.app.control.excutor.AppExcutor.excuteXmlMappingRequest(httpReq);
    }

    @Override
    public void init(Properties p) {
    }

    /**
     * Builds an input bean the same way exe does, but without the entity or ControlInfo; only the
     * optional ClientInfo areaCode is set. It throws 20100003 when the key has no config or the
     * config has no input class.
     */
    @Override
    public DynaBeanPoson createInDynaBean(String appKey, ClientInfo cinfo, PageInfo pinfo) throws PosonException {
        //获取输入class
        AppConfig ac = ConfigCache.getAppImp(appKey);
        if (ac != null) {
            FrameDynaClass cls = (FrameDynaClass) ac.getIn();
            if (cls != null) {
                DynaBeanPoson in = cls.newInstancePoson();
                //填充客户基本信息
                if (cinfo != null) {
                    DynaBeanPoson cin = cls.newPropertyValueInstance("ClientInfo");
                    cin.setValueByAliasName("areaCode", new String[]{cinfo.getAreaCode()});
                    in.setValueByAliasName("ClientInfo", new DynaBeanPoson[]{cin});
                }
                return in;
            }
        }
        throw new AppException("20100003", "获取app 配置class错误");
    }

    /**
     * Returns the class found by findEntityDynaClass on the configured output class, not the
     * output class itself; getOriginOut returns the latter.
     */
    @Override
    public DynaClass getOutDynaClass(String appKey) throws PosonException {
        //获取输出class
        AppConfig ac = ConfigCache.getAppImp(appKey);
        if (ac != null) {
            FrameDynaClass cls = (FrameDynaClass) ac.getOut();
            return cls.findEntityDynaClass();
        }
        throw new AppException("20100003", "获取app 配置class错误");
    }

    @Override
    public DynaClass getInDynaClass(String appKey) throws PosonException {
        //获取输入class
        AppConfig ac = ConfigCache.getAppImp(appKey);
        if (ac != null) {
            FrameDynaClass cls = (FrameDynaClass) ac.getIn();
            return cls.findEntityDynaClass();
        }
        throw new AppException("20100003", "获取app 配置class错误");
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exeOrigin(com.telsanex.common.frame.beans.DynaBeanPoson in, java.lang.String appKey)
            throws PosonException {
        return null;
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginInDynaClass(java.lang.String appKey) throws PosonException {
        return null;
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOutDynaClass(java.lang.String appKey)
            throws PosonException {
        return null;
    }

    /**
     * Unlike getInDynaClass, this returns the configured input class itself rather than its entity
     * class.
     */
    public com.telsanex.common.frame.beans.DynaClass getOriginIn(java.lang.String appKey) throws PosonException {
        //获取输入class(含ControlInfo, ClientInfo)
        AppConfig ac = ConfigCache.getAppImp(appKey);
        if (ac != null) {
            return ac.getIn();
        }
        throw new AppException("20100003", "获取app 配置class错误");
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOut(java.lang.String appKey) throws PosonException {
        //获取输出class
        AppConfig ac = ConfigCache.getAppImp(appKey);
        if (ac != null) {
            return ac.getOut();
        }
        throw new AppException("20100003", "获取app 配置class错误");
    }

    /**
     * Passes appKey and the XML string to the static common-XML executor and returns its string
     * result unchanged.
     */
    @Override
    public java.lang.String exe(java.lang.String appKey, java.lang.String comXml) throws PosonException {
        return com.telsanex.common.frame.app.control.excutor.AppExcutor.excuteCommonXML(appKey, comXml);
    }

    public DynaBeanPoson exeCommon(String appKey, String comXml)
            throws PosonException {

        return null;
    }

    /**
     * callType is passed through untouched to the static call-type dispatcher, which chooses how
     * xml is handled.
     */
    @Override
    public Object doService(String appKey, Object xml, int callType) throws PosonException {
        return com.telsanex.common.frame.app.control.excutor.AppExcutor.excuteCallType(appKey, xml, callType);
    }
}
