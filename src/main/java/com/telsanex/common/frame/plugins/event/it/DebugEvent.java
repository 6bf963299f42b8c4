/*
 * Records per-call timing into a Hibernate log entity saved to the "dbHis" database. beforeExecute
 * stores a fresh record with a start time in the entity's shared eventLogs table, keyed by this
 * instance's hash code. afterExecute hands the save to a DebugEventRunnable, which runs either on
 * a named pool or inline. log then picks up the same record, fills in phase timings, input detail
 * and service names, and saves it in its own transaction.
 */
package com.telsanex.common.frame.plugins.event.it;

import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;

import java.sql.Timestamp;

import org.apache.log4j.Logger;
import org.hibernate.Transaction;

public class DebugEvent extends AbstractEvent {
	/**
	 * log4j记录器
	 */
	public static final Logger logger = Logger.getLogger(DebugEvent.class);

	/**
	 * Never throws: a failure to run or submit the task is only logged, so the service call's
	 * outcome is unaffected.
	 */
	public void afterExecute(EventEntity e) {

		String poolName = null;
		String notusePool = "N";
		// With a map present but no "notUsePool" key, notusePool becomes null, is not "Y", and the
		// pool path is taken.
		if (getParas() != null) {
			poolName = (String) getParas().get("poolName");
			notusePool = (String) getParas().get("notUsePool");
		}
		// A missing pool name becomes "logPool".
		poolName = StringUtil.handleNULL(poolName, "logPool");
		if (logger.isDebugEnabled()) {
			logger.debug("ItLogEvent after");
		}
		Runnable r = new DebugEventRunnable(this, e);

		try {
			// Only the exact string "Y" runs the save on the current thread; any other value
			// submits it to the pool.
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
	 * Looks up the record by the same hash-code key beforeExecute used, so both hooks must run on
	 * the same instance and entity for the start time to carry over.
	 */
	public void log(EventEntity e) {
		DbUtil du = null;
		Transaction tt = null;
		try {
			FrameTbInterfaceResourcelog rs = (FrameTbInterfaceResourcelog) e
					.getEventLogs().get(String.valueOf(this.hashCode()));
			// When beforeExecute did not run for this instance, a new record is made whose start
			// time comes from the entity's millisecond startTime.
			if (rs == null) {
				rs = new FrameTbInterfaceResourcelog();
				rs.setStartTime(new Timestamp(e.getStartTime()));
			}
			rs.setDisplayName(StringUtil.handleNULL(e.getAs()
					.getServicedisPlayname(), "null dispaly name"));
			// The entity's phase times map onto the record as follows: originParas goes to
			// parse-in, originOutReturn goes to the interface call, and asOutBean goes to
			// parse-out.
			rs.setEndtime(DateUtil.currentTime());
			rs.setParseInStartTime(e.getOriginParasStartTime());
			rs.setParseInEndTime(e.getOriginParasEndTime());
			rs.setCallIntfStartTime(e.getOriginOutReturnStartTime());
			rs.setCallIntfEndTime(e.getOriginOutReturnEndTime());
			rs.setParseOutStartTime(e.getAsOutBeanStartTime());
			rs.setParseOutEndTime(e.getAsOutBeanEndTime());
			rs.setInputData(ErrorUtil.createLogdetail(e).toString());
			rs.setName(StringUtil.handleNULL(
					e.getAs().getServiceName(), "null it name"));
			rs.setResults("SOA");
			rs.setAreaCode(e.getAs().getCAreaCode());

			// The save happens in its own transaction on "dbHis". Evicting the record after commit
			// detaches it from the session.
			du = JdbcUtil.initDbUtil("dbHis");
			tt = du.getSe().beginTransaction();
			HibUtils.save(du.getSe(), rs);
			tt.commit();
			du.getSe().evict(rs);
		} catch (Throwable e1) {
			logger.error("保存异常出错", e1);
			try {
				if (tt != null)
					tt.rollback();
			} catch (Throwable e2) {
				logger.error("保存日志异常，回滚事务错误", e2);
			}
		} finally {
			// The flush runs whether the save succeeded or failed, and any error it raises is only
			// logged.
			try {
				if (du != null && du.getSe() != null)
					du.getSe().flush(); 
			} catch (Throwable e1) {
				logger.error("保存日志异常，刷新缓存错误", e1);
			}
		}

	}

	/**
	 * Stores the record under this instance's hash code in the entity's shared eventLogs table,
	 * which ItLogDetailEvent also writes to under the key "start".
	 */
	public void beforeExecute(EventEntity e) {

		FrameTbInterfaceResourcelog rs = new FrameTbInterfaceResourcelog();
		rs.setStartTime(DateUtil.currentTime());
		e.getEventLogs().put(String.valueOf(this.hashCode()), rs);
	}

	public void excetionExecute(EventEntity e) {

	}

}
