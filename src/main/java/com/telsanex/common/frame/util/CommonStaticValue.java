/*
 * Holds process-wide static configuration for common input and output properties. initCommonAppIn
 * and initCommonAppOut read them from XML files, the find methods look them up by name, and the
 * create methods build FrameDynaClass types that combine them with an application DynaClass.
 * Initialisation has to run first, because the lookups and factories read the static arrays
 * directly and fill the lookup maps from them on first use. The message helpers rely on the common
 * output set containing a property named message whose value class has code and content fields.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.exception.FrameException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.beanutils.BasicDynaBean;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.Logger;

/**
 * 静态变量，为整个应用提供静态变量
 *
 */
public class CommonStaticValue {

    private static final Logger log = Logger.getLogger(CommonStaticValue.class);

    /**
     * Cached result of getAppMessageOk. It is built on the first call and then shared by every
     * caller.
     */
    private static DynaBeanPoson messageOk;

    /**
     * 公共输入属性
     */
    private static NoBasicProperty[] commonAppIn;

    /**
     * Name-to-property index over commonAppIn, built lazily by findCommonAppInDynaProperty.
     */
    private static HashMap commonAppInMap;

    /**
     * Starts as an empty array and is not assigned anywhere in this class, so its lookup map is
     * built empty.
     */
    private static NoBasicProperty[] commonInterfaceIn = new NoBasicProperty[0];

    private static HashMap commonInterfaceInMap;

    private static NoBasicProperty[] commonAppOut;

    private static HashMap commonAppOutMap;

