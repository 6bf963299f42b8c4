/*
 * Builds a DynaClass tree four levels deep. test holds mulparas and two string properties;
 * mulparas holds mulparas1, which holds mulparas2, and each of these also carries two string
 * properties. The method fills a matching bean tree and sends it through the wsAxis JaxrpcExcuter.
 * Inner classes are created before outer ones, because each outer DynaClass.newInstance lists the
 * handler of the class nested in it. main runs the test directly, outside a test runner.
 */
package com.telsanex.common.frame.it.exe.wsAxis;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.it.control.util.DefaultService;
import com.telsanex.common.frame.test.BaseTestCace;

import org.apache.commons.beanutils.DynaBean;

/**
 * 用于本地调用客户端测试的类
 *
 *
 */
public class Test extends BaseTestCace
{

    public void testLocalService()
    {

    	//组装输入参数
        StringHandler strPara1111 = new StringHandler("strpara1111", Object[].class, String.class);
        StringHandler intPara1111 = new StringHandler("intpara1111", Object[].class, String.class);
        DynaBeanHandler mulParas2 = new DynaBeanHandler("mulparas2", DynaBean[].class, DynaBean.class);
        // The value class must be set before getValueClass() is used below to make a mulparas2
        // bean.
        mulParas2.setValueClass(DynaClass.newInstance("mulparas2", new AbstractDynaClassProperty[]{strPara1111,
        		intPara1111}));
        StringHandler intPara111 = new StringHandler("intpara111", Object[].class, String.class);
        StringHandler strPara111 = new StringHandler("strpara111", Object[].class, String.class);
        DynaBeanHandler mulParas1 = new DynaBeanHandler("mulparas1", DynaBean[].class, DynaBean.class);
        mulParas1.setValueClass(DynaClass.newInstance("mulparas1", new AbstractDynaClassProperty[]{intPara111,
        		strPara111,mulParas2}));
        StringHandler strPara11 = new StringHandler("strpara11", Object[].class, String.class);
        StringHandler intPara11 = new StringHandler("intpara11", Object[].class, String.class);
        DynaBeanHandler mulParas = new DynaBeanHandler("mulparas", DynaBean[].class, DynaBean.class);
        mulParas.setValueClass(DynaClass.newInstance("mulparas", new AbstractDynaClassProperty[]{strPara11,
        		intPara11,mulParas1}));
        StringHandler strPars1 = new StringHandler("strpars1", Object[].class, String.class);
        StringHandler intPars1 = new StringHandler("intpars1", Object[].class, String.class);

        // Root class; the same instance later serves as both the input and the output definition.
        DynaClass dc = DynaClass.newInstance("test", new AbstractDynaClassProperty[]{mulParas,
        		intPars1,strPars1});

        try
        {
            DynaBeanPoson in = dc.newInstancePoson();


            DynaBeanPoson mulParasBean = mulParas.getValueClass().newInstancePoson();

            // Every property value is passed as an array; here each array holds one element.
            strPara11.setValue(mulParasBean, new Object[]{"test"});
            intPara11.setValue(mulParasBean, new Object[]{"test"});

            DynaBeanPoson mulParas1Bean = mulParas1.getValueClass().newInstancePoson();

            // Links the level-two bean under the level-one bean before that level-two bean is
            // filled; it holds the same reference, so the later sets still show up.
            mulParas1.setValue(mulParasBean, new DynaBeanPoson[]{mulParas1Bean});

            intPara111.setValue(mulParas1Bean, new Object[]{"test1"});
            strPara111.setValue(mulParas1Bean, new Object[]{"test2"});


            DynaBeanPoson mulParas2Bean = mulParas2.getValueClass().newInstancePoson();

            intPara1111.setValue(mulParas2Bean, new Object[]{"test21"});
            strPara1111.setValue(mulParas2Bean, new Object[]{"test22"});

            // Attaches the innermost bean, which completes the path in → mulParasBean →
            // mulParas1Bean → mulParas2Bean.
            mulParas2.setValue(mulParas1Bean, new Object []{mulParas2Bean});

            mulParas.setValue(in, new Object[]{mulParasBean});

            strPars1.setValue(in, new Object[]{"test00"});
            intPars1.setValue(in, new Object[]{"22test00"});

            JaxrpcExcuter exe = new JaxrpcExcuter();
            DefaultService as  = new DefaultService();
            ParaMeterBean pb = new ParaMeterBean();
            // Setting out to dc as well means the response is deserialized with the same class as
            // the request.
            pb.setIn(dc);
            pb.setOut(dc);

            as.setParaMeterBean(pb);

            exe.setAs(as);
            // inits may be null because execute never reads it. Remote and URL errors are caught
            // inside execute, so here they come back as a null result rather than as an exception.
            Object out = exe.execute(null, in);
            System.out.println(out);

        }
        catch (PosonException e)
        {

            e.printStackTrace();
        }
        return;
    }



    /**
     * 用于单元测试的入口
     * @param args 参数
     */
    public static void main(String[] args)
    {
        // Creates the test case directly and runs the one test method.
        Test ss = new Test();
        ss.testLocalService();
    }


}
