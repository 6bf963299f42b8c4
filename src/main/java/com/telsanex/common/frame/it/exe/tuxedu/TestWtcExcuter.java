/*
 * Answers interface calls from test data instead of a remote server. The DynaBean overload
 * converts the bean to a TypedString through the configured interface type and hands it to the
 * Object overload. That overload first sleeps, then looks up a canned reply in TestDataCache,
 * either by request text or by service name.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

import weblogic.wtc.jatmi.TypedString;

/**
 * 测试用WTC接口类型，不向其它服务器发送请求，返回报文从测试数据表中取得
 */
public class TestWtcExcuter extends AbstractExcuter {

    public boolean checkInitPara(Map para) throws PosonException {
        return true;
    }

    public void destroy() {

    }

    public Object execute(Map inits, DynaBean dynaBean)
            throws PosonException {
        TypedString in = (TypedString) getInterfaceType().parseParas(dynaBean);
        return execute(inits, (Object) in);
    }

    //在此处返回值
    public Object execute(Map inits, Object obj) throws PosonException {
        //读取配置的sleep时间，解析失败时取1000
        String sleeping = (String) inits.get("sleepingtime");
        // Delay in milliseconds; a missing or non-numeric sleepingtime makes parseInt throw and
        // keeps 1000, while "250" sleeps 250 ms.
        int sp = 1000;
        try {
            sp = Integer.parseInt(sleeping);
        } catch (Throwable e) {
            sp = 1000;
        }
        try {
            Thread.sleep(sp);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and carries on to the lookup instead of aborting.
            Thread.currentThread().interrupt();
        }

        String column = (String) inits.get("column");
        // Only the exact value input_data selects matching by request body; any other or missing
        // value falls through to the service-name lookup.
        if ("input_data".equals(column)) {
            if (obj == null) {
                throw new ASException("1111111", "接口调用参数为空!");
            }

            if (obj instanceof TypedString) {
                String result = TestDataCache.getRSbyInputData(((TypedString) obj).toString());
                return result;
            } else {
                String result = TestDataCache.getRSbyInputData(obj.toString());
                return result;
            }

        }

        //使用as的key做为数据表的itKey，查出相应的信息即可
        String asKey = getAs().getServiceName();
        //此处使用了服务名称
        if (asKey == null) {
            throw new ASException("1111111", "没有指定接口 Key!");
        }

        String result = TestDataCache.getRSbyItkey(asKey);
        return result;
    }
}
