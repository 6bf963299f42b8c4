/*
 * Stand-in for org.apache.struts.taglib.TagMoonDbUtils, a tag helper of the maker's that is in no Struts
 * release: getValues reads the (key, value) pairs of a code table for select lists. Here it selects
 * keyCol, valueCol from the table in the framework's database (dbframe, the thread's Hibernate session).
 */
package org.apache.struts.taglib;

import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;

public class TagMoonDbUtils {

	/**
	 * keyCol -> valueCol of every row of table (in the database's order), limited by where ("a=1" or
	 * "where a=1") when it is not empty. The flag's meaning is not known (the only caller passes true):
	 * the stand-in reads the table on every call.
	 */
	public static Map getValues(String table, String keyCol, String valueCol, boolean flag, String where)
			throws SQLException {
		String sql = "select " + keyCol + ", " + valueCol + " from " + table;
		if (where != null && where.trim().length() > 0)
			sql += where.trim().toLowerCase().startsWith("where ") ? " " + where : " where " + where;
		Map values = new LinkedHashMap();
		Statement st = SessionFactory.currentSession().connection().createStatement();
		try {
			ResultSet rs = st.executeQuery(sql);
			while (rs.next())
				values.put(rs.getObject(1), rs.getObject(2));
		} finally {
			st.close();
		}
		return values;
	}
}
