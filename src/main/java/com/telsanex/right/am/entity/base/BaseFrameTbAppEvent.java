package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppEvent;

import java.io.Serializable;

/**
 * 应用事件表
 */
public abstract class BaseFrameTbAppEvent  implements Serializable {

	public static String REF = "FrameTbAppEvent";
	public static String PROP_FUNCTION_ID = "FunctionId";
	public static String PROP_APP_EVENT_ORDER = "AppEventOrder";
	public static String PROP_EVENT_CLASS = "EventClass";
	public static String PROP_EVENT_ID_CLASS = "EventIdClass";
	public static String PROP_IGNORE_EXCEPTIONS = "IgnoreExceptions";
	public static String PROP_STATES = "States";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppEvent () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppEvent (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer functionId;
	private Integer appEventOrder;
	private String eventClass;
	private String eventIdClass;
	private String ignoreExceptions;
	private String states;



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
	 * Return the value associated with the column: FUNCTIONID
	 */
	public Integer getFunctionId () {
		return functionId;
	}

	/**
	 * Set the value related to the column: FUNCTIONID
	 * @param functionId the FUNCTIONID value
	 */
	public void setFunctionId (Integer functionId) {
		this.functionId = functionId;
	}


	/**
	 * Return the value associated with the column: APP_EVENT_ORDER
	 */
	public Integer getAppEventOrder () {
		return appEventOrder;
	}

	/**
	 * Set the value related to the column: APP_EVENT_ORDER
	 * @param appEventOrder the APP_EVENT_ORDER value
	 */
	public void setAppEventOrder (Integer appEventOrder) {
		this.appEventOrder = appEventOrder;
	}


	/**
	 * Return the value associated with the column: EVENT_CLASS
	 */
	public String getEventClass () {
		return eventClass;
	}

	/**
	 * Set the value related to the column: EVENT_CLASS
	 * @param eventClass the EVENT_CLASS value
	 */
	public void setEventClass (String eventClass) {
		this.eventClass = eventClass;
	}


	/**
	 * Return the value associated with the column: EVENT_ID_CLASS
	 */
	public String getEventIdClass () {
		return eventIdClass;
	}

	/**
	 * Set the value related to the column: EVENT_ID_CLASS
	 * @param eventIdClass the EVENT_ID_CLASS value
	 */
	public void setEventIdClass (String eventIdClass) {
		this.eventIdClass = eventIdClass;
	}


	/**
	 * Return the value associated with the column: IGNORE_EXCEPTIONS
	 */
	public String getIgnoreExceptions () {
		return ignoreExceptions;
	}

	/**
	 * Set the value related to the column: IGNORE_EXCEPTIONS
	 * @param ignoreExceptions the IGNORE_EXCEPTIONS value
	 */
	public void setIgnoreExceptions (String ignoreExceptions) {
		this.ignoreExceptions = ignoreExceptions;
	}


	/**
	 * Return the value associated with the column: STATES
	 */
	public String getStates () {
		return states;
	}

	/**
	 * Set the value related to the column: STATES
	 * @param states the STATES value
	 */
	public void setStates (String states) {
		this.states = states;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppEvent)) return false;
		else {
			FrameTbAppEvent frameTbAppEvent = (FrameTbAppEvent) obj;
			if (null == this.getId() || null == frameTbAppEvent.getId()) return false;
			else return (this.getId().equals(frameTbAppEvent.getId()));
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
