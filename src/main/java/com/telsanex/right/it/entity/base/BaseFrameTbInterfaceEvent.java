package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceEvent;

import java.io.Serializable;

/**
 * 接口事件表
 */
public abstract class BaseFrameTbInterfaceEvent  implements Serializable {

	/**
	 * Property-name constants; each equals the matching getter name without "get", e.g. PROP_AS_ID
	 * "AsId" for getAsId(). Renaming a field means changing its constant as well.
	 */
	public static String REF = "FrameTbInterfaceEvent";
	public static String PROP_STATES = "States";
	public static String PROP_EVENT_ID_CLASS = "EventIdClass";
	public static String PROP_EVENT_CLASS = "EventClass";
	public static String PROP_AS_ID = "AsId";
	public static String PROP_IGNORE_EXCEPTIONS = "IgnoreExceptions";
	public static String PROP_EVENT_ORDER = "EventOrder";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbInterfaceEvent () {
		// initialize() is an overridable hook and always runs last in every constructor. Here it
		// does nothing.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceEvent (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceEvent (
		Integer id,
		String eventIdClass,
		String eventClass,
		Integer asId) {

		// The fields are set before initialize(), so an override of the hook can already read
		// them.
		this.setId(id);
		this.setEventIdClass(eventIdClass);
		this.setEventClass(eventClass);
		this.setAsId(asId);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means the hash has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer asId;
	private String eventClass;
	private String eventIdClass;
	private Integer eventOrder;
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
		// A new id clears the cached hash, so the next hashCode() is worked out from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: AS_ID
	 */
	public Integer getAsId () {
		return asId;
	}

	/**
	 * Set the value related to the column: AS_ID
	 * @param asId the AS_ID value
	 */
	public void setAsId (Integer asId) {
		this.asId = asId;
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
	 * Return the value associated with the column: EVENT_ORDER
	 */
	public Integer getEventOrder () {
		return eventOrder;
	}

	/**
	 * Set the value related to the column: EVENT_ORDER
	 * @param eventOrder the EVENT_ORDER value
	 */
	public void setEventOrder (Integer eventOrder) {
		this.eventOrder = eventOrder;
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


	/**
	 * Equality goes by id only, and only against instances of FrameTbInterfaceEvent. If either id
	 * is null the result is false, so an object with no id is not even equal to itself.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceEvent)) return false;
		else {
			FrameTbInterfaceEvent frameTbInterfaceEvent = (FrameTbInterfaceEvent) obj;
			if (null == this.getId() || null == frameTbInterfaceEvent.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceEvent.getId()));
		}
	}

	/**
	 * With an id, the hash comes from the runtime class name and the id, and it is cached. For id
	 * 42 on a FrameTbInterfaceEvent the string hashed is
	 * "com.telsanex.right.it.entity.FrameTbInterfaceEvent:42". With no id it uses the identity
	 * hash and caches nothing, so assigning an id later changes the hash.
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
	 * This is Object's toString: class name and identity hash, with no field values.
	 */
	public String toString () {
		return super.toString();
	}


}
