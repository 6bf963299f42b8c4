/*
 * Holds seven properties of a persistent entity plus a cached hash code, with identity on the
 * Integer id alone. errorDailText is held as a LongTextType object rather than a String.
 * Constructors fill the fields through the setters and call initialize() last. setId clears the
 * cached hash, which hashCode rebuilds from the class name and the id.
 */
package com.telsanex.right.it.entity.base;

import java.io.Serializable;

public abstract class BaseFrameTbInterfaceErrorLogo implements Serializable {

	/**
	 * Entity and property names as string constants, in the capitalised form used by criteria
	 * restrictions.
	 */
	public static String REF = "FrameTbInterfaceErrorLogo";
	public static String PROP_LOG_TIME = "LogTime";
	public static String PROP_IT_KEY = "ItKey";
	public static String PROP_ERRCODE = "Errcode";
	public static String PROP_NAME = "Name";
	public static String PROP_CAREA_CODE = "CareaCode";
	public static String PROP_ERROR_DAIL_TEXT = "ErrorDailText";
	public static String PROP_ID = "Id";

	public BaseFrameTbInterfaceErrorLogo() {
		initialize();
	}

	public BaseFrameTbInterfaceErrorLogo(java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Sets every field except careaCode, which stays null until setCareaCode is called.
	 */
	public BaseFrameTbInterfaceErrorLogo(java.lang.Integer id,
			java.lang.String errcode, java.lang.String itKey,
			java.lang.String name, java.util.Date logTime,
			com.telsanex.hib.type.LongTextType errorDailText) {

		this.setId(id);
		this.setErrcode(errcode);
		this.setItKey(itKey);
		this.setName(name);
		this.setLogTime(logTime);
		this.setErrorDailText(errorDailText);
		initialize();
	}

	/**
	 * Empty hook invoked after the setters in every constructor.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means the hash has not been computed; setId puts it back to this value.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private java.lang.Integer id;

	private java.lang.String errcode;
	private java.lang.String itKey;
	private java.lang.String name;
	private java.util.Date logTime;
	private com.telsanex.hib.type.LongTextType errorDailText;
	private java.lang.String careaCode;

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.String getErrcode() {
		return errcode;
	}

	public void setErrcode(java.lang.String errcode) {
		this.errcode = errcode;
	}

	public java.lang.String getItKey() {
		return itKey;
	}

	public void setItKey(java.lang.String itKey) {
		this.itKey = itKey;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.util.Date getLogTime() {
		return logTime;
	}

	public void setLogTime(java.util.Date logTime) {
		this.logTime = logTime;
	}

	public com.telsanex.hib.type.LongTextType getErrorDailText() {
		return errorDailText;
	}

	public void setErrorDailText(
			com.telsanex.hib.type.LongTextType errorDailText) {
		this.errorDailText = errorDailText;
	}

	public java.lang.String getCareaCode() {
		return careaCode;
	}

	public void setCareaCode(java.lang.String careaCode) {
		this.careaCode = careaCode;
	}

	/**
	 * Two objects are equal only when both are FrameTbInterfaceErrorLogo with non-null, equal ids;
	 * a null id makes even a self-comparison false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.telsanex.right.it.entity.FrameTbInterfaceErrorLogo))
			return false;
		else {
			com.telsanex.right.it.entity.FrameTbInterfaceErrorLogo frameTbInterfaceErrorLogo = (com.telsanex.right.it.entity.FrameTbInterfaceErrorLogo) obj;
			if (null == this.getId()
					|| null == frameTbInterfaceErrorLogo.getId())
				return false;
			else
				return (this.getId()
						.equals(frameTbInterfaceErrorLogo.getId()));
		}
	}

	/**
	 * For id 3, the stored hash is the hash of "runtime class name:3". A null id falls back to the
	 * identity hash, uncached, so the value changes once an id is assigned.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * Object's default text, built from the hashCode above.
	 */
	public String toString() {
		return super.toString();
	}

}
