/*
 * Takes input that is already a DynaBeanPoson and splits it into the entity input bean and the
 * ClientInfo, ControlInfo and PageInfo parts looked up by those value names, taking appKey from
 * ControlInfo. Any other input type leaves the parser's state unchanged.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;

public class DynaBeanParser extends AbstractParser {
	 
	
	public void parser(Object o) throws PosonException {
		if (o instanceof DynaBeanPoson){
			
			DynaBeanPoson in=(DynaBeanPoson)o;
			inBean= in.findEntityInstance();
			clientInfo=new ClientInfo(in.getSingerDynaBeanByValuename("ClientInfo"));
			controlInfo=new ControlInfo(in.getSingerDynaBeanByValuename("ControlInfo"));
			pageInfo=new PageInfo(in.getSingerDynaBeanByValuename("PageInfo"));
			appKey=controlInfo.getAppKey();
		}
	}
 
	public ClientInfo getClientInfo() {
		return clientInfo;
	}
 
 
}
