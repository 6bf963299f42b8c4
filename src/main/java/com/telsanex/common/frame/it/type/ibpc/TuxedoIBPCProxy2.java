/*
 * Builds the XML request string for an IBPC Tuxedo call and returns it as a TypedString. BaseInfo
 * is filled from per-area settings with defaults from IbpcUtils, plus a Sync flag from adminSet
 * and a request key from KeyGenerator. The superclass's createInputDateBody then writes the body
 * inside SendData.
 */
package com.telsanex.common.frame.it.type.ibpc;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.type.tuxedu.imp.WtcTuxedoImp2;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.dbUtil.ecs.KeyGenerator;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import org.apache.commons.beanutils.DynaBean;

import weblogic.wtc.jatmi.TypedString;

public class TuxedoIBPCProxy2 extends WtcTuxedoImp2 implements IbpcType {
	/**
	 * Writes element rkey with the executer's area setting for ekey, passing IbpcUtils' default
	 * for that key as the fallback.
	 */
	private void appendBaseValue(StringBuffer sb, String rkey, String ekey) {
    WriteUtil.appendNodeAndvalue(sb, rkey, getExecuter().getAreaCfg(ekey,
           IbpcUtils.getDefaultValue(ekey)));
  }
	
	@Override
	public Object parseParas(DynaBean paras) throws PosonException {
		log.warn("---AbstractParser is " + LocalParam.toStr());

    StringBuffer sb = new StringBuffer(
        "<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
    WriteUtil.appendNodeStart(sb, "Business");
    WriteUtil.appendNodeStart(sb, "BaseInfo");
    
    //append base
    appendBaseValue(sb, "ActCode", "ibsPro.ActCode");
    appendBaseValue(sb, "ProdCode", "ibsPro.ProdCode");
    CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin
        .loadConfigByTypeCode("adminSet");
    // Sync comes from adminSet's ibsPro.Sync entry and is 1 when that entry is absent.
    String queue_recover = StringUtil.handleNULL(cf
        .getContentValueByCode("ibsPro.Sync"), "1");
    WriteUtil.appendNodeAndvalue(sb, "Sync", queue_recover);
    appendBaseValue(sb, "SysType", "ibsPro.SysType");
    appendBaseValue(sb, "SourceCode", "ibsPro.SourceCode");
    appendBaseValue(sb, "TaskCode", "ibsPro.TaskCode");
    String vid = KeyGenerator.getInstance().getIbpcKey();
    WriteUtil.appendNodeAndvalue(sb, "ReqCode", vid);
    
    // The current area code is preferred, with the ibsPro.TargetCode init value as the fallback;
    // the code gddx is mapped to 000 before the lookup.
    String areacode = getExecuter().getAs().getCAreaCode();
    if(StringUtil.isEmpty(areacode)) {
      areacode = (String) getExecuter().getAs().getInits().get("ibsPro.TargetCode");
    }
    
    if("gddx".equals(areacode)) {
      areacode = "000";
    }
    
    // areacode goes in the argument that appendBaseValue fills with a default value.
    String targetCode = getExecuter().getAreaCfg("ibsPro.TargetCode", areacode);
    WriteUtil.appendNodeAndvalue(sb, "TargetCode", targetCode);
    WriteUtil.appendNodeEnd(sb, "BaseInfo");

    WriteUtil.appendNodeStart(sb, "SendData");
    
    // The body must be written between the SendData tags, after BaseInfo has been closed.
    super.createInputDateBody(paras, sb);


		WriteUtil.appendNodeEnd(sb, "SendData");
		WriteUtil.appendNodeEnd(sb, "Business");
		
		return new TypedString(sb.toString());
	}
}
