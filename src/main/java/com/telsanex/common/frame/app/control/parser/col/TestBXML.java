/*
 * Exercises the COL XML conversion against the configured application executor for the menuInfo
 * key. The tests build an input bean with menuId 2 and run the application, or parse a fixed
 * request document, then print the results to standard error. They assert nothing and print stack
 * traces instead of failing. testClient builds a full request bean by hand, serializes it with the
 * parser and parses it back, giving a round trip.
 */
package com.telsanex.common.frame.app.control.parser.col;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.control.parser.ColXMLBeanParser;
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

public class TestBXML extends BaseTestCace {
    
   
    /**
     * Runs the menuInfo application with menuId set through its alias. Only when the result
     * reports success is it printed as COL XML; a failed operation prints nothing.
     */
    public void testToOutXML(){
        try {
            String appKey="menuInfo";
            AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
            DynaClass inClass=ae.getInDynaClass(appKey );
            DynaBeanPoson in=inClass.newInstancePoson();
            String name1 = "menuId";
            // Values are set as string arrays even for a single value, which matches the writer
            // emitting one COL element per array entry.
            in.setValueByAliasName(name1, new String[]{"2"});
            DynaBeanPoson out=ae.exe(in,appKey);
            if(out.isopOk()){
                System.err.println(BXMLHelper.toAppOutString(out));
                               
            } 
       
        } catch (ConfigException e) {
            e.printStackTrace();
        } catch (PosonException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the same request document through doService with the third argument set to 3, 2 and 1
     * in turn, and prints each result.
     */
    public void testApp(){
         String appKey="menuInfo";
          // The request holds three top-level COL groups: AppInSet with the input field,
          // ControlInfo with the user name, password and app key, and ClientInfo with client
          // details. Several ClientInfo children are empty elements.
          String xmlStr = "<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\"?><appRoot>\t<COL name=\"AppInSet\" alias=\"AppInSet\">\t\t<COL name=\"menuId\" alias=\"menuId\">2</COL>\t</COL>\t<COL name=\"ControlInfo\" alias=\"ControlInfo\">\t\t<COL name=\"userName\" alias=\"userName\">ECSS</COL>\t\t<COL name=\"password\" alias=\"password\">password</COL>\t\t<COL name=\"appKey\" alias=\"appKey\">menuInfo</COL>\t</COL>\t<COL name=\"ClientInfo\" alias=\"ClientInfo\">\t\t<COL name=\"areaCode\" alias=\"areaCode\">gddx</COL>\t\t<COL name=\"clientId\" alias=\"clientId\"/>\t\t<COL name=\"clientType\" alias=\"clientType\"/>\t\t<COL name=\"clientPassWordType\" alias=\"clientPassWordType\"/>\t</COL></appRoot>";
          Object rs=null;
          try {
              AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
              rs=ae.doService(appKey,xmlStr,3);
              System.err.println(rs);
              rs=ae.doService(appKey,xmlStr,2);
              System.err.println(rs);
              rs=ae.doService(appKey,xmlStr,1);
              System.err.println(rs);
          } catch (ConfigException e) {
              e.printStackTrace(System.err);
          } catch (PosonException e) {
              e.printStackTrace(System.err);
          }
    }
    /**
     * Parses the same document with ColXMLBeanParser and prints the three parts it extracts: the
     * input bean, the client info and the control info.
     */
    public void testParser(){
        String appKey="menuInfo";
        String xmlStr = "<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\"?><appRoot>\t<COL name=\"AppInSet\" alias=\"AppInSet\">\t\t<COL name=\"menuId\" alias=\"menuId\">2</COL>\t</COL>\t<COL name=\"ControlInfo\" alias=\"ControlInfo\">\t\t<COL name=\"userName\" alias=\"userName\">ECSS</COL>\t\t<COL name=\"password\" alias=\"password\">password</COL>\t\t<COL name=\"appKey\" alias=\"appKey\">menuInfo</COL>\t</COL>\t<COL name=\"ClientInfo\" alias=\"ClientInfo\">\t\t<COL name=\"areaCode\" alias=\"areaCode\">gddx</COL>\t\t<COL name=\"clientId\" alias=\"clientId\"/>\t\t<COL name=\"clientType\" alias=\"clientType\"/>\t\t<COL name=\"clientPassWordType\" alias=\"clientPassWordType\"/>\t</COL></appRoot>";
        ColXMLBeanParser parser=new ColXMLBeanParser(appKey);
        try {
            parser.parser(xmlStr);
            System.err.println(parser.getInBean());
            System.err.println(parser.getClientInfo());
            System.err.println(parser.getControlInfo());
        } catch (PosonException e) {
            e.printStackTrace();
        }
       
    }
    /**
     * Builds the request the parser expects, writes it to XML with createResult and parses that
     * XML back, so the printed beans can be compared with the values set here.
     */
    public void testClient(){
        
        try {
            String appKey="menuInfo";
            AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
            DynaClass inClass=ae.getInDynaClass(appKey );
            DynaBeanPoson in=inClass.newInstancePoson();
            String name1 = "menuId";
            in.setValueByAliasName(name1, new String[]{"2"});
            
            // The origin input class describes the whole request; its entity property is given the
            // application input bean built above.
            FrameDynaClass inclass=(FrameDynaClass)ae.getOriginInDynaClass(appKey );
            DynaBeanPoson dbp=(DynaBeanPoson)inclass.newInstancePoson();
            inclass.findEntityProperty().setDynaBeanValues(dbp, new DynaBeanPoson[]{in});
            
            // The ClientInfo bean is filled from a ClientInfo object whose area code is set and
            // whose other fields are empty strings. Any entries from its iterator are then copied
            // in, with each key used as an alias.
            ClientInfo cinfo=new ClientInfo("gddx", "","", "", null);
            DynaBeanPoson cin=inclass.newPropertyValueInstance("ClientInfo");       
            cin.setValueByAliasName("areaCode",new String[]{cinfo.getAreaCode()} );
            cin.setValueByAliasName("clientId",new String[]{cinfo.getClientId()} );
            cin.setValueByAliasName("clientType",new String[]{cinfo.getClientType()} );
            cin.setValueByAliasName("clientPassWordType",new String[]{cinfo.getClientPassWordType()} );
            Iterator it=cinfo.iterator();
            if(it!=null){
                while(it.hasNext()){
                    Map.Entry e=(Map.Entry)it.next();
                    // Keys and values are turned into text with String.valueOf, so a null value
                    // becomes the text null.
                    cin.setValueByAliasName(String.valueOf(e.getKey()),new String[]{String.valueOf(e.getValue())} );
                }
            }
            dbp.setValueByAliasName("ClientInfo",new DynaBeanPoson[]{cin} );
            
            
            
            // The user name and password come from the application server's init parameters and go
            // through StringUtil.handleNULL with fallback values.
            String userName=(String)ae.getAppServer().getInits().get("userName");
            String password=(String)ae.getAppServer().getInits().get("password");
            userName=StringUtil.handleNULL(userName, "ECSS");
            password=StringUtil.handleNULL(password, "123456");
            ControlInfo ci=new ControlInfo(userName, password, appKey);
            DynaBeanPoson cti=inclass.newPropertyValueInstance("ControlInfo");   
            cti.setValueByAliasName("userName",new String[]{ci.getUserName()} ); 
            cti.setValueByAliasName("password",new String[]{ci.getPassword()} );
            cti.setValueByAliasName("appKey",new String[]{ci.getAppKey()} );
            
            dbp.setValueByAliasName("ControlInfo",new DynaBeanPoson[]{cti} );
            
            
            AbstractParser parser=new ColXMLBeanParser(appKey); 
            
            // The result is cast to String, so createResult must return text here or the cast
            // fails.
            String appIn= (String)parser.createResult(dbp);
            System.err.println(appIn);
            // Parsing the generated text back checks the writer and the handlers against each
            // other.
            parser.parser(appIn);
            System.err.println(parser.getInBean());
            System.err.println(parser.getControlInfo());
            System.err.println(parser.getClientInfo());
       
        } catch (ConfigException e) {
            e.printStackTrace();
        } catch (PosonException e) {
            e.printStackTrace();
        }
        
        
    }
  

}
