/*
 * Exercises the interface createLogdetail by building a service from AsFactory, walking an event
 * through every step up to 60 and printing the resulting text.
 */
package com.telsanex.common.frame.plugins;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.plugins.event.it.EventEntity;

import java.util.Date;

import org.junit.Test;

public class ErrorUtilTest {
    @Test
    public void testCreateLogdetailEventEntity() throws Exception {
        String asKey = "SZgonghua1000";
        // Needs AsFactory to know the service with this key and area; its input definition
        // supplies the bean used at every stage.
        AbstractService as = AsFactory.Instance().getService(asKey,"gddx");
        DynaClass in = as.getParaMeterBean().getIn();
        DynaBeanPoson paras = in.newInstancePoson();
        EventEntity e = new EventEntity();
        e.setAs(as);
        // 设置输入参数类型
        e.setAsInBean(paras);
        e.setAsInBeanStartTime(new Date());
        e.setAsInBeanEndTime(new Date());
        e.setStep(20);
        
        
        // 开始解析参数（DynaBean to 接口参数，多是InputStream）
        
        e.setStep(30);
        // One bean is set as the input, the parameters, the raw return and the output, so each
        // section prints the same content.
        e.setOriginParas(paras);
        e.setOriginParasStartTime(new Date());
        e.setOriginParasEndTime(new Date());
        
        //设置回掉时间和返回接口参数
        e.setStep(40);
        e.setOriginOutReturn(paras);
        e.setOriginOutReturnStartTime(new Date());
        e.setOriginOutReturnEndTime(new Date());
        e.setStep(50);
        e.setStep(60);
        e.setAsOutBean(paras);
        e.setAsOutBeanStartTime(new Date());
        e.setAsOutBeanEndTime(new Date());
        
		// 接口执行结束
		e.setEndTime(System.currentTimeMillis());
		
		// Step 60 makes all five sections appear; the text is only printed, and nothing is
		// asserted.
		String str=ErrorUtil.createLogdetail(e).toString();
		System.out.println("str is:"+str);
    }
}
