/*
 * Interface type that builds no request (parseParas returns null). It ignores the reply object and
 * answers with a new bean of the return definition, filled by TestTool.initIn.
 */
package com.telsanex.common.frame.it.type;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.test.TestTool;

import org.apache.commons.beanutils.DynaBean;

public class TestType extends  AbstractInterFaceType{
    public TestType() {
        super();
      
    }
    public Object parseParas(DynaBean paras) throws PosonException {
        return null;
    }

    public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
       DynaBeanPoson dynabean = returnDefine.newInstancePoson();

        try {
            // Reflection errors raised while filling are printed, and the bean is still returned
            // to the caller.
            TestTool.initIn(dynabean);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch(InstantiationException e2){
            e2.printStackTrace();
        }
        return dynabean;
    }
    public static void main(String[] args) {
    }
}
