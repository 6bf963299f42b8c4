/*
 * Acts as an executor that sends nothing anywhere: both execute overloads return null, destroy
 * does nothing, and checkInitPara reports false for any parameters. The main method drives one
 * service from the command line. It sets the POSON_CLASS_PATH property, looks up a service by name
 * and code through AsFactory, and fills three aliased fields of a nested input bean. It then runs
 * the service and prints the output bean.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

/**
 * 测试用接口类型，不向其它服务器发送请求
 */
public class TestExcuter extends AbstractExcuter {

    public boolean checkInitPara(Map para) throws PosonException {
        return false;
    }

    public void destroy() {

    }

    public Object execute(Map inits, DynaBean dynaBean)
            throws PosonException {

        return null;
    }

    public Object execute(Map inits, Object obj) throws PosonException {
        return null;
    }

    public static void main(String[] args){
        try {
            System
            .setProperty("POSON_CLASS_PATH",
                    "E:/Project/ecssAdmin/WebRoot/WEB-INF/classes/");
            AbstractService as = AsFactory.Instance().getService("dovalid", "020");
            DynaBeanPoson inBean = as.getParaMeterBean().getIn().newInstancePoson();
            String name1 = "dovalidInfo";
            // Creates the nested property bean named dovalidInfo inside the input bean.
            DynaBeanPoson in_1 = inBean.getDynaClassPoson()
            .newPropertyValueInstancebyAliasName(name1);
    		// Each value is passed as a one-element String array, keyed by alias name.
    		in_1.setValueByAliasName("1004001", new String[] {"1234567"});
    		in_1.setValueByAliasName("1004002", new String[] {"123456"});
    		in_1.setValueByAliasName("1004003", new String[] {"1"});
    		DynaBeanPoson out = as.execute(inBean);
    		System.out.println(out);
    		// Reached only on success; a PosonException skips it and is just printed.
    		SessionFactory.closeSession();
        } catch (PosonException e) {
            e.printStackTrace();
        }

    }
}
