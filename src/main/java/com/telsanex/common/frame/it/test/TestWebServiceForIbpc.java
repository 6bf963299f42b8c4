/*
 * Checks the MoonTestWebservice service in two directions without executing it. testParserparas
 * builds a nested input tree and prints what the executor's interface type makes of it with
 * parseParas. testparserResult parses a literal reply into an output bean and prints it. Both
 * fetch the service with the same one-entry map and print exceptions instead of failing.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.test.BaseTestCace;

import java.util.HashMap;
import java.util.Map;

/**
 * 单元测试类
 */
public class TestWebServiceForIbpc  extends BaseTestCace{
	
	/**
	 * Unchecked warnings come from the raw Map given to getService.
	 */
	@SuppressWarnings({ "unchecked", "unchecked" })
	public void testParserparas(){
		//初始化接口环境,或调用 super.init()
		String asKey = "MoonTestWebservice";
		init(null,new String[]{asKey});
		Map initParas = new HashMap();
		initParas.put("ibsPro.TargetCode","gddx");
		try{	
			//初始化服务。
			AbstractService as = AsFactory.Instance().getService(asKey,initParas,true);
			//构造入参
			DynaClass in = as.getParaMeterBean().getIn();
			// Each level is made by its parent's DynaClassPoson for that property name: inputmsg,
			// then mulparas, then mulparas1, then mulparas2. Leaf values are one-element String
			// arrays whose leading number marks depth, from 1 up to 4.
			DynaBeanPoson paras=in.newInstancePoson();
			String dynaname=null;
			DynaBeanPoson ds1=null;
			dynaname="inputmsg";
			ds1=paras.getDynaClassPoson().newPropertyValueInstance(dynaname);
			paras.setValueByName(dynaname, new DynaBeanPoson[]{ds1});
			ds1.setValueByName("strpars1",new String[]{"1_strpars1"});
			ds1.setValueByName("intpars1",new String[]{"1"});
			
			DynaBeanPoson ds2=null;
			dynaname="mulparas";
			ds2=ds1.getDynaClassPoson().newPropertyValueInstance(dynaname);
			ds1.setValueByName(dynaname, new DynaBeanPoson[]{ds2});
			ds2.setValueByName("strpara11",new String[]{"2_strpara11"});
			ds2.setValueByName("intpara11", new String[]{"2"});
			
			DynaBeanPoson ds3=null;
			dynaname="mulparas1";
			ds3=ds2.getDynaClassPoson().newPropertyValueInstance(dynaname);
			ds2.setValueByName(dynaname, new DynaBeanPoson[]{ds3});
			ds3.setValueByName("strpara111",new String[]{"3_strpara111"});
			ds3.setValueByName("intpara111",new String[]{"3"});
			
			DynaBeanPoson ds4=null;
			DynaBeanPoson ds41=null;
			DynaBeanPoson ds42=null;
			
			dynaname="mulparas2";
			ds4=ds3.getDynaClassPoson().newPropertyValueInstance(dynaname);
			ds41=ds3.getDynaClassPoson().newPropertyValueInstance(dynaname);
			ds42=ds3.getDynaClassPoson().newPropertyValueInstance(dynaname);
			// mulparas2 holds three beans in one array, in the order ds4, ds41, ds42, with values
			// 4, 41 and 42.
			ds3.setValueByName(dynaname, new DynaBeanPoson[]{ds4,ds41,ds42});
			
			ds4.setValueByName("strpara1111",new String[]{"4_strpara1111"});
			ds4.setValueByName("intpara1111",new String[]{"4"});
			
			ds41.setValueByName("strpara1111",new String[]{"41_strpara1111"});
			ds41.setValueByName("intpara1111",new String[]{"41"});
			
			ds42.setValueByName("strpara1111",new String[]{"42_strpara1111"});
			ds42.setValueByName("intpara1111",new String[]{"42"});
			//解析入参
			System.out.println(as.getExcuter().getInterfaceType().parseParas(paras));;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void testparserResult(){
		// The payload element here is outputmsg. Three mulparas2 elements mirror the request
		// array. Only mulparas, strpara11, intpara11 and mulparas1 carry the m0 prefix.
		String rs="<?xml version=\"1.0\" encoding=\"GBK\"?><return>	<result>0</result>	<reason>OK!</reason>	<response>		<m:outputmsg xmlns:m=\"http://moon.webservice.namespace\">			<strpars1>1_strpars1</strpars1>			<intpars1>1</intpars1>			<m0:mulparas xmlns:m0=\"http://paras.webservice.namespace\">				<m0:strpara11>2_strpara11</m0:strpara11>				<m0:intpara11>2</m0:intpara11>				<m0:mulparas1>					<strpara111>3_strpara111</strpara111>					<intpara111>3</intpara111>					<mulparas2>						<strpara1111>4_strpara1111</strpara1111>						<intpara1111>4</intpara1111>					</mulparas2>					<mulparas2>						<strpara1111>41_strpara1111</strpara1111>						<intpara1111>41</intpara1111>					</mulparas2>					<mulparas2>						<strpara1111>42_strpara1111</strpara1111>						<intpara1111>42</intpara1111>					</mulparas2>				</m0:mulparas1>			</m0:mulparas>		</m:outputmsg>	</response></return>";
		//初始化接口环境,或调用 super.init()
		String asKey = "MoonTestWebservice";
		init(null,new String[]{asKey});
		Map initParas = new HashMap();
		initParas.put("ibsPro.TargetCode","gddx");
		try {
			//初始化服务。
			AbstractService as = AsFactory.Instance().getService(asKey,initParas,true);
			// The entity class found in Out is passed to parseResult, rather than Out itself. A
			// result that is not a DynaBeanPoson throws ClassCastException, which the
			// PosonException catch does not take.
			DynaBeanPoson out = (DynaBeanPoson)as.getExcuter().getInterfaceType().parseResult(as.getParaMeterBean().getOut().findEntityDynaClass(), rs);
			System.out.println(out.toString());
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}

}
