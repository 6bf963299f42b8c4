/*
 * Answers a monitor request by reading the health row of one application server. The in-bean's
 * "monitor" entry selects the check type, and only the database type is handled. The row's state
 * and reason are copied into a new out entity built from the app config, with result code "0" when
 * the state is "SOA" and "-1" otherwise.
 */
package com.telsanex.common.frame.monitor;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 监控执行器
 * 
 */
public class AppMonitor extends BaseImp {
	public static Logger log = Logger.getLogger(AppMonitor.class);
	public static final String TYPE_OF_DB = "TYPE_OF_DB";

	public DynaBeanPoson execute(AbstractParser parser)
			throws PosonException {
		String name = "monitor";
		DynaBeanPoson monitor = parser.getInBean().getSingerDynaBeanByValuename(name);
		if (monitor != null) {
			String type = monitor.getSingerValueByName("monitorType");
			// 以下是执行器自定义的参数
			String[] apps = monitor.getStringValueByName("monitorBk1");
			String reason = "";
			String resultcode = "";
			if (TYPE_OF_DB.equals(type)) {
				// Exactly one monitorBk1 value is required, and it is passed with the query as the
				// AppServerKey for its single placeholder.
				if (apps != null && apps.length == 1) {
					DbUtil du = JdbcUtil.initDbUtil();
					ResultSet rs = JdbcUtil.executeQuery(du.getConn(),
							"select state,reason from  frame_tb_app_monitor where AppServerKey=?", apps);
					try {
						// With no matching row, both the result code and the reason stay empty
						// strings.
						if (rs.next()) {
							resultcode = "SOA".equals(rs
									.getString(1)) ? "0" : "-1";
							reason = rs.getString(2);
						}
						rs.close();

					} catch (SQLException e) {
						log.error("", e);
						resultcode = "-1";
						reason = e.getMessage();
					}

					DynaBeanPoson out = parser.getAppConfig().getOut()
							.newEntityInstance();
					out.setValueByName("reason", new String[] { reason });
					out.setValueByName("resultcode", new String[] { resultcode });
					return out;
				} else {
					throw new PosonException("-1111",
							"AppMonitor数据库记录查询必须指定Appserver名称！");
				}
			}
		}
		// Reached both when the monitor entry is missing and for any type other than TYPE_OF_DB.
		throw new PosonException("-1111",
				"AppMonitor请求内容不能为空！");
	}

}
