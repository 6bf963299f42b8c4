/*
 * Stands in for a real executor. exe builds an output bean from the delegate's output class and
 * fills each property's test value where it is null, without running any app. Class lookups and
 * the string-based calls go to another app server's executor, named by the targetExecutor
 * property. init resolves that executor eagerly, and getAppExcutor resolves it again from proxyApp
 * whenever the field is null. The exe overloads turn the caller's context into a ClientInfo and
 * end at the four-argument form, which ignores its input bean, client and page info.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.ValidException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.user1.User;
import com.telsanex.ecs.SessionHelper;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class TestExcutor extends AppExcutor {
    private AppExcutor appExcutor;
    /**
     * App server name saved by init so getAppExcutor can look the executor up again when
     * appExcutor is null.
     */
    private String proxyApp;

    /**
     * Lazy lookup: when appExcutor is null, it is fetched from the app server named by proxyApp
     * and cached, so a null set through setAppExcutor triggers a fresh lookup.
     */
    public AppExcutor getAppExcutor() {
        if (appExcutor == null) {
            appExcutor = AppServerHelper.getAppServer(proxyApp).getExecutor();
        }
        return appExcutor;
    }

    public void setAppExcutor(AppExcutor appExcutor) {
        this.appExcutor = appExcutor;
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson createInDynaBean(java.lang.String appKey, com.telsanex.common.frame.app.control.ClientInfo cinfo, com.telsanex.common.frame.app.control.PageInfo pinfo) throws PosonException {
        return getAppExcutor().createInDynaBean(appKey, cinfo, pinfo);
    }

    /**
     * equals, hashCode and toString all go to the delegate, so this executor compares and prints
     * as the one it stands in for.
     */
    public boolean equals(java.lang.Object obj) {

        return getAppExcutor().equals(obj);
    }

    /**
     * The result depends only on appKey. A new bean is made from the delegate's output class, and
     * each of its properties is asked to setTestValueIfNull. The cast requires getDynaProperties
     * to return AbstractDynaClassProperty instances.
     */
    public com.telsanex.common.frame.beans.DynaBeanPoson exe(com.telsanex.common.frame.beans.DynaBeanPoson in, com.telsanex.common.frame.app.control.ClientInfo cinfo, com.telsanex.common.frame.app.control.PageInfo pinfo, java.lang.String appKey) throws PosonException {
        DynaClass dynaClass = this.getOutDynaClass(appKey);
        DynaBeanPoson outEntity = dynaClass.newInstancePoson();
        AbstractDynaClassProperty[] aps = (AbstractDynaClassProperty[]) dynaClass.getDynaProperties();
        for (int i = 0; i < aps.length; i++) {
            aps[i].setTestValueIfNull(outEntity);
        }
        return outEntity;
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exe(com.telsanex.common.frame.beans.DynaBeanPoson in, java.lang.String appKey) throws PosonException {
        // Builds a fixed ClientInfo from a literal and three empty strings; the four-argument exe
        // does not read it.
        ClientInfo ci = new ClientInfo("gddx", "", "", "");
        return exe(in, ci, null, appKey);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exe(com.telsanex.common.frame.beans.DynaBeanPoson in, com.telsanex.common.frame.app.control.PageInfo pinfo, java.lang.String appKey) throws PosonException {
        ClientInfo ci = new ClientInfo("gddx", "", "", "");
        return exe(in, ci, pinfo, appKey);
    }

    /**
     * Needs a logged-in session user and throws ValidException 20800001 without one. Otherwise the
     * user's area code and getCurrentBusiNum value fill the ClientInfo.
     */
    public com.telsanex.common.frame.beans.DynaBeanPoson exe(com.telsanex.common.frame.beans.DynaBeanPoson in, javax.servlet.http.HttpServletRequest request, com.telsanex.common.frame.app.control.PageInfo pinfo, java.lang.String appKey) throws PosonException {
        //从session获取数据 再执行
        User user = SessionHelper.getUser(request);
        if (user == null) {
            throw new ValidException("20800001", "用户未登陆");
        }
        ClientInfo ci = new ClientInfo(user.getAreaCode(), user.getCurrentBusiNum(), "", "");
        return exe(in, ci, pinfo, appKey);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exe(java.lang.String comXml) throws PosonException {

        return getAppExcutor().exe(comXml);
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exeHttpReq(java.lang.String httpReq) throws com.telsanex.common.PosonException {

        return getAppExcutor().exeHttpReq(httpReq);
    }

    public com.telsanex.common.frame.beans.DynaClass getInDynaClass(java.lang.String appKey) throws PosonException {

        return getAppExcutor().getInDynaClass(appKey);
    }


    public com.telsanex.common.frame.beans.DynaClass getOutDynaClass(java.lang.String appKey) throws PosonException {

        return getAppExcutor().getOutDynaClass(appKey);
    }

    public int hashCode() {

        return getAppExcutor().hashCode();
    }

    /**
     * Here targetExecutor names an app server for AppServerHelper, not a class. Both proxyApp and
     * appExcutor are set from it.
     */
    public void init(java.util.Properties p) throws PosonException {
        String proxyExcutor = p.getProperty("targetExecutor");
        proxyApp = proxyExcutor;
        appExcutor = AppServerHelper.getAppServer(proxyExcutor).getExecutor();
    }


    public String toString() {

        return getAppExcutor().toString();
    }

    public com.telsanex.common.frame.beans.DynaBeanPoson exeOrigin(com.telsanex.common.frame.beans.DynaBeanPoson in, java.lang.String appKey) throws PosonException {
        return getAppExcutor().exeOrigin(in, appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginInDynaClass(java.lang.String appKey) throws PosonException {

        return getAppExcutor().getOriginInDynaClass(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOutDynaClass(java.lang.String appKey) throws PosonException {

        return getAppExcutor().getOriginOutDynaClass(appKey);
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginIn(java.lang.String appKey) throws PosonException {
        return null;
    }

    public com.telsanex.common.frame.beans.DynaClass getOriginOut(java.lang.String appKey) throws PosonException {
        return null;
    }

    public java.lang.String exe(java.lang.String appKey, java.lang.String comXml) throws PosonException {
        return null;
    }

    public DynaBeanPoson exeCommon(String appKey, String comXml)
            throws PosonException {

        return null;
    }

    @Override
    public Object doService(String appKey, Object xml, int callType) throws PosonException {
        return null;
    }
}
