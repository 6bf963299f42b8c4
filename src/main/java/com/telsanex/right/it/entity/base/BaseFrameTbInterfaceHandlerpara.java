package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;

import java.io.Serializable;

/**
 * 接口事件处理都参数表
 */
public abstract class BaseFrameTbInterfaceHandlerpara  implements Serializable {

	/**
	 * Property-name constants. Each equals a getter name without "get", e.g. PROP_HANDER_ID
	 * "HanderId" for getHanderId().
	 */
	public static String REF = "FrameTbInterfaceHandlerpara";
	public static String PROP_PARA_VALUE = "ParaValue";
	public static String PROP_HANDER_ID = "HanderId";
	public static String PROP_PARA_CODE = "ParaCode";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbInterfaceHandlerpara () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceHandlerpara (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceHandlerpara (
		Integer id,
		String paraCode,
		String paraValue,
		Integer handerId) {

		// The setters run before the initialize() hook, so an override sees these values.
		this.setId(id);
		this.setParaCode(paraCode);
		this.setParaValue(paraValue);
		this.setHanderId(handerId);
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
	private String paraCode;
	private String paraValue;
	private Integer handerId;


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
		// A changed id invalidates the cached hash.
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
	 * Return the value associated with the column: HANDER_ID
	 */
	public Integer getHanderId () {
		return handerId;
	}

	/**
	 * Set the value related to the column: HANDER_ID
	 * @param handerId the HANDER_ID value
	 */
	public void setHanderId (Integer handerId) {
		this.handerId = handerId;
	}


	/**
	 * Equal only for FrameTbInterfaceHandlerpara instances whose ids are both non-null and equal.
	 * No id means never equal, not even to itself.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceHandlerpara)) return false;
		else {
			FrameTbInterfaceHandlerpara frameTbInterfaceHandlerpara = (FrameTbInterfaceHandlerpara) obj;
			if (null == this.getId() || null == frameTbInterfaceHandlerpara.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceHandlerpara.getId()));
		}
	}

	/**
	 * The hash is cached from "<runtime class name>:<id hash>". With no id it is the identity hash
	 * and is not stored, so it changes after an id is set.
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
	 * Object's default output, without the code or value.
	 */
	public String toString () {
		return super.toString();
	}


}