    /**
     * 初始化应用公共输入属性.
     * @param commonInFile
     * @throws PosonException
     */
    public static final void initCommonAppIn(File commonInFile) throws PosonException
    {
        try
        {
            commonAppIn = initCommon(commonInFile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ConfigException("10100027", "公共输入输出属性配置错误" + e.getMessage() + ",file="
                    + commonInFile.getAbsolutePath(), e);
        }
    }

    /**
     * Unlike the input variant, an empty or missing result is rejected. The 10100057 exception is
     * thrown inside the try, so the catch rewraps it as 10100027 and appends its message.
     */
    public static final void initCommonAppOut(File commonInFile) throws PosonException
    {
        try
        {
            commonAppOut = initCommon(commonInFile);
            if (commonAppOut == null || commonAppOut.length == 0)
            {
                throw new ConfigException("10100057", "公共输入输出属性必须配置");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new ConfigException("10100027", "公共输入输出属性配置错误" + e.getMessage() + ",file="
                    + commonInFile.getAbsolutePath(), e);
        }
    }

    /**
     * Opens the file, loads it with commons-configuration and parses each direct child of the root
     * into one property, keeping document order. Every child must parse to a NoBasicProperty;
     * otherwise the cast throws ClassCastException, which the public callers wrap as
     * ConfigException.
     */
    private static NoBasicProperty[] initCommon(File commonInFile) throws FileNotFoundException, ConfigurationException,
            PosonException
    {
        NoBasicProperty[] common = null;
        Reader reader = new FileReader(commonInFile);
        XMLConfiguration xmlc;
        xmlc = new XMLConfiguration();
        xmlc.load(reader);
        List ls = xmlc.getRootNode().getChildren();
        // A null child list yields null after a warning, and the callers decide whether that is
        // allowed.
        if (ls != null)
        {
            common = new NoBasicProperty[ls.size()];
            for (int i = 0; i < ls.size(); i++)
            {
                DefaultConfigurationNode node = (DefaultConfigurationNode) ls.get(i);
                common[i] = (NoBasicProperty) ConfigHelper.ParserParaProperty(node);
            }
            return common;
        }
        log.warn("没有配置公共输入属性.");
        return common;

    }

    public static NoBasicProperty[] getCommonIn()
    {
        return commonAppIn;
    }

    public static DynaBeanHandler findCommonAppInDynaProperty(String name)
    {
        // The map is built once, on the first lookup, from whatever commonAppIn holds at that
        // moment. initCommonAppIn must have run, since a null array fails on its length, and a
        // later re-initialisation does not refresh the map. When names are duplicated, the last
        // property wins.
        if (commonAppInMap == null)
        {
            commonAppInMap = new HashMap(commonAppIn.length);
            for (int i = 0; i < commonAppIn.length; i++)
            {
                commonAppInMap.put(commonAppIn[i].getName(), (commonAppIn[i]));
            }
        }
        if (commonAppInMap.containsKey(name))
        {
            return (DynaBeanHandler) commonAppInMap.get(name);
        }
        else
        {
            return null;
        }
    }

    public static DynaBeanHandler findCommonInterfaceInDynaProperty(String name)
    {
        if (commonInterfaceInMap == null)
        {
            commonInterfaceInMap = new HashMap(commonInterfaceIn.length);
            for (int i = 0; i < commonInterfaceIn.length; i++)
            {
                commonInterfaceInMap.put(commonInterfaceIn[i].getName(), commonInterfaceIn[i]);
            }
        }
        if (commonInterfaceInMap.containsKey(name))
        {
            return (DynaBeanHandler) commonInterfaceInMap.get(name);
        }
        else
        {
            return null;
        }
    }

    public static DynaBeanHandler findCommonAppOutDynaProperty(String name)
    {
        if (commonAppOutMap == null)
        {
            // Same lazy index as the input lookup, but over commonAppOut, so initCommonAppOut must
            // come first.
            commonAppOutMap = new HashMap(commonAppOut.length);
            for (int i = 0; i < commonAppOut.length; i++)
            {
                commonAppOutMap.put(commonAppOut[i].getName(), commonAppOut[i]);
            }
        }
        if (commonAppOutMap.containsKey(name))
        {
            return (DynaBeanHandler) commonAppOutMap.get(name);
        }
        else
        {
            return null;
        }
    }

    /**
     * Builds the framework type from up to two sources: the common properties, and one entity
     * property named entityPropertyName that holds an array of beans typed by originality. When
     * common properties are present and originality is given, the entity property goes first; for
     * example, three common properties give an array of four with the entity at index 0. When
     * originality is null, the entity property is left out. With no common properties only the
     * entity property is used, and if originality is also null a ConfigException 10100056 is
     * thrown.
     */
    public final static FrameDynaClass createNewFrameDynaClass(NoBasicProperty[] common, String mappingname, String entityPropertyName,
            DynaClass originality) throws ConfigException
    {
        DynaBeanHandler PropertyIn = new DynaBeanHandler(entityPropertyName, DynaBean[].class, DynaBean.class);
        PropertyIn.setValueClass(originality);
        FrameDynaClass inclass = null;
        if (originality == null)
        {
            log.info("创建框架 FrameDynaClass 时:App属性均为空!");
        }

        if (common != null && common.length > 0)
        {

            // 公共输入属性+App属性
            if (originality == null)
            {
                AbstractDynaClassProperty[] ps = new AbstractDynaClassProperty[common.length];
                // Copies into a new array, so the FrameDynaClass gets its own array rather than
                // the static common one.
                System.arraycopy(common, 0, ps, 0, common.length);
                inclass = new FrameDynaClass(mappingname, BasicDynaBean.class, ps, entityPropertyName);
            }
            else
            {
                AbstractDynaClassProperty[] ps = new AbstractDynaClassProperty[common.length + 1];
                ps[0] = PropertyIn;
                System.arraycopy(common, 0, ps, 1, common.length);
                inclass = new FrameDynaClass(mappingname, BasicDynaBean.class, ps, entityPropertyName);
            }

        }
        else
        {

            // 公共输入属性为空
            if (originality == null)// 两个属性都为空
            {
                throw new ConfigException("10100056", "创建框架 FrameDynaClass 错误: 公共属性和App属性均为空!");
            }
            inclass = new FrameDynaClass(mappingname, BasicDynaBean.class, new AbstractDynaClassProperty[] { PropertyIn },
                    entityPropertyName);

        }
        return inclass;
    }

    /**
     * Names come from NameSpaceDefine keys, and the app input type combines commonAppIn with the
     * app's own type.
     */
    public static final FrameDynaClass createNewAppInClass(DynaClass originality) throws ConfigException
    {
        String mappingname = NameSpaceDefine.getNameDefine("AppRootName");
        String entityPropertyName = NameSpaceDefine.getNameDefine("AppInName");
        return createNewFrameDynaClass(commonAppIn, mappingname, entityPropertyName, originality);
    }

    public static final FrameDynaClass createNewAppOutClass(DynaClass originality) throws ConfigException
    {
        String mappingname = NameSpaceDefine.getNameDefine("AppRootName");
        String entityPropertyName = NameSpaceDefine.getNameDefine("AppOutName");
        return createNewFrameDynaClass(commonAppOut, mappingname, entityPropertyName, originality);
    }

    /**
     * Interface output reuses the common app output properties, only under the interface names.
     */
    public static final FrameDynaClass createNewItOutClass(DynaClass originality) throws ConfigException
    {
        String mappingname = NameSpaceDefine.getNameDefine("InterFaceRootName");
        String entityPropertyName = NameSpaceDefine.getNameDefine("InterFaceOutName");
        return createNewFrameDynaClass(commonAppOut, mappingname, entityPropertyName, originality);
    }

    /**
     * No common properties are passed, so originality must be non-null or creation fails with
     * ConfigException 10100056.
     */
    public static final FrameDynaClass createNewItInClass(DynaClass originality) throws ConfigException
    {
        String mappingname = NameSpaceDefine.getNameDefine("InterFaceRootName");
        String entityPropertyName = NameSpaceDefine.getNameDefine("InterFaceInName");
        return createNewFrameDynaClass(null, mappingname, entityPropertyName, originality);
    }

    public static DynaBeanPoson getAppMessageOk() throws PosonException
    {
        // Only the first call builds the bean; later calls return that same instance. A caller
        // that changes its fields therefore changes them for every caller.
        if (messageOk == null)
        {
            DynaBeanHandler dh = findCommonAppOutDynaProperty("message");
            if (dh == null)
            {
                throw new ConfigException("10100031", "输出message 配置未配置或者没有初始化");
            }
            messageOk = dh.getValueClass().newInstancePoson();
            messageOk.set("code", new String[] { "0" });
            messageOk.set("content", new String[] { "操作成功" });
        }
        return messageOk;
    }
    
    /**
     * Unlike getAppMessageOk, this builds a fresh bean on every call.
     */
    public static DynaBeanPoson getAppMessageBean(String code,String content) throws PosonException
    {
        DynaBeanHandler dh = findCommonAppOutDynaProperty("message");
        if (dh == null)
        {
            throw new ConfigException("10100031", "输出message 配置未配置或者没有初始化");
        }
        DynaBeanPoson  messageBean = dh.getValueClass().newInstancePoson();
        messageBean.set("code", new String[] { code });
        messageBean.set("content", new String[] { content });
        return messageBean;
    }
    

    
    /**
     * Returns a two-element array holding code, then content, read from the message bean of rs.
     * Both entries stay null when rs has no message bean, and an rs whose class is not a
     * FrameDynaClass raises FrameException 10400001.
     */
    public static String[] getAppMessageBean(DynaBean rs) throws PosonException
    {
        if (!(rs.getDynaClass() instanceof FrameDynaClass))
        {
            throw new FrameException("10400001", "系统框架错误.尝试从不合法得dynabean中获取公共提示信息",
                    null);
        }
        DynaBeanHandler dh = findCommonAppOutDynaProperty("message");
        if (dh == null)
        {
            throw new ConfigException("10100031", "输出message 配置未配置或者没有初始化");
        }
        DynaBeanPoson  rsm = (DynaBeanPoson) dh.getSingerDyanBean(rs);
        String[] re=new String[2];
        if (rsm != null){
        	re[0]=rsm.getSingerValueByName("code");
        	re[1]=rsm.getSingerValueByName("content");
        }
        return re;
    }

}
