/*
 * Records each interface call as a row of FRAME_TB_INTERFACE_MONITOR. beforeExecute stamps the
 * entry time into the instance field logtime. afterExecute stores result code "0" as success, and
 * otherwise classifies the reason text against the ERROR_CODE_MSG setting through getResultCode.
 * excetionExecute records a thrown exception with rs_code -998. Both paths end in saveToMonitors,
 * which inserts the fourteen values from createParas in one transaction on dbHis.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.FuncException;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.text.ParseException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;

/**接口调用监控事件类
 *
 */
public class Monitor2 extends AbstractEvent {
	/**
	 * The placeholder order must match the array that createParas builds; adding a column means
	 * changing both together.
	 */
	String sql = "insert into FRAME_TB_INTERFACE_MONITOR (careaCode,logtime,itkey,itname,rs_code,rs_text,RESULT_CODE,ENDTIME,PARSE_IN_STARTTIME,PARSE_IN_ENDTIME,CALL_INTF_STARTTIME,CALL_INTF_ENDTIME,PARSE_OUT_STARTTIME,PARSE_OUT_ENDTIME) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	public final static Logger logger = Logger
	.getLogger(Monitor2.class);
	/**
	 * Read by createParas as the logtime value; it stays null until beforeExecute has run.
	 */
	private Date logtime = null;

	public Date getEnterDate() {
		return logtime;
	}

	public void setEnterDate() {
		Date entertime = DateUtil.currentTime();
		logtime = entertime;
	}

	/**
	 * 接口执行后处理，读取错误信息配置参数ERROR_CODE_MSG，按返回信息进行判断，判断说明如下
	 * 1、ERROR_CODE_MSG格式为 结果码#...#请求描述，多条之间以~分隔
	 * 2、请求描述中出现&&号，则表明请求必须包含&&号两边的文字才满足
	 * 3、请求描述中出现``号，则表明请求必须包含``号两边的文字任意一个就满足
	 * 4、不出现&&``，则请求描述作为整体判断
	 * 5、判断结果放入FRAME_TB_INTERFACE_MONITOR表中
	 * */
	public void afterExecute(EventEntity e) {
	    try {
    		//读取配置参数
    		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
    		String strCodeMsg = "";
    		strCodeMsg = cf.getContentValueByCode("ERROR_CODE_MSG");
    		// The setting is checked before the result code, so with an empty setting even
    		// successful calls go unrecorded; the exception is only logged below.
    		if (StringUtil.isEmpty(strCodeMsg)) {
    			throw new FuncException("Frame-1013","BSN监控发现系统配置错误！");
    		}
    		// 获取resultcode与reason
    		
    		String retMsgCode ="";
    		String retMsgContent ="";
    		// A null or differently typed bean throws here or on the next reads and ends in the
    		// general catch, so nothing is saved.
    		DynaBeanPoson bean = (DynaBeanPoson) e.getAsOutBean();
    		if(logger.isDebugEnabled())
    			logger.debug("Monitor2 Bean.toString():"+bean.toString());
    		retMsgCode = StringUtil.handleNULL(bean.findEntityInstance()
    				.getSingerValueByName("resultcode"));
    		retMsgContent = StringUtil.handleNULL(bean.findEntityInstance().getSingerValueByName("reason"));
    		if("0".equals(retMsgCode)){
    		    saveToMonitors(e, "0", "调用接口成功！", "000");
    		    return ;
    		}
    		// Only the reason text is matched; when no entry matches, rs_code becomes -999.
    		String result_code = getResultCode(retMsgCode,retMsgContent,strCodeMsg);
    		// An empty interface code is stored as -997 in the RESULT_CODE column, while rs_code
    		// keeps the classified value.
    		if("".equals(retMsgCode)||retMsgCode.length() == 0)
    		    retMsgCode="-997";   		    
    		saveToMonitors(e, result_code, retMsgContent, retMsgCode);
    	} catch (FuncException e1) {
    		logger.error("系统发生功能性故障！");
    		logger.error("Monitor2.java afterExecute:" + e1.getMessage(), e1);
    	} catch (Exception ex) {
    		logger.error("系统内部发生故障！");
    		logger.error("Monitor2.java afterExecute:" + ex.getMessage(), ex);
        }		
	}
		
