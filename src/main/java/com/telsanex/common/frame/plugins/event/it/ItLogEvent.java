/*
 * Writes one row per service call into FRAME_TB_INTERFACE_LOG after the call ends or fails.
 * afterExecute and excetionExecute capture the client, control and caller ids, then hand an
 * ItLogEventRunable to a named pool (or run it inline), and its run calls logEvent. logEvent asks
 * EventStratUtil whether the configured log strategy wants this call logged. It then has
 * createParams build the column values in the fixed order of columns, and parseParams turns the
 * non-null ones into an INSERT. The sequence lookup and the insert each open their own "dbHis"
 * connection and close it themselves.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.config.ItConfigCache;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.model.ItLogBean;
import com.telsanex.common.frame.it.model.ItLogStratBean;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.frame.plugins.ItErrorUtil;
import com.telsanex.common.frame.plugins.event.it.util.EventStratUtil;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.lob.ClobImpl;

public final class ItLogEvent extends AbstractEvent {

	public static final Logger logger = Logger.getLogger(ItLogEvent.class);

	private static final String columnString = "EVENT_ID,ITKEY,ITNAME,AREA_CODE,ERROR_TYPE,LOG_TIME,ONLINE_NUM,START_TIME,END_TIME,PARSE_IN_STARTTIME,PARSE_IN_ENDTIME,"
		+ "CALL_STARTTIME,CALL_ENDTIME,PARSE_OUT_STARTTIME,PARSE_OUT_ENDTIME,INPUT_DATA,OUTPUT_DATA,ERROR_CODE,ERROR_MESSAGE,ERROR_STACK,"
		+ "STEP_INFO,BUSI_ID,CUST_ID,CUST_CODE,SERV_ID,ACC_NBR,APP_KEY,CALL_SYS_ID,CALL_SYS_INST_ID,APP_SYS_INST_ID,SESSION_ID,INTERFACE_SEQ,BUSI_REC_NO,IS_CACHE";
	/**
	 * Split once at class load; index i here names the column for element i of the array
	 * createParams returns, so adding a column means changing both at the same position.
	 */
	private static String[] columns = columnString.split(",");
	private static final String TABLE_NAME = "FRAME_TB_INTERFACE_LOG";

	public void afterExecute(EventEntity e) {
		String poolName = null;
		// Defaults to "N" but is overwritten from the parameters, possibly with null, which still
		// selects the pool because only "Y" runs inline.
		String notusePool="N";
		if (getParas() != null) {
			poolName = (String) getParas().get("poolName");
			notusePool=(String) getParas().get("notUsePool");
		}
		poolName = StringUtil.handleNULL(poolName, "logPool");
		if (logger.isDebugEnabled())
			logger.debug("ItLogEvent after");
		// The client, control and the two LocalParam values are read here on the calling thread
		// and stored in the runnable, so a pool thread logs the caller's values rather than its
		// own.
		Runnable r = new ItLogEventRunable(this, e, false, LocalParam.getClientInfo(), LocalParam.getControlInfo(), (String) LocalParam.getValue("CALL_SYS_INST_ID"), (String) LocalParam.getValue("SYS_ID"));
		try {
			// With notUsePool "Y" the insert runs synchronously on this thread; any other value,
			// including null, queues it on the named pool.
			if("Y".equals(notusePool)) r.run();
			else PoolExecutors.execute(r, poolName);
		}
		catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// If the hand-off throws, no row is written; instead the same column values are built
			// here and logged through ErrorUtil.logItLog, which also draws a sequence value via
			// getEventId.
			logger.error(ErrorUtil.logItLog(createParams(e, false, LocalParam.getClientInfo(), LocalParam.getControlInfo(), (String) LocalParam.getValue("CALL_SYS_INST_ID"), (String) LocalParam.getValue("SYS_ID"))));
		}
	}

	public void beforeExecute(EventEntity e) {
	}

	/**
	 * Same flow as afterExecute with the exception flag set, except that it always queues on the
	 * pool and has no inline option.
	 */
	public void excetionExecute(EventEntity e) {
		String poolName = null;
		if (getParas() != null) {
			poolName = (String) getParas().get("poolName");
		}
		poolName = StringUtil.handleNULL(poolName, "logPool");
		if (logger.isDebugEnabled())
			logger.debug("ItLogEvent excetionExecute");
		Runnable r = new ItLogEventRunable(this, e, true, LocalParam.getClientInfo(), LocalParam.getControlInfo(), (String) LocalParam.getValue("CALL_SYS_INST_ID"), (String) LocalParam.getValue("SYS_ID"));
		try {
			PoolExecutors.execute(r, poolName);
		}
		catch (Exception ex) {
			logger.info(ex.getMessage(), ex);
			logger.error(ErrorUtil.logItLog(createParams(e, true, LocalParam.getClientInfo(), LocalParam.getControlInfo(), (String) LocalParam.getValue("CALL_SYS_INST_ID"), (String) LocalParam.getValue("SYS_ID"))));
		}
	}

	/**
	 * Builds the insert values in exactly the order of columns. Large text fields are wrapped as
	 * ClobImpl and short strings are cut to a byte limit with getStringLength. Client and control
	 * may be null, in which case their fields become empty strings.
	 */
	private Object[] createParams(EventEntity e, boolean exceptionOccur, ClientInfo client, ControlInfo control, String callSysInstId, String callSysId) {
		AbstractService service = e.getAs();
		ItLogStratBean logStrat = ItConfigCache.getLogStrat(service.getServiceName(), service.getCAreaCode());
		ItLogBean logBean = new ItLogBean();
		logBean.setAreaCode(e.getAs().getCAreaCode());
		logBean.setItkey(StringUtil.handleNULL(e.getAs().getServiceName(), "null it name"));
		logBean.setItname(StringUtil.handleNULL(e.getAs().getServicedisPlayname(), "null dispaly name"));//displayName
		logBean.setLogTime(new Date());
		logBean.setStartTime(new Date(e.getStartTime()));
		logBean.setEndTime(new Date(e.getEndTime()));
		logBean.setParseInStarttime(e.getOriginParasStartTime());
		logBean.setParseInEndtime(e.getOriginParasEndTime());
		logBean.setCallStarttime(e.getOriginOutReturnStartTime());
		logBean.setCallEndtime(e.getOriginOutReturnEndTime());
		logBean.setParseOutStarttime(e.getAsOutBeanStartTime());
		logBean.setParseOutEndtime(e.getAsOutBeanEndTime());
		// Stored one higher than what getOnline reports.
		logBean.setOnlineNum(e.getAs().getOnline() + 1);
		String isCache = StringUtil.handleNULL((String) e.getEventLogs().get("isCache"), "N");
		String logCache = logStrat.getLogCache();//缓存日志的配置

		// For calls served from cache, nothing optional is recorded unless logCache is "2", or "1"
		// and the call failed; past that gate the same rules as the non-cached branch apply.
		if ("Y".equals(isCache)) {
			if (("1".equals(logCache) && exceptionOccur) || "2".equals(logCache)) {
				// logInput 2 records always, 1 only on failure, and other values never; for
				// example, logInput 1 with exceptionOccur false leaves both input and output
				// empty.
				if (logStrat.getLogInput() == 2 || (logStrat.getLogInput() == 1 && exceptionOccur)) {
					logBean.setInputData(e.getAsInBean().toString());
				}
				// Output also needs the call to have reached step 60 or later, and it is governed
				// by logInput rather than by a separate setting.
				if ((logStrat.getLogInput() == 2 || (logStrat.getLogInput() == 1 && exceptionOccur)) && e.getStep() >= 60) {
					logBean.setOutputData(e.getAsOutBean().toString());
				}
				// logStep follows the same 2 / 1 / other scheme for the step detail.
				if (logStrat.getLogStep() == 2 || (logStrat.getLogStep() == 1 && exceptionOccur)) {
					logBean.setStepInfo(ItErrorUtil.createLogdetail(e).toString());
				}
			}
		}
		else//非缓存数据
		{
			if (logStrat.getLogInput() == 2 || (logStrat.getLogInput() == 1 && exceptionOccur)) {
				logBean.setInputData(e.getAsInBean().toString());
			}
			if ((logStrat.getLogInput() == 2 || (logStrat.getLogInput() == 1 && exceptionOccur)) && e.getStep() >= 60) {
				logBean.setOutputData(e.getAsOutBean().toString());
			}
			if (logStrat.getLogStep() == 2 || (logStrat.getLogStep() == 1 && exceptionOccur)) {
				logBean.setStepInfo(ItErrorUtil.createLogdetail(e).toString());
			}

		}
		// On failure EventStratUtil fills the error type and details from the exception; otherwise
		// the error type is 0.
		if (exceptionOccur)
			EventStratUtil.setError(logStrat, logBean, e.getException());
		else logBean.setErrorType(0);
		Object[] parseParams = null;
		ClobImpl inputDataArray = null;
		ClobImpl outputDataArray = null;
		ClobImpl errorStackArray = null;
		ClobImpl stepInfoDataArray = null;

		String inputData = StringUtil.handleNULL(logBean.getInputData());
		String outputData = StringUtil.handleNULL(logBean.getOutputData());
		String errorStack = StringUtil.handleNULL(logBean.getErrorStack());
		String stepInfo = StringUtil.handleNULL(logBean.getStepInfo());

		String busiId = StringUtil.handleNULL((client == null) ? "" : client.getProperty("BUSI_ID"));
		String custId = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("CUST_ID")), 80);
		String custCode = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("CUST_CODE")), 80);
		String servId = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("SERV_ID")), 50);
		// ACC_NBR prefers the client id and falls back to the loginUid property when that id is
		// null.
		String accNbr = (client == null) ? "" : client.getClientId();
		if(accNbr == null)
			accNbr = client.getProperty("loginUid");
		accNbr = getStringLength(accNbr, 50);
		String realCallSysInstId = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("CALL_SYS_INST_ID")), 40);
		// A non-blank callSysInstId from LocalParam replaces the client property; the replacement
		// is used as given, without the 40-byte cut.
		if (callSysInstId != null && !"".equals(callSysInstId.trim())) realCallSysInstId = callSysInstId;
		String appSysInstId = getStringLength(StringUtil.handleNULL(System.getProperty("sysId")), 40);
		// The application instance id comes from the sysId system property, with sysid as the
		// fallback when the first is empty.
		if (appSysInstId == null || "".equals(appSysInstId)) appSysInstId = getStringLength(StringUtil.handleNULL(System.getProperty("sysid")), 40);
		String sessionId = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("sessionId")), 50);
		String busiRecNo = getStringLength(StringUtil.handleNULL((client == null) ? "" : client.getProperty("BUSI_REC_NO")), 10);
		String appKey = getStringLength(((control == null) ? "" : control.getAppKey()), 40);
		String realCallSysId = getStringLength(((control == null) ? "" : control.getUserName()), 40);
		// Likewise, a non-blank callSysId replaces the control's user name.
		if (callSysId != null && !"".equals(callSysId.trim())) realCallSysId = callSysId;
		String interfaceSeq = getStringLength(getITSeq(e), 50);
		// Each text field becomes a ClobImpl only when non-null; a null stays null, and
		// parseParams then leaves that column out of the insert.
		if (inputData != null)inputDataArray = new ClobImpl(inputData);
		if (outputData != null)outputDataArray = new ClobImpl(outputData);
		if (errorStack != null)errorStackArray = new ClobImpl(errorStack);
		if (stepInfo != null)stepInfoDataArray = new ClobImpl(stepInfo);
		logger.error("============" + callSysId + ":" + callSysInstId);
		// Order must match columnString; EVENT_ID is drawn from the sequence at this point, so
		// each call to createParams consumes one sequence value.
		parseParams = new Object[] {
			getEventId(e),// EVENT_ID
			getStringLength(service.getServiceName(), 100),// ITKEY
			getStringLength(logBean.getItname(), 200),// ITNAME
			service.getCAreaCode(),// AREA_CODE
			logBean.getErrorType(),// ERROR_TYPE
			logBean.getLogTime(),// LOG_TIME
			logBean.getOnlineNum(),// ONLINE_NUM
			logBean.getStartTime(),// START_TIME
			logBean.getEndTime(),// END_TIME
			logBean.getParseInStarttime(),// PARSE_IN_STARTTIME
			logBean.getParseInEndtime(),// PARSE_IN_ENDTIME
			logBean.getCallStarttime(),// CALL_STARTTIME
			logBean.getCallEndtime(),// CALL_ENDTIME
			logBean.getParseOutStarttime(),// PARSE_OUT_STARTTIME
			logBean.getParseOutEndtime(),// PARSE_OUT_ENDTIME
			inputDataArray,// INPUT_DATA
			outputDataArray,// OUTPUT_DATA
			getStringLength(logBean.getErrorCode(), 128),// ERROR_CODE
			getStringLength(logBean.getErrorMessage(), 4000),// ERROR_MESSAGE
			errorStackArray,// ERROR_STACK
			stepInfoDataArray,// STEP_INFO
			busiId,// BUSI_ID
			custId,// CUST_ID
			custCode, // CUST_CODE
			servId,// SERV_ID
			accNbr,// ACC_NBR
			appKey,// APP_KEY
			realCallSysId,// CALL_SYS_ID
			realCallSysInstId,// CALL_SYS_INST_ID
			appSysInstId,// APP_SYS_INST_ID
			sessionId,// SESSION_ID
			interfaceSeq,// INTERFACE_SEQ
			busiRecNo,// BUSI_REC_NO
			isCache// IS_CACHE
		};
		return parseParams;
	}

	/**
	 * Takes the next value of sq_FRAME_TB_INTERFACE_LOG and, when it is not empty, also records it
	 * in the event's log map under eventId.
	 */
	public String getEventId(EventEntity e) {

		String eventId=StringUtil.handleNULL(getSeqNextVal("sq_FRAME_TB_INTERFACE_LOG"));
		if(!StringUtil.isEmpty(eventId)){
			e.getEventLogs().put("eventId", eventId);
		}
		return eventId;
	}

	/**
	 * Runs on the pool thread (or inline) through ItLogEventRunable. Returns without any database
	 * work when requireLog says no. Otherwise any Throwable from building, preparing or executing
	 * the insert is caught and logged here, so it does not propagate out of this method.
	 */
	@SuppressWarnings("deprecation")
	public void logEvent(EventEntity e, boolean exceptionOccur, ClientInfo client, ControlInfo control, String callSysInstId, String callSysId) {

		AbstractService service = e.getAs();
		ItLogStratBean logStrat = ItConfigCache.getLogStrat(service.getServiceName(), service.getCAreaCode());
		if (logger.isDebugEnabled()) {
			logger.debug(service.getServiceName() + "," + service.getCAreaCode() + "=" + logStrat.getItkey() + "," + logStrat.getAreaCode());
		}
		if (!EventStratUtil.requireLog(e, logStrat, exceptionOccur)) {
			if (logger.isDebugEnabled())
				logger.debug("requireLog=false,\u4e0d\u9700\u8981\u8bb0\u5f55\u65e5\u5fd7");
			return;
		}
		DbUtil dbUtil = null;
		StringBuffer sqlDDYYMM = new StringBuffer();
		try {
			Object[] params = createParams(e, exceptionOccur, client, control, callSysInstId, callSysId);
			// Passing null as the suffix always targets the base table; sqlDDYYMM is filled in
			// place with the INSERT text.
			Object[] parseParams = parseParams(params, sqlDDYYMM, null);
			dbUtil = JdbcUtil.initDbUtil("dbHis");
			if (logger.isDebugEnabled()) {
				logger.debug("sql:" + sqlDDYYMM.toString());
				for (int i = 0; i < parseParams.length; i++) {
					logger.debug(String.valueOf(i) + ":" + parseParams[i]);
				}
			}
			JdbcUtil.executeUpdate(dbUtil.getConn(), sqlDDYYMM.toString(), parseParams, true);
		}
		catch (Throwable exception) {
			logger.error("\u4fdd\u5b58\u5f02\u5e38\u51fa\u9519:" + exception.getMessage(), exception);
		}
		finally {
			// Closing is guarded separately so a close failure is logged without masking the
			// earlier outcome.
			try {
				if (dbUtil != null)
					JdbcUtil.closedDbUtil(dbUtil);
			}
			catch (Throwable e1) {
				logger.error("\u4fdd\u5b58\u65e5\u5fd7\u5f02\u5e38\uff0c\u5237\u65b0\u7f13\u5b58\u9519\u8bef", e1);
			}
		}

	}

	/**
	 * Builds an INSERT that lists only the columns whose value is non-null and returns those
	 * values in the same order. For objs [7, null, "x"] it writes INSERT INTO
	 * FRAME_TB_INTERFACE_LOG (EVENT_ID,ITNAME) VALUES(?,?) and returns [7, "x"]. objs must not be
	 * longer than columns, and a non-empty regex appends _regex to the table name.
	 */
	private static Object[] parseParams(Object[] objs, StringBuffer sql, String regex) {
		List<Object> rs = new ArrayList<Object>(objs.length);
		// The first placeholder is seeded here, so a comma is added only once rs already holds a
		// value.
		StringBuffer sb = new StringBuffer("?");

		int i = 0;
		sql.append("INSERT INTO ");
		sql.append(TABLE_NAME);
		if (regex != null && !"".equals(regex))
			sql.append("_" + regex);//可选的分表后缀
		sql.append(" (");

		for (; i < objs.length; i++) {
			Object obj = objs[i];
			if (obj != null) {
				if (rs.size() > 0) {
					sb.append(",?");
					sql.append(",");
				}
				sql.append(columns[i]);
				rs.add(obj);
			}
		}
		sql.append(") VALUES(");
		sql.append(sb);
		sql.append(")");
		return rs.toArray();
	}

	/**
	 * 函数的说明：<br>
	 * 为指定的IT获取序列号
	 * */
	private String getITSeq(EventEntity e) {
		// Delegates to the service's executor; the caller cuts the result to 50 bytes.
		return e.getAs().getExcuter().getInterfaceSeq();
	}

	/**
	 * Cuts str to at most length bytes of its default-charset encoding. If the byte at index
	 * length-1 is between 48 and 122, the cut keeps length bytes, otherwise length-1; for example,
	 * a 60-byte string with limit 50 keeps 50 or 49 bytes. A null string, or one already within
	 * the limit, is returned unchanged.
	 */
	public String getStringLength(String str, int length) {
		String newStr = str;
		if (str != null && str.getBytes().length > length) {
			byte[] b = null;
			System.out.println("str.getBytes()[length-1]" + str.getBytes()[length - 1]);
			if (str.getBytes()[length - 1] >= 48 && str.getBytes()[length - 1] <= 122) b = new byte[length];
			else b = new byte[length - 1];
			System.arraycopy(str.getBytes(), 0, b, 0, b.length);
			newStr = new String(b);
		}
		return newStr;

	}

	/**
	 * 返回序列的下一个值
	 * @param seq
	 * @return Long
	 */
	private Long getSeqNextVal(String seq) {
		Long l = null;
		DbUtil du = null;
		// The sequence name is concatenated into the query; select nextval from dual is Oracle
		// syntax.
		String sql = "select " + seq + ".nextval from dual";
		try {
			// Opens its own dbHis connection, separate from the one logEvent uses for the insert.
			du = JdbcUtil.initDbUtil("dbHis");
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(), sql, null);
			// If several rows came back the last one wins; with no rows, or on any exception, null
			// is returned.
			while (rs.next()) {
				l = Long.valueOf(rs.getLong(1));
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage() + ": " + seq + " \u5e8f\u5217\u53d6\u503c\u5931\u8d25", e);
		}
		finally {
			try {
				if (du != null)
					JdbcUtil.closedDbUtil(du);
			}
			catch (Exception e1) {
				logger.error(e1.getMessage(), e1);
			}
		}
		return l;
	}

	public static void main(String[] args) {
		Long l = new Long(100);
		System.out.println(l.toString());
	}
}
