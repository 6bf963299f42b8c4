/*
 * Runs a single remote operation over Axis. execute builds a RemoteStup on a fixed endpoint URL
 * and hands it the service from getAs() together with paras. paras must be a DynaBeanPoson, or the
 * cast throws ClassCastException. The other methods return false or null, or do nothing.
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

    public boolean checkInitPara(Map inits) throws PosonException {

        return false;
    }

    public void destroy() {

    }

    public Object execute(Map inits, DynaBean paras) throws PosonException {

        try {
            // Builds a new stub, and with it a new Axis Service, on every call; inits is never
            // read.
            RemoteStup ss = new RemoteStup(new URL("http://localhost:8088/services/operAct"));
            return ss.operation(
            		this.getAs(),(DynaBeanPoson)paras);
        } catch (ServiceException e) {

            e.printStackTrace();
        } catch (RemoteException e) {

            e.printStackTrace();
        } catch (MalformedURLException e) {

            e.printStackTrace();
        }
        // Reached only after one of the three caught exceptions has been printed. A remote
        // operation that returns null gives the same result, so the two cases can't be told apart.
        return null;
    }
    public static void main(){

    }
    public Object execute(Map inits, Object oriParas) throws PosonException {

        return null;
    }
}
