package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppHandler;

import java.io.Serializable;

/**
 * 应用处理者表
 */
public abstract class BaseFrameTbAppHandler  implements Serializable {

	public static String REF = "FrameTbAppHandler";
	public static String PROP_FUNCTION_ID = "FunctionId";
	public static String PROP_APP_HANDLER_ORDER = "AppHandlerOrder";
	public static String PROP_HANDER_IMP = "HanderImp";
	public static String PROP_STATE1 = "State1";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppHandler () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppHandler (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer functionId;
	private Integer appHandlerOrder;
	private String handerImp;
	private String state1;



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
	 * Return the value associated with the column: STATE1
	 */
	public String getState1 () {
		return state1;
	}

	/**
	 * Set the value related to the column: STATE1
	 * @param state1 the STATE1 value
	 */
	public void setState1 (String state1) {
		this.state1 = state1;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppHandler)) return false;
		else {
			FrameTbAppHandler frameTbAppHandler = (FrameTbAppHandler) obj;
			if (null == this.getId() || null == frameTbAppHandler.getId()) return false;
			else return (this.getId().equals(frameTbAppHandler.getId()));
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
