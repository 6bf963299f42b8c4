package com.telsanex.right.it.entity.base;

import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

import java.io.Serializable;

/**
 * 系统初始化参数表
 */
public abstract class BaseFrameTbInterfaceInitPara  implements Serializable {

	/**
	 * Property-name constants. Each equals a getter name without "get", e.g. PROP_PARA_CODE
	 * "ParaCode".
	 */
	public static String REF = "FrameTbInterfaceInitPara";
	public static String PROP_PARA_VALUE = "ParaValue";
	public static String PROP_AS_ID = "AsId";
	public static String PROP_PARA_CODE = "ParaCode";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbInterfaceInitPara () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbInterfaceInitPara (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbInterfaceInitPara (
		Integer id,
		String paraCode,
		String paraValue,
		Integer asId) {

		// The fields are set before the initialize() hook runs.
		this.setId(id);
		this.setParaCode(paraCode);
		this.setParaValue(paraValue);
		this.setAsId(asId);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no hash has been cached.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String paraCode;
	private String paraValue;
	private Integer asId;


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
		// The cache is cleared so the hash follows the new id.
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
	 * Id-only equality against FrameTbInterfaceInitPara. A null id on either side gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbInterfaceInitPara)) return false;
		else {
			FrameTbInterfaceInitPara frameTbInterfaceInitPara = (FrameTbInterfaceInitPara) obj;
			if (null == this.getId() || null == frameTbInterfaceInitPara.getId()) return false;
			else return (this.getId().equals(frameTbInterfaceInitPara.getId()));
		}
	}

	/**
	 * The hash is cached from the class name plus the id, e.g. "...FrameTbInterfaceInitPara:12"
	 * for id 12. With no id it uses the identity hash, uncached, which differs from the value
	 * given once an id exists.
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
	 * Object's default toString.
	 */
	public String toString () {
		return super.toString();
	}


}
