/*
 * Writes one row per service call into FRAME_TB_INTERFACE_ALL. beforeExecute stamps a start Date
 * into the entity's eventLogs. The after and exception hooks both go through logRunnable, which
 * captures client and control info on the calling thread and runs an ItLogDetailEventRunable
 * inline or on a named pool. That task builds the 13 column values with createParseParams,
 * classifies any exception into a result code, and inserts them with plain JDBC in a transaction
 * on "dbHis".
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.RejectedException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import edu.emory.mathcs.backport.java.util.concurrent.RejectedExecutionException;

import java.net.SocketTimeoutException;
import java.util.Date;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.log4j.Logger;
import org.hibernate.Transaction;

/**
 * 记录日志
 *插入frame_tb_interface_all
 */
public class ItLogDetailEvent extends AbstractEvent{
	/**
	 * log4j记录器
	 */
	public static final Logger logger = Logger.getLogger(ItLogDetailEvent.class);
		
	/**
	 * The 13 placeholders follow the order of the array built in createParseParams, so a column
	 * added here must be added there at the same position.
	 */
	private String sql="insert into FRAME_TB_INTERFACE_ALL(ID,INTERFACE_KEY," +
			"INTERFACE_NAME,CALL_NUM,LATN_ID,SYS_FROM,CALL_INTF_STARTTIME,CALL_INTF_ENDTIME," +
			"CALL_RESULT,BUSI_RESULT,INTERFACE_SEQ,APP_KEY,SESSION_ID)values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	
	 
	/**
	 * This Date is the fallback call start time used when the entity has no interface-call start
	 * time.
	 */
	public void beforeExecute(EventEntity e) {
		e.eventLogs.put("start", new Date());
	}

	public void afterExecute(EventEntity e) {
		logRunnable(e);
	}
	
	public void excetionExecute(EventEntity e) {
		logRunnable(e);
	}

	/**
	 * Successful and failed calls both log the same way. The difference shows up only in the
	 * result code createParseParams derives from the entity's exception.
	 */
	public void logRunnable(EventEntity e){
		String poolName = null;
		String notusePool="N";
		if (getParas() != null) {
			poolName = (String) getParas().get("poolName");
			notusePool=(String) getParas().get("notUsePool");
		}
		// A missing "notUsePool" key leaves the flag null, so the pool path is used. A missing
		// pool name becomes "logPool".
		poolName = StringUtil.handleNULL(poolName, "logPool"); 
		if (logger.isDebugEnabled()) {
			logger.debug("ItLogEvent after");
		}
		// Client and control info are read here, on the calling thread, and passed into the task
		// so that the pool thread does not look them up itself.
		ClientInfo ci= LocalParam.getClientInfo();
		ControlInfo control=LocalParam.getControlInfo();
		Runnable r = new ItLogDetailEventRunable(this,e,ci,control);
		try {
			if("Y".equals(notusePool)){
				r.run();
			}else{
				PoolExecutors.execute(r, poolName);
			}
		} catch (Exception ex) {
			// When the task cannot be run or submitted, the row's values are still written to the
			// error log so the call is not lost entirely.
			logger.error(ex.getMessage(), ex);
			logger.error(ErrorUtil.logItLog(createParseParams(e,ci,control)));
		}
	} 
	
	/**
	 * Builds the insert values in column order, with blank defaults for missing names, client id,
	 * area code and user name. A new 16-character-style id is generated on every call, so building
	 * the array twice yields two different ids.
	 */
	private Object[] createParseParams(EventEntity e,ClientInfo client,ControlInfo control){
		String id=CreateIdentityId16.getInstance().createId();
		String itKey=StringUtil.handleNULL(e.getAs().getServiceName()," ");
		String itName=StringUtil.handleNULL(e.getAs().getServicedisPlayname()," ");
		String callNum=client==null?"":StringUtil.handleNULL(client.getClientId()," ");
		String areaCode=StringUtil.handleNULL(e.getAs().getCAreaCode()," " );
		String sys=StringUtil.handleNULL((control==null?null:control.getUserName()),
				" ");
		// Uses the "start" Date stored by beforeExecute, or the current time if that entry is
		// absent.
		Date defaultDate=e.eventLogs != null
		&& e.eventLogs.get("start") == null ? new Date() : (Date) e.eventLogs
				.get("start");
		
		// The recorded interface-call start wins over the stored start time.
		Date start = e.getOriginOutReturnStartTime() == null ? defaultDate
				: e.getOriginOutReturnStartTime();
		Date end = e.getOriginOutReturnEndTime();
		// With no recorded call end, the entity's millisecond end time is used, and a value of 0
		// is replaced by the current time.
		if(end==null)
			end=e.getEndTime()==0?new Date():new Date(e.getEndTime());
		
		// Result codes are assigned as follows: 0 means no exception; 1 means the innermost cause
		// is a socket or any listed TimeoutException; 2 means a connect timeout or a rejected
		// submission; 9 means anything else. For example, a PosonException wrapping a
		// SocketTimeoutException unwraps to the socket timeout and gives 1.
		Integer callResult=new Integer(0);
		if(e.getException()!=null)
		{
			Throwable t=e.getException();
			t=getOrgThrowable(t);
			if(t instanceof SocketTimeoutException||t instanceof TimeoutException||t instanceof edu.emory.mathcs.backport.java.util.concurrent.TimeoutException||t instanceof java.util.concurrent.TimeoutException)
				callResult=new Integer(1);
			else if(t instanceof ConnectTimeoutException||t instanceof RejectedException||t instanceof RejectedExecutionException||t instanceof java.util.concurrent.RejectedExecutionException)
				callResult=new Integer(2);
			else
				callResult=new Integer(9);			

		}
		
		// The business result and interface sequence are read from the service's executor, not
		// from the entity.
		String busiResult=e.getAs().getExcuter().getBusiResult();
		String itSeq= StringUtil.handleNULL(getITSeq(e));
		
		String appKey=StringUtil.handleNULL(control != null ? control.getAppKey()
				: "");
		String sId=StringUtil.handleNULL(
				(client==null?"":client.getProperty("sessionId")));
			// The order must match the column list in sql: ID, INTERFACE_KEY, INTERFACE_NAME,
			// CALL_NUM, LATN_ID, SYS_FROM, the two call times, CALL_RESULT, BUSI_RESULT,
			// INTERFACE_SEQ, APP_KEY, SESSION_ID.
			Object[] parseParams={id,itKey,itName,callNum,areaCode,sys,start,end,callResult,busiResult,itSeq,appKey,sId};
			
			return parseParams;
			 
	}
	
