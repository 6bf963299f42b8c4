package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppErrorLog;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用错误日志表
 */
public abstract class BaseFrameTbAppErrorLog  implements Serializable {

	public static String REF = "FrameTbAppErrorLog";
	public static String PROP_ERRCODE = "Errcode";
	public static String PROP_APP_KEY = "AppKey";
	public static String PROP_NAME = "Name";
	public static String PROP_LOG_TIME = "LogTime";
	public static String PROP_ERROR_DAIL_TEXT = "ErrorDailText";
	public static String PROP_CAREA_CODE = "CareaCode";
	public static String PROP_ERROTYPE = "Errotype";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppErrorLog () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppErrorLog (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String errcode;
	private String appKey;
	private String name;
	private Date logTime;
	private String errorDailText;
	private String careaCode;
	private String errotype;



	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: ERRCODE
	 */
	public String getErrcode () {
		return errcode;
	}

	/**
	 * Set the value related to the column: ERRCODE
	 * @param errcode the ERRCODE value
	 */
	public void setErrcode (String errcode) {
		this.errcode = errcode;
	}


	/**
	 * Return the value associated with the column: APP_KEY
	 */
	public String getAppKey () {
		return appKey;
	}

	/**
	 * Set the value related to the column: APP_KEY
	 * @param appKey the APP_KEY value
	 */
	public void setAppKey (String appKey) {
		this.appKey = appKey;
	}


	/**
	 * Return the value associated with the column: NAME
	 */
	public String getName () {
		return name;
	}

	/**
	 * Set the value related to the column: NAME
	 * @param name the NAME value
	 */
	public void setName (String name) {
		this.name = name;
	}


	/**
	 * Return the value associated with the column: LOG_TIME
	 */
	public Date getLogTime () {
		return logTime;
	}

	/**
	 * Set the value related to the column: LOG_TIME
	 * @param logTime the LOG_TIME value
	 */
	public void setLogTime (Date logTime) {
		this.logTime = logTime;
	}


	/**
	 * Return the value associated with the column: ERROR_DAIL_TEXT
	 */
	public String getErrorDailText () {
		return errorDailText;
	}

	/**
	 * Set the value related to the column: ERROR_DAIL_TEXT
	 * @param errorDailText the ERROR_DAIL_TEXT value
	 */
	public void setErrorDailText (String errorDailText) {
		this.errorDailText = errorDailText;
	}


	/**
	 * Return the value associated with the column: CAREA_CODE
	 */
	public String getCareaCode () {
		return careaCode;
	}

	/**
	 * Set the value related to the column: CAREA_CODE
	 * @param careaCode the CAREA_CODE value
	 */
	public void setCareaCode (String careaCode) {
		this.careaCode = careaCode;
	}


	/**
	 * Return the value associated with the column: ERROTYPE
	 */
	public String getErrotype () {
		return errotype;
	}

	/**
	 * Set the value related to the column: ERROTYPE
	 * @param errotype the ERROTYPE value
	 */
	public void setErrotype (String errotype) {
		this.errotype = errotype;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppErrorLog)) return false;
		else {
			FrameTbAppErrorLog frameTbAppErrorLog = (FrameTbAppErrorLog) obj;
			if (null == this.getId() || null == frameTbAppErrorLog.getId()) return false;
			else return (this.getId().equals(frameTbAppErrorLog.getId()));
		}
	}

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
