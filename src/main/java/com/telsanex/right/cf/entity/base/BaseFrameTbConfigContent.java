package com.telsanex.right.cf.entity.base;

import com.telsanex.right.cf.entity.FrameTbConfigContent;

import java.io.Serializable;

/**
 * 配置类型内容表
 */
public abstract class BaseFrameTbConfigContent  implements Serializable {

	public static String REF = "FrameTbConfigContent";
	public static String PROP_TYPE_ID = "TypeId";
	public static String PROP_CONTENT_NAME = "ContentName";
	public static String PROP_CONTENT_CODE = "ContentCode";
	public static String PROP_CONTENT_VALUE = "ContentValue";
	public static String PROP_BAK1 = "Bak1";
	public static String PROP_BAK2 = "Bak2";
	public static String PROP_BAK3 = "Bak3";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbConfigContent () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbConfigContent (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbConfigContent (
		Integer id,
		Integer typeId) {

		this.setId(id);
		this.setTypeId(typeId);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer typeId;
	private String contentName;
	private String contentCode;
	private String contentValue;
	private String bak1;
	private String bak2;
	private String bak3;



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
	 * Return the value associated with the column: TYPEID
	 */
	public Integer getTypeId () {
		return typeId;
	}

	/**
	 * Set the value related to the column: TYPEID
	 * @param typeId the TYPEID value
	 */
	public void setTypeId (Integer typeId) {
		this.typeId = typeId;
	}


	/**
	 * Return the value associated with the column: CONTENTNAME
	 */
	public String getContentName () {
		return contentName;
	}

	/**
	 * Set the value related to the column: CONTENTNAME
	 * @param contentName the CONTENTNAME value
	 */
	public void setContentName (String contentName) {
		this.contentName = contentName;
	}


	/**
	 * Return the value associated with the column: CONTENTCODE
	 */
	public String getContentCode () {
		return contentCode;
	}

	/**
	 * Set the value related to the column: CONTENTCODE
	 * @param contentCode the CONTENTCODE value
	 */
	public void setContentCode (String contentCode) {
		this.contentCode = contentCode;
	}


	/**
	 * Return the value associated with the column: CONTENTVALUE
	 */
	public String getContentValue () {
		return contentValue;
	}

	/**
	 * Set the value related to the column: CONTENTVALUE
	 * @param contentValue the CONTENTVALUE value
	 */
	public void setContentValue (String contentValue) {
		this.contentValue = contentValue;
	}


	/**
	 * Return the value associated with the column: BAK1
	 */
	public String getBak1 () {
		return bak1;
	}

	/**
	 * Set the value related to the column: BAK1
	 * @param bak1 the BAK1 value
	 */
	public void setBak1 (String bak1) {
		this.bak1 = bak1;
	}


	/**
	 * Return the value associated with the column: BAK2
	 */
	public String getBak2 () {
		return bak2;
	}

	/**
	 * Set the value related to the column: BAK2
	 * @param bak2 the BAK2 value
	 */
	public void setBak2 (String bak2) {
		this.bak2 = bak2;
	}


	/**
	 * Return the value associated with the column: BAK3
	 */
	public String getBak3 () {
		return bak3;
	}

	/**
	 * Set the value related to the column: BAK3
	 * @param bak3 the BAK3 value
	 */
	public void setBak3 (String bak3) {
		this.bak3 = bak3;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbConfigContent)) return false;
		else {
			FrameTbConfigContent frameTbConfigContent = (FrameTbConfigContent) obj;
			if (null == this.getId() || null == frameTbConfigContent.getId()) return false;
			else return (this.getId().equals(frameTbConfigContent.getId()));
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