	/**
	 * Returns the first field of the first ~-separated entry whose description matches, so entry
	 * order decides which code wins. With "E01#a#timeout&&refused~E02#a#busy``full", the text
	 * "refused after timeout" gives E01, "line busy" gives E02 and "ok" gives -999. Entries
	 * without exactly three #-parts are skipped, and any error also yields -999.
	 */
	public String getResultCode(String retMsgCode,
						  String retMsgContent,
						  String CodeMsg)
	{
		try{
			String result_code = "";
			String[] CodeMsgArr = CodeMsg.split("~");
			for(int i=0;i<CodeMsgArr.length;i++){
				String CodeMsgRecord = CodeMsgArr[i];
				String[] DetailCodeMsgArr = CodeMsgRecord.split("#");
				if(DetailCodeMsgArr.length != 3)
					continue;
				
				//判断是否包含&&
				
				String msg = DetailCodeMsgArr[2];
				
				// The && test comes first, so a description holding both marks is treated as
				// all-of, with `` left inside its parts.
				if(msg.indexOf("&&")!=-1){
					String[] msgAndArr = msg.split("&&");
					int m=0;
					for(;m<msgAndArr.length;m++)
					{
						if(retMsgContent.indexOf(msgAndArr[m])==-1)
							break;
					}
					// m reaches the array length only when every part was found in the text.
					if(m==msgAndArr.length)
						return DetailCodeMsgArr[0];
					else continue;
				}
				else if(msg.indexOf("``")!=-1){
					String[] msgOrArr = msg.split("``");
					int m=0,flag = 0;
					for(m=0;m < msgOrArr.length;m++)
					{
						if(retMsgContent.indexOf(msgOrArr[m])!=-1)
						{
							flag = 1;
							break;
						}
					}
					if(flag == 1)
						return DetailCodeMsgArr[0];
					else 
						continue;
				}
				else
				{
					if(retMsgContent.indexOf(msg)!=-1)
						return DetailCodeMsgArr[0];	
				}			
			}
			return "-999";					
		}catch(Exception ex){
			logger.error("配置参数ERROR_CODE_MSG解析错误！");
			logger.error("Monitor2.java afterExecute:" + ex.getMessage(), ex);
		}
		return "-999";
	}
	/**
	 * 执行业务进入前处理
	 * @param e
	 */
	public void beforeExecute(EventEntity e) {
		setEnterDate();
	}
	
	/**
	 * 发生异常时处理
	 */
	public void excetionExecute(EventEntity e) {
		String rs_text = "";
		String rs_code = "-998";
		String RESULT_CODE = "";
		try {
			if(e.getException() instanceof PosonException){
				PosonException es = (PosonException)e.getException();
				rs_text = "错误代码: [code=" +  StringUtil.handleNULL(es.getErrorCode())
						   + "],[message=" + es.getErrorMessage() + "]";
				RESULT_CODE = StringUtil.handleNULL(es.getErrorCode());
			}
			else{
				rs_text = StringUtil.handleNULL(e.getException().getMessage());
			}
			if(rs_text.length() > 1000)
				rs_text = rs_text.substring(0,1000);
			// Keeps the last ten characters, so "ABCDEFGHIJKL" becomes "CDEFGHIJKL".
			if(RESULT_CODE.length()>10)
				RESULT_CODE = RESULT_CODE.substring((RESULT_CODE.length()-10),RESULT_CODE.length());
			saveToMonitors(e, rs_code, rs_text, RESULT_CODE);
		} catch (Exception e2) {

			// A null exception, or a failure while building the values, ends here with no row
			// saved.
			logger.error("Monitor2->excetionExecute getException=" + e.getException());
		}
	}
	
