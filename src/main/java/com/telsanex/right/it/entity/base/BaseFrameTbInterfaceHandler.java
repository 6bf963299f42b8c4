package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceHandler;

import java.io.Serializable;

/**
 * 接口事件处理者表
 */
public abstract class BaseFrameTbInterfaceHandler  implements Serializable {

	/**
	 * Property-name constants. Each equals a getter name without "get", spelling included:
	 * PROP_HANDER_IMP "HanderImp" matches getHanderImp().
	 */
	public static String REF = "FrameTbInterfaceHandler";
	public static String PROP_STATES = "States";
	public static String PROP_AS_ID = "AsId";
	public static String PROP_APP_HANDLER_ORDER = "AppHandlerOrder";
	public static String PROP_HANDER_IMP = "HanderImp";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbInterfaceHandler () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceHandler (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceHandler (
		Integer id,
		String handerImp,
		Integer appHandlerOrder,
		Integer asId) {

		// All four required fields are set before initialize(), so the hook can rely on them.
		this.setId(id);
		this.setHanderImp(handerImp);
		this.setAppHandlerOrder(appHandlerOrder);
		this.setAsId(asId);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer appHandlerOrder;
	private Integer asId;
	private String handerImp;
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
		// Resetting the cache makes the next hashCode() use the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: APP_HANDLER_ORDER
	 */
	public Integer getAppHandlerOrder () {
		return appHandlerOrder;
	}

	/**
	 * Set the value related to the column: APP_HANDLER_ORDER
	 * @param appHandlerOrder the APP_HANDLER_ORDER value
	 */
	public void setAppHandlerOrder (Integer appHandlerOrder) {
		this.appHandlerOrder = appHandlerOrder;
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
	 * Return the value associated with the column: HANDER_IMP
	 */
	public String getHanderImp () {
		return handerImp;
	}

	/**
	 * Set the value related to the column: HANDER_IMP
	 * @param handerImp the HANDER_IMP value
	 */
	public void setHanderImp (String handerImp) {
		this.handerImp = handerImp;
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
	 * Id-only equality against FrameTbInterfaceHandler instances. Any null id on either side gives
	 * false, including when an object is compared with itself.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceHandler)) return false;
		else {
			FrameTbInterfaceHandler frameTbInterfaceHandler = (FrameTbInterfaceHandler) obj;
			if (null == this.getId() || null == frameTbInterfaceHandler.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceHandler.getId()));
		}
	}

	/**
	 * A non-null id gives a cached hash of the string "<runtime class name>:<id hash>", e.g.
	 * "...FrameTbInterfaceHandler:3". A null id gives the identity hash, uncached, so the hash
	 * shifts once an id is assigned.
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
	 * Object's default toString; field values are not shown.
	 */
	public String toString () {
		return super.toString();
	}


}
