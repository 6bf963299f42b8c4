/*
 * Gets the next value of a database sequence chosen by table key. tableSqs maps upper-case keys to
 * sequence names; both overloads trim and upper-case the argument, run select <sequence>.nextval
 * from dual, and return the first row's value, or 0 if there is no row. One overload uses the
 * caller's Connection and wraps SQLException in RuntimeException; the other takes the connection
 * from the current Hibernate session and lets exceptions propagate.
 */
package com.telsanex.common.util;

import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;

public class IDGetter {
	/**
	 * Public and changeable; SM and TB_SM_PRIVGRANTS share SEQ_OF_SM, so ids for both come from
	 * one counter.
	 */
	public static Map tableSqs = new HashMap();
	static {
		tableSqs.put("SYS_DEPARTMENT", "SYS_DEPARTMENT_SEQ");
		tableSqs.put("SYS_MENU", "SYS_MENU_SEQ");
		tableSqs.put("SYS_OPERATION_LOG", "SYS_OPERATION_LOG_SEQ");
		tableSqs.put("SYS_ROLEINFO", "SYS_ROLEINFO_SEQ");
		tableSqs.put("SYS_ROLE_PERMISSION", "SYS_ROLE_PERMISSION_SEQ");
		tableSqs.put("SYS_ROLE", "SYS_ROLE_SEQ");
		tableSqs.put("SYS_STAFF_RIGHT", "SYS_STAFF_RIGHT_SEQ");
		tableSqs.put("SYS_STAFF", "SYS_STAFF_SEQ");
		tableSqs.put("USER_OPER_LOG", "USER_OPER_LOG_SEQ");
		tableSqs.put("REQUESTURLFOROBJECT", "REQUESTURLFOROBJECT_SEQ");
		tableSqs.put("TB_BM_QOS_SERV", "TB_BM_QOS_SERV_SEQ");
		tableSqs.put("TB_BM_QOSSERV_ATTR", "TB_BM_QOSSERV_ATTR_SEQ");
		tableSqs.put("TB_CN_QOS_INFO", "TB_CN_QOS_INFO_SEQ");
		tableSqs.put("TB_FRONT_FEEDBACK", "TB_FRONT_FEEDBACK_SEQ");
		tableSqs.put("TB_CN_QOS_ATTR_VALUE_RELA",
				"TB_CN_QOS_ATTR_VALUE_RELA_SEQ");
		tableSqs.put("TB_CN_QOS_APPLY_COND", "TB_CN_QOS_APPLY_COND_SEQ");
		tableSqs.put("TB_CN_ATTRIBUTE", "TB_CN_ATTRIBUTE_SEQ");
		tableSqs.put("TB_RM_IP_POOL", "SQ_RM_IP_POOL");
		tableSqs.put("TB_RM_FRAME", "SQ_RM_FRAME");
		tableSqs.put("TB_RM_QOS_SERVER", "SQ_RM_QOS_SERVER");

		tableSqs.put("SM", "SEQ_OF_SM");
		tableSqs.put("TB_SM_ROLE", "SEQ_SM_ROLE");
		tableSqs.put("TB_SM_PRIVGRANTS", "SEQ_OF_SM");

	}

	public static int getKeyIDbySequence(Connection conn, String sName) {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Example: " sys_menu " becomes SYS_MENU and then SYS_MENU_SEQ. A key not in the map
			// concatenates as "null", so the statement fails with SQLException; a null sName
			// throws NullPointerException at trim.
			ps = conn
					.prepareStatement("select "
							+ (String) tableSqs.get(
									sName.trim().toUpperCase())
							+ ".nextval newID from dual ");
			rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getInt("newID");
			} else {
				return 0;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			// Only the statement and result set are closed; the connection belongs to the caller
			// and stays open.
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException ex1) {
			}
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException ex1) {
			}
		}
	}

	public static int getKeyIDbySequence(String sName) throws Exception {
		PreparedStatement ps = null;
		ResultSet rs = null;
		// The connection belongs to the Hibernate session and is not closed here.
		Session se =SessionFactory.currentSession();
		Connection conn = se.connection();
		
		try {
			ps = conn.prepareStatement("select "
							+ (String) tableSqs.get(
									sName.trim().toUpperCase())
							+ ".nextval newID from dual ");
			rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getInt("newID");
			} else {
				return 0;
			}
		} finally {
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException ex1) {
			}
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException ex1) {
			}
			
		}
	}

}
