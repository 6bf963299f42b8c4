package com.telsanex.right.throwable.entity.base;

import java.io.Serializable;

/**
 * Base for FrameTbnErrorInfo, keyed by an Integer id. Equality and hashCode depend on the id
 * alone.
 */
public  abstract  class BaseFrameTbnErrorInfo implements Serializable {


	// constructors
	public BaseFrameTbnErrorInfo () {
		initialize();
	}
	/**
	 * Property names that FrameTbnErrorInfoService passes to Hibernate criteria. A value must
	 * match the mapped property name, or the query fails only when it runs, not at compile time.
	 */
	public static String REF = "FrameTbnErrorInfo";
	public static String PROP_TRANSACT_DESC = "TransactDesc";
	public static String PROP_STATE = "State";
	public static String PROP_TRANSACT_TIME = "TransactTime";
	public static String PROP_ERROR_SOURCE_PATH = "ErrorSourcePath";
	public static String PROP_ERROR_ID = "ErrorId";
	public static String PROP_ERROR_SOURCE_NAME = "ErrorSourceName";
	public static String PROP_LATN_ID = "LatnId";
	public static String PROP_ERROR_DESC = "ErrorDesc";
	public static String PROP_TRANSACT_HANDLER = "TransactHandler";
	public static String PROP_ERROR_DESC_PARTICULAR = "ErrorDescParticular";
	public static String PROP_ERROR_TIME = "ErrorTime";
	public static String PROP_ID = "Id";
	public static String PROP_BUSI_ID = "BusiId";

	/**
	* Constructor for primary key
	*/
	public BaseFrameTbnErrorInfo (java.lang.Integer id) {
		// setId also resets the cached hash.
		this.setId(id);
		initialize();
	}

	/**
	* Constructor for required fields
	*/
	public BaseFrameTbnErrorInfo (
		java.lang.Integer id,
		java.lang.String errorId,
		java.lang.String latnId,
		java.lang.String busiId,
		java.lang.String errorSourceName,
		java.util.Date errorTime) {

		this.setId(id);
		this.setErrorId(errorId);
		this.setLatnId(latnId);
		this.setBusiId(busiId);
		this.setErrorSourceName(errorSourceName);
		this.setErrorTime(errorTime);
		initialize();
	}

	/**
	 * Hook that every constructor calls last, after the fields are set. It is empty here, and
	 * subclasses may override it.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the cached hash has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer id;

	// fields
	private java.lang.String errorId;
	private java.lang.String latnId;
	private java.lang.String busiId;
	private java.lang.String errorSourceName;
	private java.lang.String errorDesc;
	private java.lang.String errorSourcePath;
	private java.lang.String errorDescParticular;
	/**
	 * FrameTbnErrorInfoService queries this field by whole day.
	 */
	private java.util.Date errorTime;
	private java.lang.String state;
	private java.lang.String transactDesc;
	private java.util.Date transactTime;
	private java.lang.String transactHandler;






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
		// Clearing the cache makes the next hashCode call use the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: ErrorId
	 */
	public java.lang.String getErrorId () {
		return errorId;
	}

	/**
	 * Set the value related to the column: ErrorId
	 * @param errorId the ErrorId value
	 */
	public void setErrorId (java.lang.String errorId) {
		this.errorId = errorId;
	}



	/**
	 * Return the value associated with the column: LatnId
	 */
	public java.lang.String getLatnId () {
		return latnId;
	}

	/**
	 * Set the value related to the column: LatnId
	 * @param latnId the LatnId value
	 */
	public void setLatnId (java.lang.String latnId) {
		this.latnId = latnId;
	}



	/**
	 * Return the value associated with the column: BusiId
	 */
	public java.lang.String getBusiId () {
		return busiId;
	}

	/**
	 * Set the value related to the column: BusiId
	 * @param busiId the BusiId value
	 */
	public void setBusiId (java.lang.String busiId) {
		this.busiId = busiId;
	}



	/**
	 * Return the value associated with the column: ErrorSourceName
	 */
	public java.lang.String getErrorSourceName () {
		return errorSourceName;
	}

	/**
	 * Set the value related to the column: ErrorSourceName
	 * @param errorSourceName the ErrorSourceName value
	 */
	public void setErrorSourceName (java.lang.String errorSourceName) {
		this.errorSourceName = errorSourceName;
	}



