/*
 * Records the outcome of an ISMP subscription-withdraw reply as a monitor row after the event
 * runs. afterExecute checks that ERROR_CODE_MSG is configured, then takes resultCode from the
 * withdrawSubscriptionReturn bean of the event output. It describes the code through
 * getDescrByResultCode and maps it through the inherited getResultCode before passing everything
 * to saveToMonitors. Success ("0") and empty codes are handled as special cases, and any exception
 * is only logged.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.FuncException;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class MonitorISMPSubsWithDraw extends Monitor2 {
	String sql = "insert into FRAME_TB_INTERFACE_MONITOR (" +
			"careaCode,logtime,itkey,itname,rs_code,rs_text,RESULT_CODE)" +
			" values (?,sysdate,?,?,?,?,?)";
	public static final Logger logger = Logger
			.getLogger(MonitorISMP.class);
	@Override
	public void afterExecute(EventEntity e) {
		try {
		
			
			String strCodeMsg = "";
	        // An empty ERROR_CODE_MSG aborts with FuncException "Frame-1013" before any row is
	        // saved; otherwise the value becomes the third argument of getResultCode.
	        CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");   
	        strCodeMsg = cf.getContentValueByCode("ERROR_CODE_MSG");
	        if(StringUtil.isEmpty(strCodeMsg)){ 
	        	throw new FuncException("Frame-1013","BSN监控发现系统配置错误！");
	        }
		
			String retMsgCode = "";
			String retMsgContent = "";
			
			
			DynaBeanPoson bean = (DynaBeanPoson) e.getAsOutBean();
			// If this alias lookup yields null, the next call throws, and the error ends in the
			// generic Exception handler.
			DynaBeanPoson SubsWithDrawBean = (DynaBeanPoson) bean.findEntityInstance()
			       .getSingerDynaBeanByValueAliasName("withdrawSubscriptionReturn");
			
			//数字代码
			retMsgCode = StringUtil.handleNULL(SubsWithDrawBean.getSingerValueByName("resultCode"));
			//描述
		    retMsgContent = this.getDescrByResultCode(retMsgCode);
		    
		    // Success bypasses getResultCode and stores the fixed values "0", "调用接口成功！" and "000".
		    if("0".equals(retMsgCode)){
		    	//正确返回
		    	this.saveToMonitors(e, "0", "调用接口成功！", "000");
		    	return;
		    }
		    
			String result_code = this.getResultCode(retMsgCode, retMsgContent,strCodeMsg);
			
			// With no resultCode the stored mapped code is always "-997", whatever getResultCode
			// produced.
			if("".equals(retMsgCode) || retMsgCode.length() == 0) {
				result_code = "-997";
			}
			
			
			
			
			// The description is stored as rs_text and the untouched reply code as the last
			// argument.
			this.saveToMonitors(e, result_code, retMsgContent, retMsgCode);
		} catch (FuncException e1) {
			logger.error("系统发生功能性故障！");
			logger.error("MonitorISMP.java afterExecute:" + e1.getMessage(), e1);
		} catch (Exception ex) {
			logger.error("系统内部发生故障！");
			logger.error("MonitorISMP.java afterExecute:" + ex.getMessage(), ex);
		}
	}
	
	/**
	 * A missing or unlisted code yields "999", not a description; "136" yields "黑名单用户".
	 */
	public String getDescrByResultCode(String resultCode){
		 String retDescr = "";
		
		Map DesCodeMap = new HashMap();    
		
		DesCodeMap.put("0", "成功");
		DesCodeMap.put("101", "发端设备类型非法");
		DesCodeMap.put("102", "发端设备ID非法");
		DesCodeMap.put("103", "用户号码非法");
		DesCodeMap.put("104", "用户类型非法");
		DesCodeMap.put("105", "密码非法");
		DesCodeMap.put("106", "邮件非法");
		DesCodeMap.put("107", "语言类型非法");
		DesCodeMap.put("108", "用户信息不存在");
		DesCodeMap.put("109", "用户已在门户注册");
		DesCodeMap.put("110", "用户未在门户注册");
		DesCodeMap.put("111", "旧密码错误");
		DesCodeMap.put("112", "新密码非法");
		DesCodeMap.put("113", "密码非法");
		DesCodeMap.put("114", "用户终端类型非法");
		DesCodeMap.put("115", "用户已注销");
		DesCodeMap.put("116", "产品ID非法");
		DesCodeMap.put("117", "套餐ID非法");
		DesCodeMap.put("118", "定购方用户号码非法");
		DesCodeMap.put("119", "定购方用户类型非法");
		DesCodeMap.put("120", "使用方用户号码非法");
		DesCodeMap.put("121", "使用方用户类型非法");
		DesCodeMap.put("122", "付费方用户号码非法");
		DesCodeMap.put("123", "付费方用户类型非法");
		DesCodeMap.put("124", "受赠方不接受");
		DesCodeMap.put("125", "用户状态不正常");
		DesCodeMap.put("126", "用户余额下足");
		DesCodeMap.put("127", "业务状态不正常");
		DesCodeMap.put("128", "产品状态不正常");
		DesCodeMap.put("129", "套餐状态不正常");
		DesCodeMap.put("130", "定购关系不存在");
		DesCodeMap.put("131", "定购关系已存在");
		DesCodeMap.put("132", "定购关系不正常");
		DesCodeMap.put("133", "用户没有开通该业务能力");
		DesCodeMap.put("134", "起始时间非法");
		DesCodeMap.put("135", "结束时间非法");
		DesCodeMap.put("136", "黑名单用户");
		DesCodeMap.put("999", "其它");
		
		
		
		retDescr = StringUtil.handleNULL((String)DesCodeMap.get(resultCode.trim()));
		     
		if(retDescr.length() == 0 ){
			retDescr = "999";
		}
		return retDescr;
	}
	public static void main(String[] args) {
		String code = "0123456";
		System.out.println(code.substring(0,3));
		
		System.out.println(code.substring(code.length()-3,code.length()));
	}
}
