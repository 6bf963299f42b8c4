/*
 * Runs the menuInfo application through the bean/XML layer in three ways. The first executes an
 * input bean and prints the output as XML. The second sends a hand-written request XML string. The
 * third builds the full request envelope as beans, serialises it with BXMLHelper and executes the
 * string. Checked exceptions are printed, not rethrown, so these methods return normally on
 * configuration or execution errors.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;
import com.telsanex.common.util2.StringUtil;

import java.util.Iterator;
import java.util.Map;

public class TestBXML extends BaseTestCace{

	public void testToOutXML() {
		try {
			String appKey = "menuInfo";
			AppExcutor ae = AppExecutorHelper.getAppExcutor(appKey);
			DynaClass inClass = ae.getInDynaClass(appKey);
			DynaBeanPoson in = (DynaBeanPoson)inClass.newInstancePoson();
			String name1 = "menuId";
			// Values are set by alias and always as arrays, here the single value "2" for menuId.
			in.setValueByAliasName(name1,new String[]{"2"});
			DynaBeanPoson out = ae.exe(in, appKey);
			// The output XML is printed only when the executor reports success.
			if (out.isopOk() ) {
				System.err.println(BXMLHelper.toAppOutString(out));
			}
		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
	
	
	public void testApp() {
		String appKey = "menuInfo";
		// The request has three sections under appRoot: AppInSet with the input, ControlInfo with
		// credentials and the app key, and ClientInfo with client fields. Each tag repeats its own
		// name as its alias.
		String xmlStr = "<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?><appRoot><AppInSet alias=\"AppInSet\"><menuId alias=\"menuId\">2</menuId></AppInSet><ControlInfo alias=\"ControlInfo\"><userName alias=\"userName\">DefaultEjb</userName><password alias=\"password\">password</password><appKey alias=\"appKey\">menuInfo</appKey></ControlInfo><ClientInfo alias=\"ClientInfo\"><areaCode alias=\"areaCode\">gddx</areaCode><clientId alias=\"clientId\"></clientId><clientType alias=\"clientType\"></clientType><clientPassWordType alias=\"clientPassWordType\"></clientPassWordType></ClientInfo></appRoot>";
		String rs = com.telsanex.common.frame.app.control.excutor.AppExcutor.excuteCommonXML(appKey,xmlStr);
		System.out.println(rs);
	}
	
	public void testClient() {
		try {
			String appKey = "menuInfo";
			AppExcutor ae = AppExecutorHelper.getAppExcutor(appKey);
			DynaClass inClass = ae.getInDynaClass(appKey);
			DynaBeanPoson in = (DynaBeanPoson)inClass.newInstancePoson();
			String name1 = "menuId";
			in.setValueByAliasName(name1,new String[]{"2"});
			FrameDynaClass inclass = (FrameDynaClass)ae.getOriginInDynaClass(appKey);
			DynaBeanPoson dbp = (DynaBeanPoson)inclass.newInstancePoson();
			// The input bean becomes the entity property of a bean of the original input class,
			// which also holds the ClientInfo and ControlInfo beans built below.
			inclass.findEntityProperty().setDynaBeanValues(dbp, new DynaBeanPoson[] {in});

			ClientInfo cinfo = new ClientInfo("gddx","","","",null);	
			DynaBeanPoson cin = (DynaBeanPoson)inclass.newPropertyValueInstance("ClientInfo");
			cin.setValueByAliasName("areaCode", new String[] {cinfo.getAreaCode()});
			cin.setValueByAliasName("clientId", new String[] {cinfo.getClientId()});
			cin.setValueByAliasName("clientType", new String[] {cinfo.getClientType()});
			cin.setValueByAliasName("clientPassWordType", new String[] {cinfo.getClientPassWordType()});
			// Iterator entries are set after the four fixed fields, and each value goes through
			// String.valueOf, so a null value becomes the text "null".
			Iterator it = cinfo.iterator();
			if (it != null) {
				while(it.hasNext()) {
					Map.Entry e = (Map.Entry)it.next();
					cin.setValueByAliasName(String.valueOf(e.getKey()),new String[] {String.valueOf(e.getValue())});
				}
			}
			dbp.setValueByAliasName("ClientInfo", new DynaBeanPoson[] {cin});
			String userName = (String)ae.getAppServer().getInits().get("userName");
			String password = (String)ae.getAppServer().getInits().get("password");

			// Each init setting is passed to handleNULL together with a fallback value.
			userName = StringUtil.handleNULL(userName,"ECSS");
			password = StringUtil.handleNULL(password,"<PASSWORD>");
			ControlInfo ci = new ControlInfo(userName,password,appKey);
			DynaBeanPoson cti = (DynaBeanPoson)inclass.newPropertyValueInstance("ControlInfo");
			cti.setValueByAliasName("userName", new String[] {ci.getUserName()});
			cti.setValueByAliasName("password", new String[] {ci.getPassword()});
			cti.setValueByAliasName("appKey", new String[] {ci.getAppKey()});
			dbp.setValueByAliasName("ControlInfo",new DynaBeanPoson[] {cti});
				
			// Serialises the assembled bean and executes the resulting string, so the text form of
			// the request is what gets run.
			String appIn = BXMLHelper.toAppInString(dbp);
			System.err.println(appIn);
			String outStr = ae.exe(appKey,appIn);
			System.err.println(outStr);
		} catch (ConfigException e) {
			e.printStackTrace();
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
}
