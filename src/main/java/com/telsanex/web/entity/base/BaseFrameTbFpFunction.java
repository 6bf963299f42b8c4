package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpFunction;

import java.io.Serializable;
import java.util.Date;

/**
 * 前台功能表
 */
public abstract class BaseFrameTbFpFunction  implements Serializable {

	public static String REF = "FrameTbFpFunction";
	public static String PROP_FUNCTIONID = "Functionid";
	public static String PROP_ORG_ID = "OrgId";
	public static String PROP_NAME = "Name";
	public static String PROP_ISLOGIN = "Islogin";
	public static String PROP_LASTMODIFYSTAFFID = "Lastmodifystaffid";
	public static String PROP_CREATTIME = "Creattime";
	public static String PROP_LASTMODIFYTIME = "Lastmodifytime";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbFpFunction () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpFunction (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer functionid;
	private Integer orgId;
	private String name;
	private String islogin;
	private String lastmodifystaffid;
	private Date creattime;
	private Date lastmodifytime;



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
	public Integer getFunctionid () {
		return functionid;
	}

	/**
	 * Set the value related to the column: FUNCTIONID
	 * @param functionid the FUNCTIONID value
	 */
	public void setFunctionid (Integer functionid) {
		this.functionid = functionid;
	}


	/**
	 * Return the value associated with the column: ORG_ID
	 */
	public Integer getOrgId () {
		return orgId;
	}

	/**
	 * Set the value related to the column: ORG_ID
	 * @param orgId the ORG_ID value
	 */
	public void setOrgId (Integer orgId) {
		this.orgId = orgId;
	}


	/**
	 * Return the value associated with the column: NAME
	 */
	public String getName () {
		return name;
	}

	/**
	 * Set the value related to the column: NAME
	 * @param name the NAME value
	 */
	public void setName (String name) {
		this.name = name;
	}


	/**
	 * Return the value associated with the column: ISLOGIN
	 */
	public String getIslogin () {
		return islogin;
	}

	/**
	 * Set the value related to the column: ISLOGIN
	 * @param islogin the ISLOGIN value
	 */
	public void setIslogin (String islogin) {
		this.islogin = islogin;
	}


	/**
	 * Return the value associated with the column: LASTMODIFYSTAFFID
	 */
	public String getLastmodifystaffid () {
		return lastmodifystaffid;
	}

	/**
	 * Set the value related to the column: LASTMODIFYSTAFFID
	 * @param lastmodifystaffid the LASTMODIFYSTAFFID value
	 */
	public void setLastmodifystaffid (String lastmodifystaffid) {
		this.lastmodifystaffid = lastmodifystaffid;
	}


	/**
	 * Return the value associated with the column: CREATTIME
	 */
	public Date getCreattime () {
		return creattime;
	}

	/**
	 * Set the value related to the column: CREATTIME
	 * @param creattime the CREATTIME value
	 */
	public void setCreattime (Date creattime) {
		this.creattime = creattime;
	}


	/**
	 * Return the value associated with the column: LASTMODIFYTIME
	 */
	public Date getLastmodifytime () {
		return lastmodifytime;
	}

	/**
	 * Set the value related to the column: LASTMODIFYTIME
	 * @param lastmodifytime the LASTMODIFYTIME value
	 */
	public void setLastmodifytime (Date lastmodifytime) {
		this.lastmodifytime = lastmodifytime;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpFunction)) return false;
		else {
			FrameTbFpFunction frameTbFpFunction = (FrameTbFpFunction) obj;
			if (null == this.getId() || null == frameTbFpFunction.getId()) return false;
			else return (this.getId().equals(frameTbFpFunction.getId()));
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
