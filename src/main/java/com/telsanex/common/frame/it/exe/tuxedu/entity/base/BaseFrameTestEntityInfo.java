package com.telsanex.common.frame.it.exe.tuxedu.entity.base;

import com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo;

import java.io.Serializable;

/**
 * Base data object for FrameTestEntityInfo.
 */
@SuppressWarnings("serial")
public abstract class BaseFrameTestEntityInfo  implements Serializable {

	/**
	 * Names for the entity and its properties, for code that refers to properties by string.
	 */
	public static String REF = "FrameTestEntityInfo";
	public static String PROP_ITKEY = "Itkey";
	public static String PROP_INPUT_DATA = "InputData";
	public static String PROP_RETURN_DATA = "ReturnData";
	public static String PROP_REMARK = "Remark";
	public static String PROP_BAK1 = "Bak1";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTestEntityInfo() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTestEntityInfo(java.lang.Integer id) {
		// The id is set before initialize(), so an override of initialize() already sees it.
		this.setId(id);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Integer.MIN_VALUE means "not yet computed"; any other value is the cached hash.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer id;

	// fields
	private java.lang.String bak1;
	private java.lang.String inputData;
	private java.lang.String itkey;
	private java.lang.String remark;
	private java.lang.String returnData;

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
		// Clearing the cache makes hashCode() recompute from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the bak1 value
	 */
	public java.lang.String getBak1 () {
		return bak1;
	}

	/**
	 * Set the bak1 value
	 * @param bak1 the bak1 value
	 */
	public void setBak1 (java.lang.String bak1) {
		this.bak1 = bak1;
	}



	/**
	 * Return the inputData value
	 */
	public java.lang.String getInputData () {
		return inputData;
	}

	/**
	 * Set the inputData value
	 * @param inputData the inputData value
	 */
	public void setInputData (java.lang.String inputData) {
		this.inputData = inputData;
	}



	/**
	 * Return the itkey value
	 */
	public java.lang.String getItkey () {
		return itkey;
	}

	/**
	 * Set the itkey value
	 * @param itkey the itkey value
	 */
	public void setItkey (java.lang.String itkey) {
		this.itkey = itkey;
	}



	/**
	 * Return the remark value
	 */
	public java.lang.String getRemark () {
		return remark;
	}

	/**
	 * Set the remark value
	 * @param remark the remark value
	 */
	public void setRemark (java.lang.String remark) {
		this.remark = remark;
	}



	/**
	 * Return the returnData value
	 */
	public java.lang.String getReturnData () {
		return returnData;
	}

	/**
	 * Set the returnData value
	 * @param returnData the returnData value
	 */
	public void setReturnData (java.lang.String returnData) {
		this.returnData = returnData;
	}



	/**
	 * Equality is by id alone, and the other object must be a FrameTestEntityInfo.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo)) return false;
		else {
			com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo frameTestEntityInfo = (com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo) obj;
			// An instance with a null id is unequal to every object, itself included.
			if (null == this.getId() || null == frameTestEntityInfo.getId()) return false;
			else return (this.getId().equals(frameTestEntityInfo.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached, so a later setId still
			// takes effect.
			if (null == this.getId()) return super.hashCode();
			else {
				// Mixes the runtime class name with the id's hash. For example, id 5 hashes the
				// string "com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo:5".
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
