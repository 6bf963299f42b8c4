package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpGroupValidRation;

import java.io.Serializable;

/**
 * 验证组与验证类型关系表
 */
public abstract class BaseFrameTbFpGroupValidRation  implements Serializable {

	public static String REF = "FrameTbFpGroupValidRation";
	public static String PROP_GROUP_ID = "GroupId";
	public static String PROP_VALID_ID = "ValidId";
	public static String PROP_ORDER_NUM = "OrderNum";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbFpGroupValidRation () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpGroupValidRation (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer groupId;
	private Integer validId;
	private Integer orderNum;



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
	 * Return the value associated with the column: GROUPID
	 */
	public Integer getGroupId () {
		return groupId;
	}

	/**
	 * Set the value related to the column: GROUPID
	 * @param groupId the GROUPID value
	 */
	public void setGroupId (Integer groupId) {
		this.groupId = groupId;
	}


	/**
	 * Return the value associated with the column: VALIDID
	 */
	public Integer getValidId () {
		return validId;
	}

	/**
	 * Set the value related to the column: VALIDID
	 * @param validId the VALIDID value
	 */
	public void setValidId (Integer validId) {
		this.validId = validId;
	}


	/**
	 * Return the value associated with the column: ORDER_NUM
	 */
	public Integer getOrderNum () {
		return orderNum;
	}

	/**
	 * Set the value related to the column: ORDER_NUM
	 * @param orderNum the ORDER_NUM value
	 */
	public void setOrderNum (Integer orderNum) {
		this.orderNum = orderNum;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpGroupValidRation)) return false;
		else {
			FrameTbFpGroupValidRation frameTbFpGroupValidRation = (FrameTbFpGroupValidRation) obj;
			if (null == this.getId() || null == frameTbFpGroupValidRation.getId()) return false;
			else return (this.getId().equals(frameTbFpGroupValidRation.getId()));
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
