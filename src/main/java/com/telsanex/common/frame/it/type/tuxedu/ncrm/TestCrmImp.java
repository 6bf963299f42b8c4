/*
 * Builds a nested input bean for the configured service "test_new_crm_parser" and sends it through
 * that service's interface type. testParser prints the TypedString that parseParas produces.
 * testResult also feeds that string back to parseResult and prints the bean it returns. Both tests
 * build the same tree: request holds objGrpInfos, which holds objGrpInfo twice. Each objGrpInfo
 * holds objInfo three times and objGrpParam three times. Exceptions are caught and printed rather
 * than passed on.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;

import weblogic.wtc.jatmi.TypedString;

public class TestCrmImp  extends BaseTestCace {
    public void testParser()
    {
        try {
    		// The service's parameter bean supplies the DynaClass that defines the structure of
    		// the input.
    		AbstractService as = ConfigCache.getServices("test_new_crm_parser");
    		
    		
    		DynaClass dc = as.getParaMeterBean().getIn();
    		DynaBeanPoson in = dc.newInstancePoson();
    		
    		String name1_0 = "request";
			// Each nested bean is created from its parent's class by property name, so it has that
			// property's value class. It is stored wrapped in an array.
			DynaBeanPoson in1_0 = in.getDynaClassPoson().newPropertyValueInstance(name1_0);
    		in.setValueByName(name1_0, new DynaBeanPoson[]{in1_0});
    		// Leaf values are set as one-element String arrays.
    		in1_0.setValueByName("discCode", new String[]{"f1111"});
    		in1_0.setValueByName("offerCode", new String[]{"f2222"});
    		in1_0.setValueByName("custNbr", new String[]{"f3333"});
    		in1_0.setValueByName("msinfoId", new String[]{"f4444"});
    		
    		String name2_0 = "objGrpInfos";
			DynaBeanPoson in2_0 = in1_0.getDynaClassPoson().newPropertyValueInstance(name2_0);
    		in1_0.setValueByName(name2_0, new DynaBeanPoson[]{in2_0});
    		
    		String name3_0 = "objGrpInfo";
    		DynaBeanPoson in3_0 = in2_0.getDynaClassPoson().newPropertyValueInstance(name3_0);
    		// The same instance appears twice, so both objGrpInfo entries share one bean. Fields
    		// set on it afterwards show in both entries.
    		in2_0.setValueByName(name3_0, new DynaBeanPoson[]{in3_0,in3_0});
    		
    		in3_0.setValueByName("pType", new String[]{"k4444"});
    		in3_0.setValueByName("pvalue", new String[]{"k5555"});
    		String name4_0 = "objInfo";
    		DynaBeanPoson in4_0 = in3_0.getDynaClassPoson().newPropertyValueInstance(name4_0);
    		// Three references to one objInfo bean, so all three entries carry the same four
    		// values.
    		in3_0.setValueByName(name4_0, new DynaBeanPoson[]{in4_0,in4_0,in4_0});
    		
    		in4_0.setValueByName("objType", new String[]{"11111"});
    		in4_0.setValueByName("objValue", new String[]{"2222"});
    		in4_0.setValueByName("objGrpId", new String[]{"3333"});
    		in4_0.setValueByName("operType", new String[]{"4444"});
    		
    		String name4_1 = "objGrpParam";
    		DynaBeanPoson in4_1 = in3_0.getDynaClassPoson().newPropertyValueInstance(name4_1);
    		in3_0.setValueByName(name4_1, new DynaBeanPoson[]{in4_1,in4_1,in4_1});
    		
    		in4_1.setValueByName("paramCode", new String[]{"a11111"});
    		in4_1.setValueByName("paramValue", new String[]{"a2222"});
    		in4_1.setValueByName("objGrpId", new String[]{"a3333"});
    		
    		CommonDynaBeanHandler.setDefaultValueIfNotNull(in);
    		System.out.println(in);
    		// The cast assumes this interface type returns a TypedString. Any other result throws
    		// ClassCastException, which the catch below prints.
    		TypedString ts = (TypedString)as.getExcuter().getInterfaceType().parseParas(in);
    		System.out.println(ts);
    		
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void testResult()
    {
        try {
    		AbstractService as = ConfigCache.getServices("test_new_crm_parser");
    		
    		
    		DynaClass dc = as.getParaMeterBean().getIn();
    		DynaBeanPoson in = dc.newInstancePoson();
    		
    		String name1_0 = "request";
			DynaBeanPoson in1_0 = in.getDynaClassPoson().newPropertyValueInstance(name1_0);
    		in.setValueByName(name1_0, new DynaBeanPoson[]{in1_0});
    		in1_0.setValueByName("discCode", new String[]{"f1111"});
    		in1_0.setValueByName("offerCode", new String[]{"f2222"});
    		in1_0.setValueByName("custNbr", new String[]{"f3333"});
    		in1_0.setValueByName("msinfoId", new String[]{"f4444"});
    		
    		String name2_0 = "objGrpInfos";
			DynaBeanPoson in2_0 = in1_0.getDynaClassPoson().newPropertyValueInstance(name2_0);
    		in1_0.setValueByName(name2_0, new DynaBeanPoson[]{in2_0});
    		
    		String name3_0 = "objGrpInfo";
    		DynaBeanPoson in3_0 = in2_0.getDynaClassPoson().newPropertyValueInstance(name3_0);
    		in2_0.setValueByName(name3_0, new DynaBeanPoson[]{in3_0,in3_0});
    		
    		in3_0.setValueByName("pType", new String[]{"k4444"});
    		in3_0.setValueByName("pvalue", new String[]{"k5555"});
    		String name4_0 = "objInfo";
    		DynaBeanPoson in4_0 = in3_0.getDynaClassPoson().newPropertyValueInstance(name4_0);
    		in3_0.setValueByName(name4_0, new DynaBeanPoson[]{in4_0,in4_0,in4_0});
    		
    		in4_0.setValueByName("objType", new String[]{"11111"});
    		in4_0.setValueByName("objValue", new String[]{"2222"});
    		in4_0.setValueByName("objGrpId", new String[]{"3333"});
    		in4_0.setValueByName("operType", new String[]{"4444"});
    		
    		String name4_1 = "objGrpParam";
    		DynaBeanPoson in4_1 = in3_0.getDynaClassPoson().newPropertyValueInstance(name4_1);
    		in3_0.setValueByName(name4_1, new DynaBeanPoson[]{in4_1,in4_1,in4_1});
    		
    		in4_1.setValueByName("paramCode", new String[]{"a11111"});
    		in4_1.setValueByName("paramValue", new String[]{"a2222"});
    		in4_1.setValueByName("objGrpId", new String[]{"a3333"});
    		
    		CommonDynaBeanHandler.setDefaultValueIfNotNull(in);
    		System.out.println(in);
    		TypedString ts = (TypedString)as.getExcuter().getInterfaceType().parseParas(in);
    		System.out.println(ts);
    		// The string is parsed back with the input class dc, so the printed bean should have
    		// the same shape as the one sent.
    		DynaBeanPoson out = as.getExcuter().getInterfaceType().parseResult(dc, ts);
    		System.out.println(out);
    		
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
