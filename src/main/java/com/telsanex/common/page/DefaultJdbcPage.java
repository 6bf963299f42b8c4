/*
 * Turns each JDBC row into a map from lower-cased column name to its string value, for use by the
 * large-result paging in its parent class.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 *默认的jdbc page实现，使用default resultset to javaobject方法。
 */
public class DefaultJdbcPage extends LargeResultPage {
	public DefaultJdbcPage(BaseActionForm BAform, String sql, Object[] paras) {
		super(BAform, sql, paras);
	}

	@Override
	protected Object DataSetToJavaObject(ResultSet rs) throws SQLException {

		Map map = new HashMap();
		ResultSetMetaData md = rs.getMetaData();
		int colCount = rs.getMetaData().getColumnCount();
		for (int i = 0; i < colCount; i++) {
			String colName = md.getColumnName(i + 1).toLowerCase();
			// JDBC matches column labels case-insensitively, so the lower-cased name still finds
			// the column. When two columns share a name, getString returns the first one, and the
			// map keeps a single entry for that name.
			String colValue = rs.getString(colName);
			map.put(colName, colValue);
		}
		return map;
	}

	@Override
	protected void init() {

	}

}
