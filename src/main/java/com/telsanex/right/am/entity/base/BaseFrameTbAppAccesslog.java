package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppAccesslog;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用访问日志表
 */
public abstract class BaseFrameTbAppAccesslog  implements Serializable {

	public static String REF = "FrameTbAppAccesslog";
	public static String PROP_NAME = "Name";
	public static String PROP_DISPLAY_NAME = "DisplayName";
	public static String PROP_IMP_CLASS = "ImpClass";
	public static String PROP_INPUT_DATA = "InputData";
	public static String PROP_ORG_ID = "OrgId";
	public static String PROP_RESULT1 = "Result1";
	public static String PROP_RESULT_INFO = "ResultInfo";
	public static String PROP_START_TIME = "StartTime";
	public static String PROP_ENDTIME = "Endtime";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppAccesslog () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppAccesslog (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String name;
	private String displayName;
	private String impClass;
	private String inputData;
	private Integer orgId;
	private String result1;
	private String resultInfo;
	private Date startTime;
	private Date endtime;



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
	 * Return the value associated with the column: DISPLAY_NAME
	 */
	public String getDisplayName () {
		return displayName;
	}

	/**
	 * Set the value related to the column: DISPLAY_NAME
	 * @param displayName the DISPLAY_NAME value
	 */
	public void setDisplayName (String displayName) {
		this.displayName = displayName;
	}


	/**
	 * Return the value associated with the column: IMP_CLASS
	 */
	public String getImpClass () {
		return impClass;
	}

	/**
	 * Set the value related to the column: IMP_CLASS
	 * @param impClass the IMP_CLASS value
	 */
	public void setImpClass (String impClass) {
		this.impClass = impClass;
	}


	/**
	 * Return the value associated with the column: INPUT_DATA
	 */
	public String getInputData () {
		return inputData;
	}

	/**
	 * Set the value related to the column: INPUT_DATA
	 * @param inputData the INPUT_DATA value
	 */
	public void setInputData (String inputData) {
		this.inputData = inputData;
	}


	/**
	 * Return the value associated with the column: ORG_ID
	 */
	public Integer getOrgId () {
		return orgId;
	}

	/**
	 * Set the value related to the column: ORG_ID
	 * @param orgId the ORG_ID value
	 */
	public void setOrgId (Integer orgId) {
		this.orgId = orgId;
	}


	/**
	 * Return the value associated with the column: RESULT1
	 */
	public String getResult1 () {
		return result1;
	}

	/**
	 * Set the value related to the column: RESULT1
	 * @param result1 the RESULT1 value
	 */
	public void setResult1 (String result1) {
		this.result1 = result1;
	}


	/**
	 * Return the value associated with the column: RESULT_INFO
	 */
	public String getResultInfo () {
		return resultInfo;
	}

	/**
	 * Set the value related to the column: RESULT_INFO
	 * @param resultInfo the RESULT_INFO value
	 */
	public void setResultInfo (String resultInfo) {
		this.resultInfo = resultInfo;
	}


	/**
	 * Return the value associated with the column: START_TIME
	 */
	public Date getStartTime () {
		return startTime;
	}

	/**
	 * Set the value related to the column: START_TIME
	 * @param startTime the START_TIME value
	 */
	public void setStartTime (Date startTime) {
		this.startTime = startTime;
	}


	/**
	 * Return the value associated with the column: ENDTIME
	 */
	public Date getEndtime () {
		return endtime;
	}

	/**
	 * Set the value related to the column: ENDTIME
	 * @param endtime the ENDTIME value
	 */
	public void setEndtime (Date endtime) {
		this.endtime = endtime;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppAccesslog)) return false;
		else {
			FrameTbAppAccesslog frameTbAppAccesslog = (FrameTbAppAccesslog) obj;
			if (null == this.getId() || null == frameTbAppAccesslog.getId()) return false;
			else return (this.getId().equals(frameTbAppAccesslog.getId()));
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
