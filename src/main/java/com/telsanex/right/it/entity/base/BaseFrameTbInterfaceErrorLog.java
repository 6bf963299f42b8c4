/*
 * Holds eleven properties of a persistent entity plus a cached hash code, and bases identity on
 * the Integer id alone. Constructors fill the given fields through the setters and then call
 * initialize(). setId clears the cached hash and hashCode rebuilds it from the runtime class name
 * and the id. equals compares ids of FrameTbInterfaceErrorLog instances.
 */
package com.telsanex.right.it.entity.base;

import java.io.Serializable;

public abstract class BaseFrameTbInterfaceErrorLog implements Serializable {

	/**
	 * REF and the PROP_ constants give the entity name and each property name as strings,
	 * capitalised as property names are in criteria restrictions.
	 */
	public static String REF = "FrameTbInterfaceErrorLog";
	public static String PROP_LOG_TIME = "LogTime";
	public static String PROP_IT_KEY = "ItKey";
	public static String PROP_BAK2 = "Bak2";
	public static String PROP_ERROTYPE = "Errotype";
	public static String PROP_ERRCODE = "Errcode";
	public static String PROP_BAK1 = "Bak1";
	public static String PROP_NAME = "Name";
	public static String PROP_CAREA_CODE = "CareaCode";
	public static String PROP_ERROR_DAIL_TEXT = "ErrorDailText";
	public static String PROP_ID = "Id";
	public static String PROP_BAK3 = "Bak3";

	public BaseFrameTbInterfaceErrorLog() {
		initialize();
	}

	public BaseFrameTbInterfaceErrorLog(java.lang.Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Sets id, errcode, itKey, name, logTime and errorDailText; careaCode, errotype, bak1, bak2
	 * and bak3 stay null until their setters are called.
	 */
	public BaseFrameTbInterfaceErrorLog(java.lang.Integer id,
			java.lang.String errcode, java.lang.String itKey,
			java.lang.String name, java.util.Date logTime,
			java.lang.String errorDailText) {

		this.setId(id);
		this.setErrcode(errcode);
		this.setItKey(itKey);
		this.setName(name);
		this.setLogTime(logTime);
		this.setErrorDailText(errorDailText);
		initialize();
	}

	/**
	 * Empty hook run as the last step of each constructor, after all setters, so an override can
	 * rely on the fields being set.
	 */
	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE is the not-computed sentinel for the lazily filled hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private java.lang.Integer id;

	private java.lang.String errcode;
	private java.lang.String itKey;
	private java.lang.String name;
	private java.util.Date logTime;
	private java.lang.String errorDailText;
	private java.lang.String careaCode;
	private java.lang.String errotype;
	private java.lang.String bak1;
	private java.lang.String bak2;
	private java.lang.String bak3;

	public java.lang.Integer getId() {
		return id;
	}

	/**
	 * Resetting the cached hash here means a hash taken before the id was set differs from the one
	 * taken after.
	 */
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

	public java.lang.String getErrorDailText() {
		return errorDailText;
	}

	public void setErrorDailText(java.lang.String errorDailText) {
		this.errorDailText = errorDailText;
	}

	public java.lang.String getCareaCode() {
		return careaCode;
	}

	public void setCareaCode(java.lang.String careaCode) {
		this.careaCode = careaCode;
	}

	public java.lang.String getErrotype() {
		return errotype;
	}

	public void setErrotype(java.lang.String errotype) {
		this.errotype = errotype;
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

	/**
	 * Only the id counts. Any null id, on either side, makes the result false, including when obj
	 * is this very object, and an object that is not a FrameTbInterfaceErrorLog never matches.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.telsanex.right.it.entity.FrameTbInterfaceErrorLog))
			return false;
		else {
			com.telsanex.right.it.entity.FrameTbInterfaceErrorLog frameTbInterfaceErrorLog = (com.telsanex.right.it.entity.FrameTbInterfaceErrorLog) obj;
			if (null == this.getId()
					|| null == frameTbInterfaceErrorLog.getId())
				return false;
			else
				return (this.getId().equals(frameTbInterfaceErrorLog.getId()));
		}
	}

	/**
	 * A null id returns the identity hash without caching it. For id 12, "runtime class name:12"
	 * is hashed once and kept until the next setId.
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
	 * Delegates to Object, so the printed hash part comes from hashCode above.
	 */
	public String toString() {
		return super.toString();
	}

}
