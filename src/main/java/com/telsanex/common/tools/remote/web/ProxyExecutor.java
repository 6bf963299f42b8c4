/*
 * Forwards most executor calls to an inner AppExcutor, so this class carries no logic of its own.
 * The inner executor's class name comes from the targetExecutor property, and init instantiates
 * it. Until init runs, appExcutor stays null unless setAppExcutor is called, so delegated calls
 * need one of them first. equals and hashCode are delegated too, so a proxy compares and hashes as
 * its target.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.tools.remote.cfg.AppServer;

import java.util.Properties;

import org.dom4j.Document;

/**
 * 一个executor如果支持config.xml中配置 以下标识，则该executor就是代理(proxy)的执行器，他的本身就不含有实际的逻辑
 * 而逻辑刚刚交给别的  服务，而把这个作为spring中的一个 桥梁，不然很多逻辑 spring搞不定
 * <property name="targetExecutor">com.telsanex.ecs.remote.AppExcutorImpByRemote</property>
 * <p/>
 */
public abstract class ProxyExecutor extends AppExcutor {
    /**
     * Key looked up in the Properties given to init; its value is a fully qualified class name.
     */
    private static final String targetExecutor = "targetExecutor";
    /**
     * The target executor; set by init or setAppExcutor and used by every forwarding method.
     */
    protected AppExcutor appExcutor;

    public AppExcutor getAppExcutor() {
        return appExcutor;
    }

    public void setAppExcutor(AppExcutor appExcutor) {
        this.appExcutor = appExcutor;
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson createInDynaBean(java.lang.String appKey, com.telsanex.common.frame.app.control.ClientInfo cinfo, com.telsanex.common.frame.app.control.PageInfo pinfo) throws PosonException {
        return appExcutor.createInDynaBean(appKey, cinfo, pinfo);
    }

    /**
     * Compares the target with obj, so a proxy equals whatever its target equals, and hashCode
     * below stays consistent with that.
     */
    public boolean equals(java.lang.Object obj) {

        return appExcutor.equals(obj);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exe(java.lang.String comXml) throws PosonException {
        return appExcutor.exe(comXml);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exeHttpReq(java.lang.String httpReq) throws com.telsanex.common.PosonException {

        return appExcutor.exeHttpReq(httpReq);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exeOrigin(com.telsanex.common.frame.beans.DynaBeanPoson in, java.lang.String appKey) throws PosonException {
        return appExcutor.exeOrigin(in, appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getInDynaClass(java.lang.String appKey) throws PosonException {

        return appExcutor.getInDynaClass(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginIn(java.lang.String appKey) throws PosonException {

        return appExcutor.getOriginIn(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginInDynaClass(java.lang.String appKey) throws PosonException {

        return appExcutor.getOriginInDynaClass(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOut(java.lang.String appKey) throws PosonException {

        return appExcutor.getOriginOut(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOutDynaClass(java.lang.String appKey) throws PosonException {

        return appExcutor.getOriginOutDynaClass(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOutDynaClass(java.lang.String appKey) throws PosonException {

        return appExcutor.getOutDynaClass(appKey);
    }

    public int hashCode() {

        return appExcutor.hashCode();
    }

    /**
     * Order matters here. The target is created by reflection from the class name and given this
     * proxy's AppServer, and only then initialised with the same Properties. Its init therefore
     * runs with the server already set.
     */
    public void init(java.util.Properties p) throws PosonException {
        String target = p.getProperty(targetExecutor);
        appExcutor = (AppExcutor) ReflectUtilPoson.newInstance(target);
        appExcutor.setAppServer(getAppServer());
        appExcutor.init(p);
    }

    /**
     * Keeps the proxy and its target on the same AppServer. Before init the target is still null,
     * so only the proxy's own value is set, and init later copies it across.
     */
    public void setAppServer(AppServer appServer) {

        super.setAppServer(appServer);
        if (appExcutor != null) {
            appExcutor.setAppServer(appServer);
        }
    }


    public java.lang.String exe(java.lang.String appKey, java.lang.String comXml) throws PosonException {
        return appExcutor.exe(appKey, comXml);
    }

    public org.dom4j.Document getDynaClassDoc(java.lang.String appKey) throws PosonException {
        return appExcutor.getDynaClassDoc(appKey);
    }

}
