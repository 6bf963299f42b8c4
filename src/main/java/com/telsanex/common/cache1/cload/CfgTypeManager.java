/*
 * Loads one configuration type and its content rows from the database, and wraps them in a bean
 * that can only be read. loadVObj queries FRAME_TB_CONFIG_TYPE by type code and copies the first
 * matching row into a FrameTbConfigType. It then uses that row's TYPEID to read every matching
 * FRAME_TB_CONFIG_CONTENT row into FrameTbConfigContent objects, all held by a CfTypeBean. The
 * bean builds a code-to-content map lazily on its first lookup and answers value, name and
 * backup-field queries from it. storeVObj rejects every write by throwing, and the three bean
 * classes are inner classes, so each instance is tied to the CfgTypeManager that created it.
 */
package com.telsanex.common.cache1.cload;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import poson.ecss.dbaccess.DBAccessAgent;

public class CfgTypeManager extends SingleObjManager {
	public static final Logger log = Logger.getLogger(CfgTypeManager.class);

	/**
	 * 从数据库加载对象信息
	 * 
	 * @param typeCode
	 *            字符串标志
	 * @return Object 具体类型的缓存对象
	 * @throws PosonException
	 */
	public Object loadVObj(String typeCode) throws PosonException {
		// The guard means the message string is only built when debug logging is on; getObjdes()
		// is put in front of the type code in the message.
		if (log.isDebugEnabled())
			log
					.debug("load obj from db [TypeCode=" + getObjdes()
							+ typeCode + "]");
		// The bean is created before the query, so a code with no matching row still returns a
		// non-null bean whose ttct and contentIds stay null, and every lookup on it then yields
		// null.
		CfTypeBean bean = new CfTypeBean();

		DBAccessAgent dbAgent = null;
		ResultSet rs = null;
		// single quotes are doubled so the code stays inside the SQL literal
		String sql = "select TYPEID,TYPECODE,TYPENAME,BK1,BK2,BK3 from FRAME_TB_CONFIG_TYPE where TypeCode='"
				+ (typeCode == null ? null : typeCode.replace("'", "''")) + "'";
		try {
			dbAgent = new DBAccessAgent();
			rs = dbAgent.getResultSet(sql);
			// Only the first matching type row is read; any further rows with the same code are
			// ignored.
			if (rs.next()) {

				// TYPEID is kept in a local because it keys the content query and is stamped onto
				// every content object.
				int typeid = rs.getInt("TYPEID");

				bean.ttct = new FrameTbConfigType();
				bean.ttct.setBk1(rs.getString("BK1"));
				bean.ttct.setBk2(rs.getString("BK2"));
				bean.ttct.setBk3(rs.getString("BK3"));
				bean.ttct.setId(new Integer(typeid));
				bean.ttct.setTypeCode(rs.getString("TYPECODE"));
				bean.ttct.setTypeName(rs.getString("TYPENAME"));

				// typeid is an int read from the database, so it is appended without quotes.
				String contentSql = "select TYPEID,CONTENTID,CONTENTNAME,CONTENTCODE,CONTENTVALUE,BAK1,BAK2,BAK3 from FRAME_TB_CONFIG_CONTENT where TYPEID="
						+ typeid;
				// The type result set is closed before rs is reassigned to the content query;
				// otherwise it would no longer be reachable for closing.
				rs.close();
				rs = dbAgent.getResultSet(contentSql);
				List contents = new ArrayList();
				while (rs.next()) {
					FrameTbConfigContent content = new FrameTbConfigContent();
					contents.add(content);

					content.setBak1(rs.getString("BAK1"));
					content.setBak2(rs.getString("BAK2"));
					content.setBak3(rs.getString("BAK3"));

					content.setContentCode(rs.getString("CONTENTCODE"));
					content.setContentName(rs.getString("CONTENTNAME"));

					content.setContentValue(rs.getString("CONTENTVALUE"));

					content.setTypeId(new Integer(typeid));
					content.setId(new Integer(rs.getInt("CONTENTID")));
				}
				// The list is copied into an array sized to its count; a type with no content rows
				// gets an empty array, which later leaves the lookup map null.
				bean.contentIds = new FrameTbConfigContent[contents.size()];
				contents.toArray(bean.contentIds);
			}
		} catch (Throwable e) {
			// Any failure, including SQL errors and runtime exceptions, is rethrown as a
			// PosonException with an empty code and message that keeps the cause.
			throw new PosonException("", "", e);
		} finally {
			// Only the result set currently held in rs is closed here; a close failure is logged
			// rather than thrown, so it cannot replace the method's result or its exception.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				log.error("", e);
			}
		}
		return bean;
	}

	public String storeVObj(Object vObj) throws PosonException {
		// Always throws, so this cache type cannot be stored back; the argument is ignored.
		throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
	}

	/**
	 * Holds one loaded type and its contents; loadVObj fills the package-private fields directly.
	 */
	public class CfTypeBean implements Serializable {

		FrameTbConfigType ttct;
		FrameTbConfigContent[] contentIds;
		/**
		 * Built from contentIds on the first lookup and reused afterwards; it stays null when
		 * there are no contents.
		 */
		private HashMap mapBycode = null;

		public FrameTbConfigContent[] getContents() {
			return contentIds;
		}

		public FrameTbConfigType getTtct() {
			return ttct;
		}

		/**
		 * Returns the whole content entry for a code, or null when the code is absent or the type
		 * has no contents; with contents coded A and B, getCfTypeBean("B") returns the second
		 * entry.
		 */
		public FrameTbConfigContent getCfTypeBean(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content;
			}
			return null;
		}

		/**
		 * Like the other ByCode getters, this yields null both for an unknown code and for a known
		 * code whose column was null.
		 */
		public String getContentValueByCode(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content == null ? null : content.getContentValue();
			}
			return null;
		}

		public String getBak1ValueByCode(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content == null ? null : content.getBak1();
			}
			return null;
		}

		public String getBak2ValueByCode(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content == null ? null : content.getBak2();
			}
			return null;
		}

		public String getBak3ValueByCode(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content == null ? null : content.getBak3();
			}
			return null;
		}

		public String getContentNameByCode(String code) {
			initMapByCode();
			if (mapBycode != null) {
				FrameTbConfigContent content = (FrameTbConfigContent) mapBycode
						.get(code);
				return content == null ? null : content.getContentName();
			}
			return null;
		}

		/**
		 * Builds the map only once; with duplicate content codes the later array entry replaces
		 * the earlier one, so for codes A, A a lookup of A returns the second.
		 */
		private void initMapByCode() {
			if (contentIds != null && contentIds.length != 0) {
				if (mapBycode == null) {
					mapBycode = new HashMap();
					for (int i = 0; i < contentIds.length; i++) {
						mapBycode.put(contentIds[i].getContentCode(),
								contentIds[i]);
					}
				}
			}
		}

		/**
		 * Lists the type code and name, then one line per content code; if anything throws, such
		 * as a null ttct on a bean whose code had no row, the stack trace is appended instead of
		 * propagating.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer(super.toString());
			try {
				initMapByCode();
				Object key;
				sb.append(":\n").append(
						"code=" + ttct.getTypeCode() + ",name="
								+ ttct.getTypeName());
				// Reached when contentIds is null or empty; the header with code and name is still
				// printed.
				if (mapBycode == null) {
					sb.append("null map");
					return sb.toString();
				}
				Iterator it = mapBycode.keySet().iterator();
				while (it.hasNext()) {
					key = it.next();
					sb.append(
							"     key=" + String.valueOf(key)).append(", value=" + getContentValueByCode((String) key))
							.append(", name="
									+ getContentNameByCode((String) key)).append("\n");
				}
			} catch (Throwable e) {
				StackTraceElement[] es = e.getStackTrace();
				for (int i = 0; i < es.length; i++)
					sb.append("\n" + es[i]);
			}
			return sb.toString();
		}
	}

	/**
	 * Value holder for one FRAME_TB_CONFIG_TYPE row; initialize is an empty hook that each
	 * constructor runs last, after setting any given fields.
	 */
	public class FrameTbConfigType implements Serializable {
		public FrameTbConfigType() {
			initialize();
		}

		public FrameTbConfigType(java.lang.Integer id) {
			this.setId(id);
			initialize();
		}

		public FrameTbConfigType(java.lang.Integer id, java.lang.String typeCode,
				java.lang.String typeName) {

			this.setId(id);
			this.setTypeCode(typeCode);
			this.setTypeName(typeName);
			initialize();
		}

		protected void initialize() {
		}

		/**
		 * setId puts this back to Integer.MIN_VALUE whenever the id changes.
		 */
		private int hashCode = Integer.MIN_VALUE;

		private java.lang.Integer id;

		private java.lang.String typeCode;
		private java.lang.String typeName;

		private java.lang.String bk1;
		private java.lang.String bk2;
		private java.lang.String bk3;

		public java.lang.Integer getId() {
			return id;
		}

		public void setId(java.lang.Integer id) {
			this.id = id;
			this.hashCode = Integer.MIN_VALUE;
		}

		public java.lang.String getTypeCode() {
			return typeCode;
		}

		public void setTypeCode(java.lang.String typeCode) {
			this.typeCode = typeCode;
		}

		public java.lang.String getTypeName() {
			return typeName;
		}

		public void setTypeName(java.lang.String typeName) {
			this.typeName = typeName;
		}

		public java.lang.String getBk1() {
			return bk1;
		}

		public void setBk1(java.lang.String bk1) {
			this.bk1 = bk1;
		}

		public java.lang.String getBk2() {
			return bk2;
		}

		public void setBk2(java.lang.String bk2) {
			this.bk2 = bk2;
		}

		public java.lang.String getBk3() {
			return bk3;
		}

		public void setBk3(java.lang.String bk3) {
			this.bk3 = bk3;
		}

		public String toString() {
			return super.toString();
		}
	}

	/**
	 * Value holder for one FRAME_TB_CONFIG_CONTENT row; typeId links it back to the id of its
	 * FrameTbConfigType.
	 */
	public class FrameTbConfigContent {
		public FrameTbConfigContent() {
			initialize();
		}

		public FrameTbConfigContent(java.lang.Integer id) {
			this.setId(id);
			initialize();
		}

		public FrameTbConfigContent(java.lang.Integer id, java.lang.Integer typeId) {

			this.setId(id);
			this.setTypeId(typeId);
			initialize();
		}

		protected void initialize() {
		}

		private int hashCode = Integer.MIN_VALUE;

		private java.lang.Integer id;

		private java.lang.String contentName;
		/**
		 * contentCode is the key CfTypeBean uses for all its ByCode lookups.
		 */
		private java.lang.String contentCode;
		private java.lang.String contentValue;

		private java.lang.String bak1;
		private java.lang.String bak2;
		private java.lang.String bak3;

		private java.lang.Integer typeId;

		public java.lang.Integer getId() {
			return id;
		}

		public void setId(java.lang.Integer id) {
			this.id = id;
			this.hashCode = Integer.MIN_VALUE;
		}

		public java.lang.String getContentName() {
			return contentName;
		}

		public void setContentName(java.lang.String contentName) {
			this.contentName = contentName;
		}

		public java.lang.String getContentCode() {
			return contentCode;
		}

		public void setContentCode(java.lang.String contentCode) {
			this.contentCode = contentCode;
		}

		public java.lang.String getContentValue() {
			return contentValue;
		}

		public void setContentValue(java.lang.String contentValue) {
			this.contentValue = contentValue;
		}

		public java.lang.String getBak1() {
			return bak1;
		}

		public void setBak1(java.lang.String bak1) {
			this.bak1 = bak1;
		}

		public java.lang.String getBak2() {
			return bak2;
		}

		public void setBak2(java.lang.String bak2) {
			this.bak2 = bak2;
		}

		public java.lang.String getBak3() {
			return bak3;
		}

		public void setBak3(java.lang.String bak3) {
			this.bak3 = bak3;
		}

		public java.lang.Integer getTypeId() {
			return typeId;
		}

		public void setTypeId(java.lang.Integer typeId) {
			this.typeId = typeId;
		}
	}
}
