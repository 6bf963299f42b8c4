/*
 * Writes login and logout rows to TBN_STAFF_LOGIN_DETAIL over plain JDBC. loginLog checks its
 * arguments, makes an id with CreateIdentityId16, inserts a row stamped with the database's
 * sysdate and returns that id. logoutLog matches login_id, so it needs the id loginLog returned to
 * update the same row with the logout time and the worked duration. Both statements go through
 * changDB, which runs a single update on a DbUtil it opens and then closes.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 登录日志
 */
public class AdminLoginLogService {
	private static final Log log = LogFactory.getLog(AdminLoginLogService.class);

	/**
	 * WORK_TIME is text: total hours (days times 24 plus hours), then minutes, then truncated
	 * seconds, each followed by its unit word. Example: 1 day 2 h 5 min 7.8 s gives 26小时5分钟7秒.
	 * day(9) allows up to nine digits of days in the interval.
	 */
	static final String LOGIN_OUT_SQL = new StringBuilder().append(
			"update TBN_STAFF_LOGIN_DETAIL set login_out_time = sysdate,").append(
			"WORK_TIME="//计算工作时间.
			).append(
			"(extract(day from (sysdate-login_in_time) day(9) to second)*24+extract(hour from (sysdate-login_in_time) day(9) to second))||'小时'|| "  //小时
			).append(
			" extract(minute from (sysdate-login_in_time) day(9) to second)||'分钟'|| ").//分钟
				append("trunc(extract(second from (sysdate-login_in_time) day(9) to second))||'秒' ").//秒
				append("where login_id=?").toString();

	/**
	 * LOGIN_OUT_TIME starts null and WORK_TIME empty; logoutLog fills both.
	 */
	static final String LOGIN_LOG_SQL = "insert into TBN_STAFF_LOGIN_DETAIL ( login_id,latn_id,staff_id,staff_name,login_ip,login_in_time,LOGIN_OUT_TIME,WORK_TIME) values (?,?,?,?,?,sysdate,null,'')";

	/**
	 * 登出日志.
	 * 
	 * @param sessionId
	 * @throws Exception
	 */
	public void logoutLog(String sessionId) throws Exception {
		changDB(LOGIN_OUT_SQL, new String[] { sessionId });
	}

	/**
	 * login日志.
	 * 
	 * @param latnId
	 * @param staffId
	 * @param staffName
	 * @param loginIp
	 * @return 如果返回-1表示 参数为空,未插入
	 * @throws Exception
	 */
	public String loginLog(String latnId, String staffId, String staffName,
			String loginIp) throws Exception {
		// Blank means null, empty or whitespace only. The first blank required field returns "-1"
		// and nothing is inserted, while a blank loginIp is stored as "-1" instead.
		if (StringUtils.isBlank(latnId)) {
			log.warn("latnId is blank");
			return "-1";
		}
		if (StringUtils.isBlank(staffId)) {
			log.warn("staffId is blank");
			return "-1";
		}
		if (StringUtils.isBlank(staffName)) {
			log.warn("staffName is blank");
			return "-1";
		}
		if (StringUtils.isBlank(loginIp)) {
			loginIp = "-1";
		}
		String id = CreateIdentityId16.getInstance().createId();

		changDB(LOGIN_LOG_SQL, new String[] { id, latnId, staffId, staffName,
				loginIp });
		log.debug("id:" + id);
		return id;
	}

	/**
	 * The array fills the ? placeholders by position, so its order must match the SQL.
	 */
	private void changDB(String sql, String[] o) throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		JdbcUtil.executeUpdateCommit(du.getConn(), sql, o);
		JdbcUtil.closedDbUtil(du);
	}

	/**
	 * Inserts 100 login rows, for staff ids superuser0 to superuser99.
	 */
	public static void main(String[] args) throws Exception {
		AdminLoginLogService s = new AdminLoginLogService();
		for (int i = 0; i < 100; i++) {
			s.loginLog("020", "superuser" + i, "超级管理员", "127.0.0.1");
		}
	}
}
