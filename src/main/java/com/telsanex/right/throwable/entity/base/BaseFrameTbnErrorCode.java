package com.telsanex.right.throwable.entity.base;

import java.io.Serializable;

/**
 * Base for FrameTbnErrorCode, keyed by a String id. Equality and hashCode depend on the id alone.
 */
public  abstract  class BaseFrameTbnErrorCode implements Serializable {


	// constructors
	public BaseFrameTbnErrorCode () {
		initialize();
	}
	/**
	 * Property names for Hibernate criteria queries. A value must match the mapped property name,
	 * or the query fails when it runs.
	 */
	public static String REF = "FrameTbnErrorCode";
	public static String PROP_HANDLER_DESC = "HandlerDesc";
	public static String PROP_ERROR_GRADE = "ErrorGrade";
	public static String PROP_ERROR_TYPE = "ErrorType";
	public static String PROP_ID = "Id";
	public static String PROP_ERROR_TIME = "ErrorTime";
	public static String PROP_ERROR_HANDLERS = "ErrorHandlers";
	public static String PROP_ERROR_DESC_PARA = "ErrorDescPara";
	public static String PROP_ERROR_DESC = "ErrorDesc";

	/**
	* Constructor for primary key
	*/
	public BaseFrameTbnErrorCode (java.lang.String id) {
		this.setId(id);
		initialize();
	}

	/**
	* Constructor for required fields
	*/
	public BaseFrameTbnErrorCode (
		java.lang.String id,
		java.lang.String errorDesc,
		java.lang.String errorGrade) {

		this.setId(id);
		this.setErrorDesc(errorDesc);
		this.setErrorGrade(errorGrade);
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
	private java.lang.String id;

	// fields
	private java.lang.String errorDesc;
	private java.lang.String errorDescPara;
	private java.lang.String handlerDesc;
	private java.lang.String errorGrade;
	private java.lang.String errorHandlers;
	private java.util.Date errorTime;
	private java.lang.String errorType;






	public java.lang.String getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.String id) {
		this.id = id;
		// Clearing the cache makes the next hashCode call use the new id.
		this.hashCode = Integer.MIN_VALUE;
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
	 * Return the value associated with the column: ErrorDescPara
	 */
	public java.lang.String getErrorDescPara () {
		return errorDescPara;
	}

	/**
	 * Set the value related to the column: ErrorDescPara
	 * @param errorDescPara the ErrorDescPara value
	 */
	public void setErrorDescPara (java.lang.String errorDescPara) {
		this.errorDescPara = errorDescPara;
	}



	/**
	 * Return the value associated with the column: HandlerDesc
	 */
	public java.lang.String getHandlerDesc () {
		return handlerDesc;
	}

	/**
	 * Set the value related to the column: HandlerDesc
	 * @param handlerDesc the HandlerDesc value
	 */
	public void setHandlerDesc (java.lang.String handlerDesc) {
		this.handlerDesc = handlerDesc;
	}



	/**
	 * Return the value associated with the column: ErrorGrade
	 */
	public java.lang.String getErrorGrade () {
		return errorGrade;
	}

	/**
	 * Set the value related to the column: ErrorGrade
	 * @param errorGrade the ErrorGrade value
	 */
	public void setErrorGrade (java.lang.String errorGrade) {
		this.errorGrade = errorGrade;
	}



	/**
	 * Return the value associated with the column: ErrorHandlers
	 */
	public java.lang.String getErrorHandlers () {
		return errorHandlers;
	}

	/**
	 * Set the value related to the column: ErrorHandlers
	 * @param errorHandlers the ErrorHandlers value
	 */
	public void setErrorHandlers (java.lang.String errorHandlers) {
		this.errorHandlers = errorHandlers;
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
	 * Return the value associated with the column: ErrorType
	 */
	public java.lang.String getErrorType () {
		return errorType;
	}

	/**
	 * Set the value related to the column: ErrorType
	 * @param errorType the ErrorType value
	 */
	public void setErrorType (java.lang.String errorType) {
		this.errorType = errorType;
	}








	/**
	 * Two objects are equal only when both ids are non-null and equal. An object whose id is null
	 * equals nothing, not even itself.
	 */
	public boolean equals (Object obj) {
		if (null == obj) {
			return false;
		}
		// Accepts FrameTbnErrorCode and its subclasses, but no other subclass of this base.
		if (!(obj instanceof com.telsanex.right.throwable.entity.FrameTbnErrorCode)) {
			return false;
		}
		else {
			com.telsanex.right.throwable.entity.FrameTbnErrorCode frameTbnErrorCode = (com.telsanex.right.throwable.entity.FrameTbnErrorCode) obj;
			if (null == this.getId() || null == frameTbnErrorCode.getId()) {
				return false;
			}
			else {
				return (this.getId().equals(frameTbnErrorCode.getId()));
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
				// For id "E1", "E1".hashCode() is 69*31+49 = 2188, so the hashed string is the
				// class name followed by ":2188". If the result happens to equal
				// Integer.MIN_VALUE, it is recomputed on every call.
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
