package com.telsanex.web.entity.base;

import java.io.Serializable;

/**
 * Base entity keyed by the Integer id. validClass is held as a plain string and is not loaded or
 * checked here.
 */
public abstract class BaseFrameTbFpWebvalidtype  implements Serializable {

	public static String REF = "FrameTbFpWebvalidtype";
	/**
	 * Property names are the getter names without "get", e.g. "ValidClass" for getValidClass.
	 */
	public static String PROP_LAST_MODIFY_TIME = "LastModifyTime";
	public static String PROP_VALID_TYPE = "ValidType";
	public static String PROP_LAST_MODIFY_STAFF_ID = "LastModifyStaffId";
	public static String PROP_VALID_CLASS = "ValidClass";
	public static String PROP_VALID_NAME = "ValidName";
	public static String PROP_VALID_DESC = "ValidDesc";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbFpWebvalidtype () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpWebvalidtype (java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbFpWebvalidtype (
		java.lang.Integer id,
		java.lang.String validType,
		java.lang.String validClass) {

		// The id, type and class are set in that order before initialize(). None of them is
		// checked for null.
		this.setId(id);
		this.setValidType(validType);
		this.setValidClass(validClass);
		initialize();
	}

	/**
	 * Hook for subclasses. Every constructor calls it after assigning fields.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE is the "not computed" marker. setId resets it so a new id yields a new
	 * hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer id;

	// fields
	private java.lang.String validName;
	private java.lang.String validType;
	private java.lang.String validClass;
	private java.lang.String validDesc;
	private java.lang.String lastModifyStaffId;
	private java.util.Date lastModifyTime;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: valid_name
	 */
	public java.lang.String getValidName () {
		return validName;
	}

	/**
	 * Set the value related to the column: valid_name
	 * @param validName the valid_name 数据有效性名称
	 */
	public void setValidName (java.lang.String validName) {
		this.validName = validName;
	}



	/**
	 * Return the value associated with the column: valid_type
	 */
	public java.lang.String getValidType () {
		return validType;
	}

	/**
	 * Set the value related to the column: valid_type
	 * @param validType the valid_type 数据有效性功能模块编码
	 */
	public void setValidType (java.lang.String validType) {
		this.validType = validType;
	}



	/**
	 * Return the value associated with the column: valid_class
	 */
	public java.lang.String getValidClass () {
		return validClass;
	}

	/**
	 * Set the value related to the column: valid_class
	 * @param validClass the valid_class 数据有效性实现类
	 */
	public void setValidClass (java.lang.String validClass) {
		this.validClass = validClass;
	}



	/**
	 * Return the value associated with the column: valid_desc
	 */
	public java.lang.String getValidDesc () {
		return validDesc;
	}

	/**
	 * Set the value related to the column: valid_desc
	 * @param validDesc the valid_desc 数据有效性描述
	 */
	public void setValidDesc (java.lang.String validDesc) {
		this.validDesc = validDesc;
	}



	/**
	 * Return the value associated with the column: last_modify_staff_id
	 */
	public java.lang.String getLastModifyStaffId () {
		return lastModifyStaffId;
	}

	/**
	 * Set the value related to the column: last_modify_staff_id
	 * @param lastModifyStaffId the last_modify_staff_id 最后修改工号
	 */
	public void setLastModifyStaffId (java.lang.String lastModifyStaffId) {
		this.lastModifyStaffId = lastModifyStaffId;
	}



	/**
	 * Return the value associated with the column: last_modify_time
	 */
	public java.util.Date getLastModifyTime () {
		return lastModifyTime;
	}

	/**
	 * Set the value related to the column: last_modify_time
	 * @param lastModifyTime the last_modify_time 最后修改时间
	 */
	public void setLastModifyTime (java.util.Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}



	/**
	 * Only the id decides equality. If either id is null the result is false, even for the same
	 * object.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.web.entity.FrameTbFpWebvalidtype)) return false;
		else {
			com.telsanex.web.entity.FrameTbFpWebvalidtype frameTbFpWebvalidtype = (com.telsanex.web.entity.FrameTbFpWebvalidtype) obj;
			if (null == this.getId() || null == frameTbFpWebvalidtype.getId())  return false;
			else return (this.getId().equals(frameTbFpWebvalidtype.getId()));
		}
	}

	/**
	 * A null id returns the identity hash and caches nothing. With id 4, the hash is that of the
	 * class name plus ":4".
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
