/*
 * JUnit tests that call two configured services end to end through AsFactory rather than calling
 * the executor directly. Each test builds the service's input bean from its declared in-class,
 * fills a request bean with one-element String arrays, and attaches it under the request name. It
 * then runs the service and prints the isopOk flag with the result. Exceptions are printed, not
 * rethrown, so a failed call does not fail the test.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;

import org.junit.Test;

public class VSOPWsExcuterTest  {

    @Test
    public void testExecuteMapDynaBean() {
        // The service key and the second argument together pick the configured service whose input
        // class shapes the beans built below.
        String asKey = "VSOPQry";
        try {
            AbstractService as = AsFactory.Instance().getService(asKey, "gddx");
            DynaClass in = as.getParaMeterBean().getIn();
            DynaBeanPoson paras = in.newInstancePoson();
            // The request bean is created from the in-class by property name, and each field value
            // set on it is wrapped in a one-element String array.
            DynaBeanPoson SubInstQryFromVSOPReq = in.newPropertyValueInstance("SubInstQryFromVSOPReq");
            SubInstQryFromVSOPReq.set("StreamingNo", new String[]{"47024"});
            SubInstQryFromVSOPReq.set("TimeStamp", new String[]{"20110210181936"});
            SubInstQryFromVSOPReq.set("SystemId", new String[]{"200"});
            SubInstQryFromVSOPReq.set("ReginID", new String[]{"020"});
            SubInstQryFromVSOPReq.set("ProdSpecCode", new String[]{"PSTN"});
            SubInstQryFromVSOPReq.set("UserIDType", new String[]{"0"});
            SubInstQryFromVSOPReq.set("ProductNo", new String[]{"02000000001"});
            SubInstQryFromVSOPReq.set("QryType", new String[]{"0"});
            SubInstQryFromVSOPReq.set("StartDate", new String[]{"000000"});
            SubInstQryFromVSOPReq.set("EndDate", new String[]{"000000"});
            // The request bean is attached to the top-level input as a one-element Object array
            // under the same property name.
            paras.setValueByName("SubInstQryFromVSOPReq", new Object[]{SubInstQryFromVSOPReq});
            DynaBeanPoson result = as.execute(paras);
            // isopOk reports the service's own outcome flag; it is only printed, never asserted.
            boolean b = result.isopOk();
            System.out.println("result is:" + b + "\n" + result);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    
    @Test
    public void testExecuteVSOPSubscribe() {
        String asKey = "VSOPSubscribe";
        try {
            AbstractService as = AsFactory.Instance().getService(asKey, "gddx");
            DynaClass in = as.getParaMeterBean().getIn();
            DynaBeanPoson paras = in.newInstancePoson();
            DynaBeanPoson SubscribeToVSOPReq = in.newPropertyValueInstance("SubscribeToVSOPReq");
            
            // This request adds OrderId, ActionType and AreaCode and a nested product-offer
            // structure on top of the fields the query test sets.
            SubscribeToVSOPReq.set("StreamingNo", new String[]{"20110222395143"});
            SubscribeToVSOPReq.set("TimeStamp", new String[]{"20110314115113"});
            SubscribeToVSOPReq.set("SystemId", new String[]{"221"});
            SubscribeToVSOPReq.set("OrderId", new String[]{"0200000000211230120110314121212"});
            SubscribeToVSOPReq.set("ActionType", new String[]{"0"});
            SubscribeToVSOPReq.set("ReginID", new String[]{"020"});
            SubscribeToVSOPReq.set("AreaCode", new String[]{"020"});
            SubscribeToVSOPReq.set("ProdSpecCode",new String[]{"IPTV"});
            SubscribeToVSOPReq.set("UserIDType",  new String[]{"3"});
            SubscribeToVSOPReq.set("ProductNo", new String[]{"02000000002"});
            
            
            paras.setValueByName("SubscribeToVSOPReq", new Object[]{SubscribeToVSOPReq});
            
            // ProductOfferInfo is created from the request bean's own class and attached by alias
            // name before its fields are filled.
            DynaBeanPoson productOfferInfo =  SubscribeToVSOPReq.getDynaClassPoson()
            .newPropertyValueInstance("ProductOfferInfo");
            SubscribeToVSOPReq.setValueByAliasName("ProductOfferInfo", new Object[]{productOfferInfo});
            productOfferInfo.set("ProductOfferType", new String[]{"0"});
            productOfferInfo.set("ProductOfferID", new String[]{"493601"});
            productOfferInfo.set("EffDate", new String[]{"20110314121212"});
            productOfferInfo.set("ExpDate", new String[]{"20991231235959"});
            
            // VSubProdInfo is nested the same way one level deeper, created from the product-offer
            // bean's class.
            DynaBeanPoson VSubProdInfo =  productOfferInfo.getDynaClassPoson()
            .newPropertyValueInstance("VSubProdInfo");
            productOfferInfo.setValueByAliasName("VSubProdInfo", new Object[]{VSubProdInfo});
            VSubProdInfo.set("VProductID", new String[]{"493601"});
            VSubProdInfo.set("EffDate", new String[]{"20110314121212"});
            VSubProdInfo.set("ExpDate", new String[]{"20991231235959"});
            VSubProdInfo.set("OwnSystemId", new String[]{"221"});
            
            
            // The whole three-level tree is passed through the top-level paras bean.
            DynaBeanPoson result = as.execute(paras);
            boolean b = result.isopOk();
            System.out.println("result is:" + b + "\n" + result);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }    
}
