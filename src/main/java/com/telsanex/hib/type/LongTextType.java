/*
 * A Hibernate UserType for a CLOB column whose entity property is itself a LongTextType wrapping a
 * String. Reads pull the whole character stream into a new instance, and writes either stream the
 * wrapped text or bind SQL NULL. Equality and hashing look only at the wrapped text. Because the
 * type reports itself mutable, snapshots, cache entries and merges all go through deepCopy.
 */
package com.telsanex.hib.type;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.io.IOUtils;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * 长文本字段（oracle CLOB）的 hibernate 类型，同时也是该字段的值：
 * 实体属性声明为 LongTextType，映射时 type="com.telsanex.hib.type.LongTextType"，
 * 文本以字符流读写。
 */
public class LongTextType implements UserType, Serializable {

	private static final long serialVersionUID = 1L;

	private static final int[] SQL_TYPES = new int[] { Types.CLOB };

	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	private static String text(Object o) {
		// A null object gives null text; any other object is cast to this class.
		return o == null ? null : ((LongTextType) o).value;
	}

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class returnedClass() {
		return LongTextType.class;
	}

	public boolean equals(Object x, Object y) {
		String tx = text(x);
		String ty = text(y);
		// Two nulls, or two wrappers that both hold null text, count as equal.
		return tx == null ? ty == null : tx.equals(ty);
	}

	public int hashCode(Object x) {
		String tx = text(x);
		return tx == null ? 0 : tx.hashCode();
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		Reader reader = rs.getCharacterStream(names[0]);
		// A SQL NULL column gives a null property, not an empty wrapper.
		if (reader == null) {
			return null;
		}
		try {
			LongTextType result = new LongTextType();
			result.value = IOUtils.toString(reader);
			return result;
		} catch (IOException e) {
			throw new HibernateException("读取长文本字段出错：" + names[0], e);
		} finally {
			// The reader is closed whether reading succeeds or throws.
			IOUtils.closeQuietly(reader);
		}
	}

	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		String s = text(value);
		// A wrapper holding null text is written as SQL NULL, the same as a null property.
		if (s == null) {
			st.setNull(index, Types.CLOB);
		} else {
			st.setCharacterStream(index, new StringReader(s), s.length());
		}
	}

	public Object deepCopy(Object value) {
		if (value == null) {
			return null;
		}
		LongTextType copy = new LongTextType();
		// The copy shares the immutable String, so a later setValue on the original does not
		// affect it.
		copy.value = text(value);
		return copy;
	}

	public boolean isMutable() {
		return true;
	}

	public Serializable disassemble(Object value) {
		// The cast holds because this class implements Serializable.
		return (Serializable) deepCopy(value);
	}

	public Object assemble(Serializable cached, Object owner) {
		return deepCopy(cached);
	}

	public Object replace(Object original, Object target, Object owner) {
		return deepCopy(original);
	}
}
