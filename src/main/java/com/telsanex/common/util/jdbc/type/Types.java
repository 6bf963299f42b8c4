/*
 * Provides one shared Hibernate type for CLOB columns. Reads return the driver's Clob. Writes bind
 * a Clob directly, or stream any other value's toString() as characters. String conversion reads
 * the whole Clob, and parsing wraps a string back into a new Clob.
 */
package com.telsanex.common.util.jdbc.type;

import java.io.StringReader;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.type.ImmutableType;
import org.hibernate.type.NullableType;

/**
 * hibernate 没有提供的 jdbc 绑定类型
 */
public abstract class Types {

	/**
	 * oracle 的 CLOB 字段：绑定 java.sql.Clob 参数，字符串按字符流绑定
	 */
	public static final NullableType oralceType = new OracleClobType();

	static class OracleClobType extends ImmutableType {

		private static final long serialVersionUID = 1L;

		public Object get(ResultSet rs, String name) throws SQLException {
			return rs.getClob(name);
		}

		public void set(PreparedStatement st, Object value, int index) throws SQLException {
			// A non-Clob value is bound through its string form as a character stream sized by
			// char count, e.g. "abc" streams 3 characters.
			if (value instanceof Clob) {
				st.setClob(index, (Clob) value);
			} else {
				String s = value.toString();
				st.setCharacterStream(index, new StringReader(s), s.length());
			}
		}

		public int sqlType() {
			return java.sql.Types.CLOB;
		}

		public String toString(Object value) throws HibernateException {
			if (value instanceof Clob) {
				try {
					Clob clob = (Clob) value;
					// Clob positions start at 1, and the length is cast to int so the full content
					// is read in one call.
					return clob.getSubString(1, (int) clob.length());
				} catch (SQLException e) {
					throw new HibernateException("读取Clob出错", e);
				}
			}
			// Non-Clob values, null included, go through String.valueOf, so null becomes "null".
			return String.valueOf(value);
		}

		public Object fromStringValue(String xml) {
			return Hibernate.createClob(xml);
		}

		public Class getReturnedClass() {
			return Clob.class;
		}

		public String getName() {
			return "clob";
		}
	}
}
