package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceEventPara;

import java.io.Serializable;

/**
 * 接口事件参数
 */
public abstract class BaseFrameTbInterfaceEventPara  implements Serializable {

	/**
	 * Property-name constants. Each equals a getter name without "get", e.g. PROP_APP_EVENT_ID
	 * "AppEventId".
	 */
	public static String REF = "FrameTbInterfaceEventPara";
	public static String PROP_PARA_VALUE = "ParaValue";
	public static String PROP_PARA_CODE = "ParaCode";
	public static String PROP_ID = "Id";
	public static String PROP_APP_EVENT_ID = "AppEventId";


	// constructors
	public BaseFrameTbInterfaceEventPara () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceEventPara (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceEventPara (
		Integer id,
		String paraCode,
		String paraValue,
		Integer appEventId) {

		// The fields are set before the initialize() hook runs, so an override sees them.
		this.setId(id);
		this.setParaCode(paraCode);
		this.setParaValue(paraValue);
		this.setAppEventId(appEventId);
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
	private String paraCode;
	private String paraValue;
	private Integer appEventId;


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
		// Clearing the cache here keeps the hash in step with the id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: PARA_CODE
	 */
	public String getParaCode () {
		return paraCode;
	}

	/**
	 * Set the value related to the column: PARA_CODE
	 * @param paraCode the PARA_CODE value
	 */
	public void setParaCode (String paraCode) {
		this.paraCode = paraCode;
	}



	/**
	 * Return the value associated with the column: PARA_VALUE
	 */
	public String getParaValue () {
		return paraValue;
	}

	/**
	 * Set the value related to the column: PARA_VALUE
	 * @param paraValue the PARA_VALUE value
	 */
	public void setParaValue (String paraValue) {
		this.paraValue = paraValue;
	}



	/**
	 * Return the value associated with the column: APP_EVENT_ID
	 */
	public Integer getAppEventId () {
		return appEventId;
	}

	/**
	 * Set the value related to the column: APP_EVENT_ID
	 * @param appEventId the APP_EVENT_ID value
	 */
	public void setAppEventId (Integer appEventId) {
		this.appEventId = appEventId;
	}


	/**
	 * Equal only when both are FrameTbInterfaceEventPara instances with non-null, equal ids. Two
	 * unsaved instances never compare equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceEventPara)) return false;
		else {
			FrameTbInterfaceEventPara frameTbInterfaceEventPara = (FrameTbInterfaceEventPara) obj;
			if (null == this.getId() || null == frameTbInterfaceEventPara.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceEventPara.getId()));
		}
	}

	/**
	 * The hash is cached from the class name plus the id, e.g. "...FrameTbInterfaceEventPara:7"
	 * for id 7. Without an id it is the identity hash, which changes once an id is set.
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
	 * Output is Object's default, not the parameter code or value.
	 */
	public String toString () {
		return super.toString();
	}


}
