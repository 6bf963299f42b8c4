package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppImpPara;

import java.io.Serializable;

/**
 * 应用地区实现参数表
 */
public abstract class BaseFrameTbAppImpPara  implements Serializable {

	public static String REF = "FrameTbAppImpPara";
	public static String PROP_IMP_ID = "ImpId";
	public static String PROP_PARA_CODE = "ParaCode";
	public static String PROP_PARA_VALUE = "ParaValue";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppImpPara () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppImpPara (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer impId;
	private String paraCode;
	private String paraValue;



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
	 * Return the value associated with the column: IMPID
	 */
	public Integer getImpId () {
		return impId;
	}

	/**
	 * Set the value related to the column: IMPID
	 * @param impId the IMPID value
	 */
	public void setImpId (Integer impId) {
		this.impId = impId;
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


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppImpPara)) return false;
		else {
			FrameTbAppImpPara frameTbAppImpPara = (FrameTbAppImpPara) obj;
			if (null == this.getId() || null == frameTbAppImpPara.getId()) return false;
			else return (this.getId().equals(frameTbAppImpPara.getId()));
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