	/**
	 * The end time is taken now, and the other six times are read from the event. The array order
	 * must follow the column list in sql.
	 */
	public Object[] createParas(EventEntity e,String rs_code, String rs_text,String result_code){		
		String areacode = StringUtil.handleNULL(e.getAs().getCAreaCode());
		String itkey = e.getAs().getServiceName();
		String itname = e.getAs().getServicedisPlayname();

		DbUtil du = null;
		Transaction tt = null;
		
		Date EndTime = DateUtil.currentTime();
		Date ParseInStartTime = e.getOriginParasStartTime();
		Date ParseInEndTime = e.getOriginParasEndTime();
		Date CallIntfStartTime = e.getOriginOutReturnStartTime();
		Date CallIntfEndTime = e.getOriginOutReturnEndTime();
		Date ParseOutStartTime = e.getAsOutBeanStartTime();
		Date ParseOutEndTime = e.getAsOutBeanEndTime();
		
		logger.debug("插入语句"+sql);			
		logger.debug("参数：areacode"+areacode);
		logger.debug("参数：itkey"+itkey);
		logger.debug("参数：itname"+itname);
		logger.debug("参数：rs_code"+rs_code);
		logger.debug("参数：rs_text"+rs_text);
		logger.debug("参数：result_code"+result_code);
		logger.debug("参数：EndTime"+EndTime);
		logger.debug("参数：ParseInStartTime"+ParseInStartTime);
		logger.debug("参数：ParseInEndTime"+ParseInEndTime);
		logger.debug("参数：CallIntfStartTime"+CallIntfStartTime);
		logger.debug("参数：CallIntfEndTime"+CallIntfEndTime);
		logger.debug("参数：ParseOutStartTime"+ParseOutStartTime);
		logger.debug("参数：ParseOutEndTime"+ParseOutEndTime);
		
		Object[] paras = {areacode,getEnterDate(),itkey,itname,rs_code,rs_text,result_code,EndTime,
				ParseInStartTime,ParseInEndTime,CallIntfStartTime,CallIntfEndTime,ParseOutStartTime,ParseOutEndTime};
		
		return paras;
	}

	/**
	 * A notUsePool of "Y" runs the MonitorRunnable at once on the calling thread. Any other or
	 * missing value submits it to poolName, which defaults to logPool. Errors from running or
	 * submitting are logged, not thrown.
	 */
	public void saveToMonitorsRunnable(EventEntity e,String rs_code, String rs_text,String result_code){
		String poolName = null;
		String notusePool = "N";
		if(getParas()!=null){
			poolName = (String) getParas().get("poolName");
			notusePool = (String)getParas().get("notUsePool");
		}
		poolName = StringUtil.handleNULL(poolName, "logPool");
		if(logger.isDebugEnabled())
			logger.debug("ItLogEvent after");
		Runnable r = new MonitorRunnable(e,rs_code,rs_text,result_code,this);
		try {
			if("Y".equals(notusePool)){
				r.run();
			}else{
				PoolExecutors.execute(r, poolName);
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Errors from createParas reach the caller. Insert and commit failures are logged and rolled
	 * back when a transaction exists, and the session is flushed either way, with each step
	 * guarded so none of them is thrown.
	 */
	public void saveToMonitors(EventEntity e,String rs_code, String rs_text,String result_code){
		DbUtil du = null;
		Transaction tt = null;
			
		Object[] paras = createParas(e,rs_code,rs_text,result_code);		

		try {	
			du = JdbcUtil.initDbUtil("dbHis");
			tt = du.getSe().beginTransaction();
			JdbcUtil.executeUpdate(du.getConn(), sql, paras);
			tt.commit();
		} catch (Throwable e1) {
			logger.error("Monitor2保存异常出错",e1);
			try{
				if(tt != null)tt.rollback();
			} catch (Throwable e2) 
			{logger.error("Monitor2保存日志异常，回滚事务错误",e2);
				
			}	
		} finally {
			try {
				if(du != null && du.getSe() != null)du.getSe().flush();
			} catch (Throwable e3) {
				logger.error("Monitor2保存日志异常，刷新缓存错误",e3);
			}
		}
	}

	/**
	 * Drops milliseconds by formatting to seconds and parsing back, so 10:15:30.250 becomes
	 * 10:15:30.000.
	 */
	public Date formatDate(Date dt) {
		java.text.DateFormat df = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		java.util.Calendar c1 = java.util.Calendar.getInstance();
		String strDT = df.format(dt);
		try {
			return df.parse(strDT);
		} catch (ParseException e) {
			return null;
		}
	}
	

	
	/**
	 * Prints "012" and "456", the first-three and last-three substring forms.
	 */
	public static void main(String[] args){
		String code = "0123456";
		System.out.println(code.substring(0,3));
		System.out.println(code.substring((code.length()-3),code.length()));
	}
	
}
