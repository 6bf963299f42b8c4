/*
 * Writes each action call to the database as a FrameTbAppAccessmonitor record. beforeExecute fills
 * in the name, start time, org id, input details and class, then parks the record in the entity's
 * eventLogs under this listener's hashCode. afterExecute or excetionExecute fetches it by that
 * key, sets end time, running N, a result marker and message, saves it and removes the entry.
 * Errors go to handlerException, so they reach the caller only when ignoreException is false.
 */
package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.frame.util.CommonUtil;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.common.util.dbUtil.CommonDbOperation;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.am.entity.FrameTbAppAccessmonitor;

public class MonitorEvent extends AbstractEvent {
	private static final long serialVersionUID = 1L;

	public void beforeExecute(EventEntity e) throws PosonException {
		try {
			FrameTbAppAccessmonitor ftim = new FrameTbAppAccessmonitor();
			ftim.setDisplayName(e.getInputInfo().getAppConfig().getName());
			ftim.setName(e.getInputInfo().getAppKey());
			ftim.setRunning("Y");
			ftim.setStartTime(DateUtil.currentTimess());
			// The default province id is used when client info is null, its area code is empty, or
			// the lookup returns null; for example, area code "" takes the default.
			if (e.getInputInfo().getClientInfo() != null) {
				if (!StringUtil.isEmpty(e.getInputInfo().getClientInfo().getAreaCode())) {
					Integer orgId = CommonDbOperation.findAreaIdByAreaCode(e.getInputInfo().getClientInfo().getAreaCode());
					ftim.setOrgId(orgId == null ? CommonDbOperation.getDefaultProviceId() : orgId);
				} else {
					ftim.setOrgId(CommonDbOperation.getDefaultProviceId());
				}
			} else {
				ftim.setOrgId(CommonDbOperation.getDefaultProviceId());
			}
			ftim.setInputData(ErrorUtil.createLogdetail(e).toString());
			ftim.setImpClass(e.getImpClassName());

			// The key is this instance's hash, so the same listener instance must handle both
			// phases to find the record.
			e.getEventLogs().put(String.valueOf(this.hashCode()), ftim);
		} catch (Throwable e1) {
			// Only this phase also prints the stack trace to standard error.
			e1.printStackTrace(System.err);
			handlerException(e1);
		}

	}

	
	public void afterExecute(EventEntity e) throws PosonException {
		try {
			// If beforeExecute failed before storing, this yields null, and the resulting
			// NullPointerException is routed to handlerException.
			FrameTbAppAccessmonitor ftim = (FrameTbAppAccessmonitor) e.getEventLogs().get(String.valueOf(this.hashCode()));
			ftim.setEndtime(DateUtil.currentTime());
			ftim.setRunning("N");
			// "SOA" marks normal completion here and "SOB" the exception path.
			ftim.setResult1("SOA");
			String[] me = CommonStaticValue.getAppMessageBean(e.getOut());
			// The first two array elements become code and content, e.g. "code=X,content=Y".
			ftim.setResultInfo(new StringBuilder("code=").append(me[0]).append(",content=").append(me[1]).toString());
			ftim.setInputData(ErrorUtil.createLogdetail(e).toString());
			// 保存到数据库中
			BaseDbhandlerTemplate.newInstance().save(ftim);
			// The entry is removed only after save succeeds; a failed save leaves it in the table.
			e.getEventLogs().remove(String.valueOf(this.hashCode()));
		} catch (Throwable e1) {
			handlerException(e1);
		}

	}

	public void excetionExecute(EventEntity e) throws PosonException {

		try {
			FrameTbAppAccessmonitor ftim = (FrameTbAppAccessmonitor) e.getEventLogs().get(String.valueOf(this.hashCode()));

			ftim.setEndtime(DateUtil.currentTime());
			ftim.setRunning("N");
			ftim.setResult1("SOB");
			ftim.setResultInfo(CommonUtil.getExcetiondetailMessage(e.getException()));
			ftim.setInputData(ErrorUtil.createLogdetail(e).toString());
			// 保存到数据库中
			BaseDbhandlerTemplate.newInstance().save(ftim);
			e.getEventLogs().remove(String.valueOf(this.hashCode()));
		} catch (Throwable e1) {
			handlerException(e1);
		}

	}

}
