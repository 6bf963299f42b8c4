package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppUsefunctioninfo;

import java.io.Serializable;

/**
 * 用户可用应用功能表
 */
public abstract class BaseFrameTbAppUsefunctioninfo  implements Serializable {

	public static String REF = "FrameTbAppUsefunctioninfo";
	public static String PROP_USER_ID = "UserId";
	public static String PROP_FUNCTION_ID = "FunctionId";


	// constructors
	public BaseFrameTbAppUsefunctioninfo () {
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer userId;
	private Integer functionId;




	/**
	 * Return the value associated with the column: USER_ID
	 */
	public Integer getUserId () {
		return userId;
	}

	/**
	 * Set the value related to the column: USER_ID
	 * @param userId the USER_ID value
	 */
	public void setUserId (Integer userId) {
		this.userId = userId;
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
		this.hashCode = Integer.MIN_VALUE;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppUsefunctioninfo)) return false;
		else {
			FrameTbAppUsefunctioninfo frameTbAppUsefunctioninfo = (FrameTbAppUsefunctioninfo) obj;
			if (null == this.getUserId() || null == frameTbAppUsefunctioninfo.getUserId()) return false;
			if (!this.getUserId().equals(frameTbAppUsefunctioninfo.getUserId())) return false;
			if (null == this.getFunctionId() || null == frameTbAppUsefunctioninfo.getFunctionId()) return false;
			if (!this.getFunctionId().equals(frameTbAppUsefunctioninfo.getFunctionId())) return false;
			return true;
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer(this.getClass().getName());
			if (null == this.getUserId()) return super.hashCode();
			sb.append(":").append(this.getUserId().hashCode());
			if (null == this.getFunctionId()) return super.hashCode();
			sb.append(":").append(this.getFunctionId().hashCode());
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
