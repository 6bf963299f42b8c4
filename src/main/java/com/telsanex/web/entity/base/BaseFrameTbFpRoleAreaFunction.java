package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK;

import java.io.Serializable;

/**
 * 地区功能验证组表
 */
public abstract class BaseFrameTbFpRoleAreaFunction  implements Serializable {

	public static String REF = "FrameTbFpRoleAreaFunction";
	public static String PROP_ORDERNUM = "Ordernum";


	// constructors
	public BaseFrameTbFpRoleAreaFunction () {
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private FrameTbFpRoleAreaFunctionPK id;

	// fields
	private Integer ordernum;



	/**
	 * Return the unique identifier of this class
	 */
	public FrameTbFpRoleAreaFunctionPK getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (FrameTbFpRoleAreaFunctionPK id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: ORDERNUM
	 */
	public Integer getOrdernum () {
		return ordernum;
	}

	/**
	 * Set the value related to the column: ORDERNUM
	 * @param ordernum the ORDERNUM value
	 */
	public void setOrdernum (Integer ordernum) {
		this.ordernum = ordernum;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpRoleAreaFunction)) return false;
		else {
			FrameTbFpRoleAreaFunction frameTbFpRoleAreaFunction = (FrameTbFpRoleAreaFunction) obj;
			if (null == this.getId() || null == frameTbFpRoleAreaFunction.getId()) return false;
			else return (this.getId().equals(frameTbFpRoleAreaFunction.getId()));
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
