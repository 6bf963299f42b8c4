/*
 * Calls a remote web service through a stub. The two-argument execute builds the stub from a
 * configured URL, passes getAs() and the parameters, and returns the remote result. Stub, call and
 * URL errors are each printed and rethrown as PosonException with their own message.
 */
package com.telsanex.common.frame.it.exe.wsAxis;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.commons.beanutils.DynaBean;

public class JaxrpcExcuter extends AbstractExcuter {

    /**
     * Returns false for any input map.
     */
    public boolean checkInitPara(Map inits) throws PosonException {

        return false;
    }

    public void destroy() {

    }

    public Object execute(Map inits, DynaBean paras) throws PosonException {

        try {
            // The endpoint comes from area setting web.service.url, falling back to the localhost
            // default, and a new stub is built on each call.
            RemoteStup ss = new RemoteStup(new URL(getAreaCfg("web.service.url", "http://localhost:8088/services/operAct")));
            // paras must be a DynaBeanPoson; otherwise the cast throws ClassCastException, which
            // none of these catch blocks handle.
            return ss.operation(
            		this.getAs(),(DynaBeanPoson)paras);
        } catch (ServiceException e) {

            e.printStackTrace();
            throw new PosonException("", "创建远程服务出错", e);
        } catch (RemoteException e) {

            e.printStackTrace();
            throw new PosonException("", "调用远程服务出错", e);
        } catch (MalformedURLException e) {

            e.printStackTrace();
            throw new PosonException("", "远程服务地址错误", e);
        }
    }
    public static void main(){

    }
    /**
     * This overload ignores its arguments and returns null.
     */
    public Object execute(Map inits, Object oriParas) throws PosonException {

        return null;
    }
}
