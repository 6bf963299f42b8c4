/*
 * Stubs every executor operation: both execute overloads return null, checkInitPara returns false
 * and destroy does nothing.
 */
package com.telsanex.common.frame.it.exe.wsSoap;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class HttpClient extends AbstractExcuter {
    public HttpClient() {

    }

    @Override
    public Object execute(Map inits, DynaBean paras) throws PosonException {
        return null;
    }

    @Override
    public Object execute(Map inits, Object oriParas) throws PosonException {
        return null;
    }

    /**
     * Returns false regardless of inits.
     */
    @Override
    public boolean checkInitPara(Map inits) throws PosonException {
        return false;
    }

    @Override
    public void destroy() {
    }

}