	/**
	 * Catches every Throwable, so a failing insert never escapes into the runnable or the pool.
	 */
	public void log(EventEntity e,ClientInfo client,ControlInfo control) {
		try {
			Object[]  parseParams=createParseParams(e,client,control);
				saveDb(sql, parseParams);	 
		} catch (Throwable t) {
			logger.error("执行异常", t);
		}
		
	}
	
	/*
	本方法根据异常调用链，获取最底层的异常，以便判断异常类型
	*/
	public Throwable getOrgThrowable(Throwable posonException)
	{
		Throwable t=posonException;
		// A null exception, or one without a cause, is returned as it is.
		if((posonException==null)||(posonException.getCause()==null))
			return t;
		// Only these wrapper types are unwrapped, recursively. For example, PosonException to
		// PosonException to RejectedExecutionException yields the RejectedExecutionException,
		// while any other type stops the descent even if it has a cause.
		if(t instanceof PosonException||t instanceof ExecutionException||t instanceof edu.emory.mathcs.backport.java.util.concurrent.ExecutionException||t instanceof java.util.concurrent.ExecutionException||t instanceof  weblogic.utils.concurrent.ExecutionException)
			return getOrgThrowable(t.getCause());
		return t;
	}

	/**
	 * Prints a timestamp and the results of unwrapping nested PosonException and
	 * ExecutionException chains, for checking getOrgThrowable by hand.
	 */
	public static void main(String[] args) {
		System.out.println(DateUtil.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss SSS"));
		
		ItLogDetailEvent t=new ItLogDetailEvent();
		System.out.println(t.getOrgThrowable(null));
		PosonException p=new PosonException("1","1",new RejectedExecutionException());
		PosonException p1=new PosonException("1","1",p);
		PosonException p2=new PosonException("1","1",p1);
		PosonException p3=new PosonException("1","1",p2);
		System.out.println(t.getOrgThrowable(p3) instanceof RejectedExecutionException);
		ExecutionException ee=new ExecutionException(p3);
		PosonException p4=new PosonException("1","1",ee);
		ExecutionException ee2=new ExecutionException(p4);
		PosonException p5=new PosonException("1","1",ee2);
		System.out.println(t.getOrgThrowable(p5));

	}
	
	/**
	 * On success the transaction is committed and the DbUtil is left open here. It is closed only
	 * on the failure path.
	 */
	private void saveDb(String sql,Object[] parseParams){
		DbUtil dbUtil = null;
		 
		Transaction transaction=null;
		try {
				dbUtil = JdbcUtil.initDbUtil("dbHis");
				 
				transaction = dbUtil.getSe().beginTransaction();
				JdbcUtil.executeUpdate(dbUtil.getSe().connection(), sql.toString(), parseParams);			 
				transaction.commit();
		} catch (Throwable exception) {
			logger.error("保存异常出错", exception);
			// Every parameter is logged with its index so the failed row can be rebuilt from the
			// log.
			for(int i=0;i<parseParams.length;i++)
				logger.error("参数("+i+"):"+parseParams[i]);
			try {
					 
				if (transaction != null)
					transaction.rollback();
			} catch (Throwable e2) {
				logger.error("保存日志异常，回滚事务错误", e2);
			}
			// Closing happens after the rollback attempt, and a close error is only logged.
			try {
				if (dbUtil != null)
					JdbcUtil.closedDbUtil(dbUtil); 
			} catch (Throwable e1) {
				logger.error("保存日志异常，刷新缓存错误", e1);
			}
		}
	}
	 
	
	private String getITSeq(EventEntity e){
		return e.getAs().getExcuter().getInterfaceSeq();
	}

}
