/*
 * Copies every row of a DbSimpleQueryResult into an in-memory H2 SimpleResultSet so callers can
 * read them through the JDBC interface. The constructor declares all columns as VARCHAR and loads
 * all rows up front. The timestamp getter parses the stored string with DateUtil, and the date and
 * time getters derive their values from that one Timestamp.
 */
package com.telsanex.common.util2;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.DateUtil;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import org.h2.tools.SimpleResultSet;

/**
 * 以 java.sql.ResultSet 的形式读取 app DbSimpleQuery 的返回结果（rows/column），
 * 字段值都是字符串，日期按 DateUtil 转换
 */
public class DbSimpleQueryResultSet extends SimpleResultSet {

	public DbSimpleQueryResultSet(DynaBeanPoson outBean) throws PosonException {
		DbSimpleQueryResult result = new DbSimpleQueryResult(outBean);
		List columns = result.getColunmList();
		for (int i = 0; i < columns.size(); i++) {
			// Precision and scale are 0. Columns are added in list order, which matches the
			// 1-based indexes used when copying rows.
			addColumn((String) columns.get(i), Types.VARCHAR, 0, 0);
		}
		while (result.next()) {
			Object[] row = new Object[columns.size()];
			for (int i = 0; i < row.length; i++) {
				// The source result is 1-based while the row array is 0-based, hence i + 1.
				row[i] = result.getObject(i + 1);
			}
			addRow(row);
		}
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		String value = getString(columnIndex);
		// A null cell, or a null from DateUtil, yields null rather than an exception.
		java.util.Date date = value == null ? null : DateUtil.convertStringToDate(value);
		return date == null ? null : new Timestamp(date.getTime());
	}

	public Date getDate(int columnIndex) throws SQLException {
		// Reuses getTimestamp, so the same string formats are accepted for dates and times.
		Timestamp t = getTimestamp(columnIndex);
		return t == null ? null : new Date(t.getTime());
	}

	public Time getTime(int columnIndex) throws SQLException {
		Timestamp t = getTimestamp(columnIndex);
		return t == null ? null : new Time(t.getTime());
	}
}
