/*
 * Probes an application server by sending a DB-type monitor request through its own executor, then
 * turns the reply or any failure into a Message code and text. No exception escapes testAppServer:
 * every error becomes code "-1".
 */
package com.telsanex.common.frame.client.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.tools.remote.cfg.AppServer;

import org.apache.log4j.Logger;

public class DBRecordTest extends BaseAppTest {
	public final static Logger log = Logger.getLogger(DBRecordTest.class);

	public static void main(String[] args) {

	}

	@Override
	public Message testAppServer(AppServer as) {
		Message msg = new Message();
		String appKey = "appMonitor";
		try {
			// The input class comes from the server's executor under the fixed key "appMonitor",
			// and the same key is used for the call below.
			DynaClass inClass = as
					.getExecutor().getInDynaClass(appKey);
			DynaBeanPoson inBean = inClass.newInstancePoson();
			String aliasName = "monitor";
			DynaBeanPoson monitorBean = inBean
					.getDynaClassPoson().newPropertyValueInstancebyAliasName(
							aliasName);
			// The monitor bean is set as a one-element array, matching the array-valued setters
			// used on it below.
			inBean.setValueByAliasName(aliasName, new DynaBeanPoson[] { monitorBean });
			// 监控DB
			monitorBean
					.setValueByAliasName("monitorType", new String[] { "TYPE_OF_DB" });
			monitorBean.setValueByAliasName("monitorBk1",
					new String[] { as.getServerName() });

			DynaBeanPoson out = as.getExecutor().exe(inBean,
					appKey);
			// On success the code and text come from the AppOutSet child's resultcode and reason;
			// otherwise the reply's own message code and content are used.
			if (out.isopOk()) {
				DynaBeanPoson outSet = out.getSingerDynaBeanByValueAliasName("AppOutSet");
				msg.setMsgCode(outSet.getSingerValueByAliasName("resultcode"));
				msg.setMsgContent(outSet.getSingerValueByAliasName("reason"));
			} else {
				msg.setMsgCode(out.getMessageCode());
				msg.setMsgContent(out.getMessageContent());
			}
		} catch (PosonException e) {
			// A PosonException gets its own formatter for the message text, while any other
			// Throwable uses the generic one.
			log.error("", e.getCause());
			msg.setMsgCode("-1");
			msg.setMsgContent(LoggerHelper.logErrorPosonException(e));
		} catch (Throwable e) {
			log.error("", e.getCause());
			msg.setMsgCode("-1");
			msg.setMsgContent(LoggerHelper.logError(e));
		}
		return msg;
	}

}