	/**
	 * Return the value associated with the column: ErrorDesc
	 */
	public java.lang.String getErrorDesc () {
		return errorDesc;
	}

	/**
	 * Set the value related to the column: ErrorDesc
	 * @param errorDesc the ErrorDesc value
	 */
	public void setErrorDesc (java.lang.String errorDesc) {
		this.errorDesc = errorDesc;
	}



	/**
	 * Return the value associated with the column: ErrorSourcePath
	 */
	public java.lang.String getErrorSourcePath () {
		return errorSourcePath;
	}

	/**
	 * Set the value related to the column: ErrorSourcePath
	 * @param errorSourcePath the ErrorSourcePath value
	 */
	public void setErrorSourcePath (java.lang.String errorSourcePath) {
		this.errorSourcePath = errorSourcePath;
	}



	/**
	 * Return the value associated with the column: ErrorDescParticular
	 */
	public java.lang.String getErrorDescParticular () {
		return errorDescParticular;
	}

	/**
	 * Set the value related to the column: ErrorDescParticular
	 * @param errorDescParticular the ErrorDescParticular value
	 */
	public void setErrorDescParticular (java.lang.String errorDescParticular) {
		this.errorDescParticular = errorDescParticular;
	}



	/**
	 * Return the value associated with the column: ErrorTime
	 */
	public java.util.Date getErrorTime () {
		return errorTime;
	}

	/**
	 * Set the value related to the column: ErrorTime
	 * @param errorTime the ErrorTime value
	 */
	public void setErrorTime (java.util.Date errorTime) {
		this.errorTime = errorTime;
	}



	/**
	 * Return the value associated with the column: State
	 */
	public java.lang.String getState () {
		return state;
	}

	/**
	 * Set the value related to the column: State
	 * @param state the State value
	 */
	public void setState (java.lang.String state) {
		this.state = state;
	}



	/**
	 * Return the value associated with the column: TransactDesc
	 */
	public java.lang.String getTransactDesc () {
		return transactDesc;
	}

	/**
	 * Set the value related to the column: TransactDesc
	 * @param transactDesc the TransactDesc value
	 */
	public void setTransactDesc (java.lang.String transactDesc) {
		this.transactDesc = transactDesc;
	}



	/**
	 * Return the value associated with the column: TransactTime
	 */
	public java.util.Date getTransactTime () {
		return transactTime;
	}

	/**
	 * Set the value related to the column: TransactTime
	 * @param transactTime the TransactTime value
	 */
	public void setTransactTime (java.util.Date transactTime) {
		this.transactTime = transactTime;
	}



	/**
	 * Return the value associated with the column: TransactHandler
	 */
	public java.lang.String getTransactHandler () {
		return transactHandler;
	}

	/**
	 * Set the value related to the column: TransactHandler
	 * @param transactHandler the TransactHandler value
	 */
	public void setTransactHandler (java.lang.String transactHandler) {
		this.transactHandler = transactHandler;
	}








	/**
	 * Two objects are equal only when both ids are non-null and equal. An object whose id is null
	 * equals nothing, not even itself, so two unsaved records never match.
	 */
	public boolean equals (Object obj) {
		if (null == obj) {
			return false;
		}
		// Accepts FrameTbnErrorInfo and its subclasses, but no other subclass of this base.
		if (!(obj instanceof com.telsanex.right.throwable.entity.FrameTbnErrorInfo)) {
			return false;
		}
		else {
			com.telsanex.right.throwable.entity.FrameTbnErrorInfo frameTbnErrorInfo = (com.telsanex.right.throwable.entity.FrameTbnErrorInfo) obj;
			if (null == this.getId() || null == frameTbnErrorInfo.getId()) {
				return false;
			}
			else {
				return (this.getId().equals(frameTbnErrorInfo.getId()));
			}
		}
	}

	/**
	 * With a null id this returns the identity hash and caches nothing, so the value changes once
	 * an id is set. An object put in a hash set before that will be in the wrong bucket
	 * afterwards.
	 */
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) {
				return super.hashCode();
			}
			else {
				// Integer.hashCode is the value itself. For id 42 the hashed string is the class
				// name followed by ":42". If the result happens to equal Integer.MIN_VALUE, it is
				// recomputed on every call.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Inherits Object.toString, so no field values are printed.
	 */
	public String toString () {
		return super.toString();
	}


}
