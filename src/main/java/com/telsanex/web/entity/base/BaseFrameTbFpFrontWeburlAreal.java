package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpFrontWeburlAreal;

import java.io.Serializable;

/**
 * 地区前台菜单表
 */
public abstract class BaseFrameTbFpFrontWeburlAreal  implements Serializable {

	public static String REF = "FrameTbFpFrontWeburlAreal";
	public static String PROP_ORG_ID = "OrgId";
	public static String PROP_URL_ID = "UrlId";
	public static String PROP_HAD_CHECK = "HadCheck";


	// constructors
	public BaseFrameTbFpFrontWeburlAreal () {
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer orgId;
	private Integer urlId;

	// fields
	private String hadCheck;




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
		this.hashCode = Integer.MIN_VALUE;
	}


	/**
	 * Return the value associated with the column: URL_ID
	 */
	public Integer getUrlId () {
		return urlId;
	}

	/**
	 * Set the value related to the column: URL_ID
	 * @param urlId the URL_ID value
	 */
	public void setUrlId (Integer urlId) {
		this.urlId = urlId;
		this.hashCode = Integer.MIN_VALUE;
	}


	/**
	 * Return the value associated with the column: HAD_CHECK
	 */
	public String getHadCheck () {
		return hadCheck;
	}

	/**
	 * Set the value related to the column: HAD_CHECK
	 * @param hadCheck the HAD_CHECK value
	 */
	public void setHadCheck (String hadCheck) {
		this.hadCheck = hadCheck;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpFrontWeburlAreal)) return false;
		else {
			FrameTbFpFrontWeburlAreal frameTbFpFrontWeburlAreal = (FrameTbFpFrontWeburlAreal) obj;
			if (null == this.getOrgId() || null == frameTbFpFrontWeburlAreal.getOrgId()) return false;
			if (!this.getOrgId().equals(frameTbFpFrontWeburlAreal.getOrgId())) return false;
			if (null == this.getUrlId() || null == frameTbFpFrontWeburlAreal.getUrlId()) return false;
			if (!this.getUrlId().equals(frameTbFpFrontWeburlAreal.getUrlId())) return false;
			return true;
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer(this.getClass().getName());
			if (null == this.getOrgId()) return super.hashCode();
			sb.append(":").append(this.getOrgId().hashCode());
			if (null == this.getUrlId()) return super.hashCode();
			sb.append(":").append(this.getUrlId().hashCode());
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
