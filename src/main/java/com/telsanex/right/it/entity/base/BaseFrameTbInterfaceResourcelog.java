package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;

import java.io.Serializable;
import java.util.Date;

/**
 * 资源表日志跟踪
 */
public abstract class BaseFrameTbInterfaceResourcelog  implements Serializable {

	/**
	 * Property-name constants. Each equals a getter name without "get"; the end time is
	 * PROP_ENDTIME "Endtime".
	 */
	public static String REF = "FrameTbInterfaceResourcelog";
	public static String PROP_DISPLAY_NAME = "DisplayName";
	public static String PROP_START_TIME = "StartTime";
	public static String PROP_INPUT_DATA = "InputData";
	public static String PROP_RESULT_INFO = "ResultInfo";
	public static String PROP_NAME = "Name";
	public static String PROP_ID = "Id";
	public static String PROP_ENDTIME = "Endtime";
	public static String PROP_RESULTS = "Results";

	// constructors
	public BaseFrameTbInterfaceResourcelog () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceResourcelog (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceResourcelog (
		Integer id,
		String name,
		Date startTime,
		String displayName) {

		// Only name, start time and display name are required. The phase times, area code and
		// results stay null until set. initialize() runs after the setters.
		this.setId(id);
		this.setName(name);
		this.setStartTime(startTime);
		this.setDisplayName(displayName);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no hash has been cached yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String name;
	private Date startTime;
	private Date endtime;
	/**
	 * Three start/end pairs, for parse in, interface call and parse out. Each is set
	 * independently, and nothing here checks that an end follows its start or that the pairs are
	 * filled in order.
	 */
	private Date parseInStartTime;
	private Date parseInEndTime;
	private Date callIntfStartTime;
	private Date callIntfEndTime;
	private Date parseOutStartTime;
	private Date parseOutEndTime;
	/**
	 * Area code is a plain String and is not required by any constructor.
	 */
	private String areaCode;
	private String displayName;
	private String inputData;
	private String results;
	private String resultInfo;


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
		// Resetting the cache keeps hashCode() consistent with the id.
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
	 * Return the value associated with the column: PARSEINSTARTTIME
	 */
	public Date getParseInStartTime () {
		return parseInStartTime;
	}

	/**
	 * Like the other Date setters, this keeps the caller's Date reference and makes no copy.
	 */
	public void setParseInStartTime(Date parseInStartTime) {
		this.parseInStartTime = parseInStartTime;
	}

	/**
	 * Return the value associated with the column: PARSEINENDTIME
	 */
	public Date getParseInEndTime () {
		return parseInEndTime;
	}

	public void setParseInEndTime(Date parseInEndTime) {
		this.parseInEndTime = parseInEndTime;
	}

	/**
	 * Return the value associated with the column: CALLINTFSTARTTIME
	 */
	public Date getCallIntfStartTime () {
		return callIntfStartTime;
	}

	public void setCallIntfStartTime(Date callIntfStartTime) {
		this.callIntfStartTime = callIntfStartTime;
	}

	/**
	 * Return the value associated with the column: CALLINTFENDTIME
	 */
	public Date getCallIntfEndTime () {
		return callIntfEndTime;
	}

	public void setCallIntfEndTime(Date callIntfEndTime) {
		this.callIntfEndTime = callIntfEndTime;
	}

	/**
	 * Return the value associated with the column: PARSEOUTSTARTTIME
	 */
	public Date getParseOutStartTime () {
		return parseOutStartTime;
	}

	public void setParseOutStartTime(Date parseOutStartTime) {
		this.parseOutStartTime = parseOutStartTime;
	}

	/**
	 * Return the value associated with the column: PARSEOUTENDTIME
	 */
	public Date getParseOutEndTime () {
		return parseOutEndTime;
	}

	public void setParseOutEndTime(Date parseOutEndTime) {
		this.parseOutEndTime = parseOutEndTime;
	}

	/**
	 * Set the value related to the column: ENDTIME
	 * @param endtime the ENDTIME value
	 */
	public void setEndtime (Date endtime) {
		this.endtime = endtime;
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
	 * Return the value associated with the column: AREA_CODE
	 */
	public String getAreaCode () {
		return areaCode;
	}

	/**
	 * Set the value related to the column: AREA_CODE
	 * @param areaCode the AREA_CODE value
	 */
	public void setAreaCode (String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Return the value associated with the column: RESULTS
	 */
	public String getResults () {
		return results;
	}

	/**
	 * Set the value related to the column: RESULTS
	 * @param results the RESULTS value
	 */
	public void setResults (String results) {
		this.results = results;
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
	 * Equality goes by id only; timing and result fields are ignored. Null ids are never equal,
	 * not even to themselves.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceResourcelog)) return false;
		else {
			FrameTbInterfaceResourcelog frameTbInterfaceResourcelog = (FrameTbInterfaceResourcelog) obj;
			if (null == this.getId() || null == frameTbInterfaceResourcelog.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceResourcelog.getId()));
		}
	}

	/**
	 * The hash is cached from the class name plus the id, e.g. "...FrameTbInterfaceResourcelog:5"
	 * for id 5. If the computed value happens to equal Integer.MIN_VALUE it is recomputed on every
	 * call, with the same result. With no id it is the identity hash, uncached.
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


	/**
	 * Object's default toString; none of the timings are included.
	 */
	public String toString () {
		return super.toString();
	}


}
