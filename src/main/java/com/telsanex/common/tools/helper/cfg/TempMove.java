/*
 * Builds an SQL script that copies department and staff rows into the organ and staff tables, and
 * `main` writes it to temp.sql. `tempMove` first loads every `FrameTbSmOrgan` through Hibernate
 * into a map from org code to id. It then reads sys_dept through the same session's JDBC
 * connection, writing an insert for each unknown code and an update for each known one. It adds
 * new codes to the map, so the later sys_staff pass can resolve departments created in the first
 * pass. Each statement template is filled in order by chained `replaceFirst` calls that start from
 * a `TempString`.
 */
package com.telsanex.common.tools.helper.cfg;

import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.hibernate.Session;

public class TempMove {
	public static void main(String args[]) {
		// The script goes in the classpath root directory, found through getResource("/").
		File file = new File(TempMove.class.getResource("/").getFile() + "/temp.sql");
		OutputStream out = null;
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			out = new FileOutputStream(file);
			// getBytes() with no argument encodes with the platform default charset.
			out.write(tempMove().getBytes());
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds an SQL script that moves sys_dept and sys_staff rows into
	 * frame_tb_sm_organ and frame_tb_sm_sysstaff.
	 */
	public static final String tempMove() {
		StringBuffer sbs = new StringBuffer();
		Session se = SessionFactory.currentSession();
		Connection conn = se.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Maps org code to organ id. The staff pass casts values to Integer, so ids are expected
		// to be Integers.
		Map amap = new HashMap();
		try {
			List rss = se.createQuery("from FrameTbSmOrgan").list();
			for (int i = 0; i < rss.size(); i++) {
				FrameTbSmOrgan fo = (FrameTbSmOrgan) rss.get(i);
				amap.put(fo.getOrgCode(), fo.getId());
			}
			// Code "0000" is aliased to the id of "gddx". If "gddx" is absent, get returns null,
			// and rows with latn_id "0000" are skipped at the null check below.
			amap.put("0000", amap.get("gddx"));
			ps = conn
					.prepareStatement("select dept_id,dept_name,latn_id,create_date,dept_desc,state,dept_manager from sys_dept");
			rs = ps.executeQuery();
			while (rs.next()) {
				// Rows whose latn_id maps to no id are reported on stdout and left out of the
				// script.
				if (amap.get(rs.getString("latn_id")) == null) {
					System.out
							.println(rs.getString("latn_id") + " 地区编码不存在");
					continue;
				}
				String orgCode = rs.getString("dept_id");
				String parentcode = rs.getString("latn_id");
				// Membership in the map decides between an insert and an update of the organ row.
				if (!amap.containsKey(orgCode)) {
					FrameTbSmOrgan fo = new FrameTbSmOrgan();
					fo.setOrgCode(orgCode);
					// The insert's Org_id comes from fo.getId(), so the code relies on save
					// assigning an id to the new entity.
					se.save(fo);
					String sql = "insert into frame_tb_sm_organ "
							+ "(Org_Code, Org_Name, Org_ParentId, Org_BranchId, Org_typeId, Org_Status, Org_Desc, Org_id)"
							+ " values('#@#@@#@#','#@#@@#@#',#@#@@#@#,' ',' ','#@#@@#@#','#@#@@#@#',#@#@@#@#) go";
					// Only the first replaceFirst is TempString's. It returns a plain String, so
					// every later call is String.replaceFirst. Those calls need quote() to make
					// null empty and to escape $ and \, for example "A$B" stays literal. The calls
					// must follow the column order of the values list.
					TempString ss = new TempString(sql);
					String temp = ss
							.replaceFirst("#@#@@#@#", orgCode)
							.replaceFirst("#@#@@#@#", quote(rs.getString("dept_name")))
							.replaceFirst("#@#@@#@#",
									String.valueOf(amap.get(parentcode)))
							.replaceFirst(
									"#@#@@#@#",
									("可用".equals(rs.getString("state"))) ? "SOA"
											: "SOB")
							.replaceFirst("#@#@@#@#", quote(rs.getString("dept_desc")))
							.replaceFirst("#@#@@#@#", String.valueOf(fo.getId()));
					sbs.append(temp).append("\n");
					// Recording the new code makes a repeated dept_id produce an update instead of
					// a second insert. It also lets staff rows find the department.
					amap.put(orgCode, fo.getId());
				}else{
					// Updates are keyed on the id already stored for this code.
					String sql = "update frame_tb_sm_organ set Org_Code='#@#@@#@#', Org_Name='#@#@@#@#', "
							+ "Org_ParentId=#@#@@#@#, Org_BranchId=' ', Org_typeId=' ', Org_Status='#@#@@#@#', "
							+ "Org_Desc='#@#@@#@#' "
							+ "where Org_id=#@#@@#@# go";
					TempString ss = new TempString(sql);
					String temp = ss
							.replaceFirst("#@#@@#@#", orgCode)
							.replaceFirst("#@#@@#@#", quote(rs.getString("dept_name")))
							.replaceFirst("#@#@@#@#",
									String.valueOf(amap.get(parentcode)))
							.replaceFirst(
									"#@#@@#@#",
									("可用".equals(rs.getString("state"))) ? "SOA"
											: "SOB")
							.replaceFirst("#@#@@#@#", quote(rs.getString("dept_desc")))
							.replaceFirst("#@#@@#@#", String.valueOf(amap.get(orgCode)));
					sbs.append(temp).append("\n");
				}
			}
			// Closed before ps and rs are reused for the staff query.
			rs.close();
			ps.close();
			ps = conn.prepareStatement(
					"select staff_id,passwd,name,latn_id,cont_addr,state,parent,dept_id,mod_date from sys_staff");
			rs = ps.executeQuery();
			while (rs.next()) {
				String areacode = rs.getString("dept_id");
				// An id that is not an Integer throws ClassCastException here. That ends the whole
				// run at the catch below.
				Integer areaid = (Integer) amap.get(areacode);
				if (areaid == null) {
					System.out
							.println(areacode + " 地区编码不存在");
					continue;
				}
				String sql = "insert into frame_tb_sm_sysstaff "
						+ "(staff_Name,login_orgid, staff_Passwd, staff_Status,link_phone, "
						+ "new_staff, mod_staff, mod_date,staff_id) values "
						+ "('#@#@@#@#',#@#@@#@#,'#@#@@#@#','#@#@@#@#',"
						+ "'#@#@@#@#','#@#@@#@#','#@#@@#@#','#@#@@#@#','#@#@@#@#') go";
				TempString ss = new TempString(sql);
				// The parent column fills both new_staff and mod_staff. mod_date is formatted as
				// yyyy-MM-dd HH:mm:ss before it is inserted.
				String temp = ss.replaceFirst("#@#@@#@#", rs.getString("name"))
						.replaceFirst("#@#@@#@#", String.valueOf(areaid))
						.replaceFirst("#@#@@#@#", quote(rs.getString("passwd")))
						.replaceFirst(
								"#@#@@#@#",
								("可用".equals(rs.getString("state"))) ? "SOA"
										: "SOB")
						.replaceFirst("#@#@@#@#", quote(rs.getString("cont_addr")))
						.replaceFirst("#@#@@#@#", quote(rs.getString("parent")))
						.replaceFirst("#@#@@#@#", quote(rs.getString("parent")))
						.replaceFirst(
								"#@#@@#@#",
								quote(DateUtil.convertDateToString(
										rs.getDate("mod_date"),
										"yyyy-MM-dd HH:mm:ss")))
						.replaceFirst("#@#@@#@#", quote(rs.getString("staff_id")));
				sbs.append(temp).append("\n");
			}
		} catch (Exception e) {
			// Any exception ends both passes. The statements built up to that point are still
			// returned.
			e.printStackTrace();
		}
		return sbs.toString();
	}

	/**
	 * Returns "" for null. Otherwise it escapes \ and $, so String.replaceFirst inserts the text
	 * literally.
	 */
	private static String quote(String s) {
		return (s == null) ? "" : Matcher.quoteReplacement(s);
	}

	/**
	 * String wrapper whose replaceFirst treats a null replacement as empty.
	 */
	public static class TempString {
		/**
		 * The wrapped text; every method delegates to it, so a null here makes each call throw
		 * NullPointerException.
		 */
		String str;

		public TempString(String str) {
			this.str = str;
		}

		public char charAt(int index) {
			return str.charAt(index);
		}

		public int compareTo(String anotherString) {
			return str.compareTo(anotherString);
		}

		public int compareToIgnoreCase(String anotherString) {
			return str.compareToIgnoreCase(anotherString);
		}

		public String concat(String other) {
			return str.concat(other);
		}

		public boolean contentEquals(StringBuffer sb) {
			return str.contentEquals(sb);
		}

		public boolean endsWith(String suffix) {
			return str.endsWith(suffix);
		}

		@Override
		public boolean equals(Object anObject) {
			// Returns true only when anObject is a String with the same characters. Another
			// TempString compares unequal, because String.equals checks the argument's type.
			return str.equals(anObject);
		}

		public boolean equalsIgnoreCase(String anotherString) {
			return str.equalsIgnoreCase(anotherString);
		}

		public byte[] getBytes() {
			return str.getBytes();
		}

		public void getBytes(int srcBegin, int srcEnd, byte[] dst, int dstBegin) {
			str.getBytes(srcBegin, srcEnd, dst, dstBegin);
		}

		public byte[] getBytes(String charsetName)
				throws UnsupportedEncodingException {
			return str.getBytes(charsetName);
		}

		public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
			str.getChars(srcBegin, srcEnd, dst, dstBegin);
		}

		@Override
		public int hashCode() {
			// Hashes the same as the wrapped String.
			return str.hashCode();
		}

		public int indexOf(int ch, int fromIndex) {
			return str.indexOf(ch, fromIndex);
		}

		public int indexOf(int ch) {
			return str.indexOf(ch);
		}

		public int indexOf(String sub, int fromIndex) {
			return str.indexOf(sub, fromIndex);
		}

		public int indexOf(String sub) {
			return str.indexOf(sub);
		}

		public String intern() {
			return str.intern();
		}

		public int lastIndexOf(int ch, int fromIndex) {
			return str.lastIndexOf(ch, fromIndex);
		}

		public int lastIndexOf(int ch) {
			return str.lastIndexOf(ch);
		}

		public int lastIndexOf(String sub, int fromIndex) {
			return str.lastIndexOf(sub, fromIndex);
		}

		public int lastIndexOf(String sub) {
			return str.lastIndexOf(sub);
		}

		public int length() {
			return str.length();
		}

		public boolean matches(String regex) {
			return str.matches(regex);
		}

		public boolean regionMatches(boolean ignoreCase, int toffset,
				String other, int ooffset, int len) {
			return str.regionMatches(ignoreCase, toffset, other, ooffset, len);
		}

		public boolean regionMatches(int toffset, String other, int ooffset,
				int len) {
			return str.regionMatches(toffset, other, ooffset, len);
		}

		public String replace(char oldChar, char newChar) {
			return str.replace(oldChar, newChar);
		}

		public String replaceAll(String regex, String replacement) {
			return str.replaceAll(regex, replacement);
		}

		/**
		 * A null replacement removes the first match. Other replacements go through
		 * quoteReplacement, so $ and \ are literal. The pattern is still a regex. The result is a
		 * String, not a TempString.
		 */
		public String replaceFirst(String regex, String replacement) {
			return (replacement == null) ? str.replaceFirst(regex, "") : str
					.replaceFirst(regex, Matcher.quoteReplacement(replacement));
		}

		public String[] split(String regex, int limit) {
			return str.split(regex, limit);
		}

		public String[] split(String regex) {
			return str.split(regex);
		}

		public boolean startsWith(String prefix, int toffset) {
			return str.startsWith(prefix, toffset);
		}

		public boolean startsWith(String prefix) {
			return str.startsWith(prefix);
		}

		public CharSequence subSequence(int beginIndex, int endIndex) {
			return str.subSequence(beginIndex, endIndex);
		}

		public String substring(int beginIndex, int endIndex) {
			return str.substring(beginIndex, endIndex);
		}

		public String substring(int beginIndex) {
			return str.substring(beginIndex);
		}

		public char[] toCharArray() {
			return str.toCharArray();
		}

		public String toLowerCase() {
			return str.toLowerCase();
		}

		public String toLowerCase(Locale locale) {
			return str.toLowerCase(locale);
		}

		@Override
		public String toString() {
			return str.toString();
		}

		public String toUpperCase() {
			return str.toUpperCase();
		}

		public String toUpperCase(Locale locale) {
			return str.toUpperCase(locale);
		}

		public String trim() {
			return str.trim();
		}

	}
}
