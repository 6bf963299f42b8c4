/*
 * Runs the balance_query service with a fresh input bean and prints the reply. Before executing,
 * the bean goes through CommonDynaBeanHandler.setDefaultValueIfNotNull. main runs the same query
 * without a test runner.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;

import org.apache.log4j.Logger;

public class TestVc extends BaseTestCace {

    public static final Logger log = Logger.getLogger(TestVc.class);



    public TestVc()
    {
    }

    /**
     * Hands the test name on to BaseTestCace.
     */
    public TestVc(String name)
    {
        super(name);
    }

    public void testQuery()
    {
        String ASKEY = "balance_query";
        init(null, new String[]{ASKEY});
        AbstractService As;
        try
        {
            As = AsFactory.Instance().getService(ASKEY, "gddx");

            DynaClass in = As.getParaMeterBean().getIn();
            DynaBeanPoson paras = in.newInstancePoson();
            CommonDynaBeanHandler.setDefaultValueIfNotNull(paras);
            
            DynaBeanPoson out1 = As.execute(paras);
            System.out.println("返回信息" + out1);
        } catch (Exception e)
        {
            // Any failure, including one from getService, is printed, and testQuery returns
            // normally.
            e.printStackTrace();
        }
    }

	/**
	 * Built with the no-argument constructor, so no test name is passed on.
	 */
	public static void main(String[] args) {
		TestVc tc = new TestVc();
		tc.testQuery();
	}

}
