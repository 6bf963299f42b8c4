/*
 * A base entity holding an Integer id and a userinfo string, plus static property-name constants.
 * Equality compares ids and only accepts TbTempCustimpmessage instances. The hash code is built
 * from the class name and id, then cached until setId changes the id.
 */
package com.telsanex.common.util.webUtil.entity.base;

import com.telsanex.common.util.webUtil.entity.TbTempCustimpmessage;

import java.io.Serializable;

public abstract class BaseTbTempCustimpmessage implements Serializable {

	public static String REF = "TbTempCustimpmessage";
	public static String PROP_ID = "Id";
	public static String PROP_USERINFO = "Userinfo";

	public BaseTbTempCustimpmessage() {
		initialize();
	}

	public BaseTbTempCustimpmessage(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means "not computed yet"; setId resets it so the cached hash always
	 * follows the current id.
	 */
	private int hashCode = Integer.MIN_VALUE;
	private Integer id;
	private String userinfo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(String userinfo) {
		this.userinfo = userinfo;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof TbTempCustimpmessage))
			return false;
		else {
			TbTempCustimpmessage tbTempCustimpmessage = (TbTempCustimpmessage) obj;
			// An object with a null id is equal to no other object, because this test runs before
			// any id comparison.
			if (null == this.getId() || null == tbTempCustimpmessage.getId())
				return false;
			else
				return (this.getId().equals(tbTempCustimpmessage.getId()));
		}
	}

	@Override
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and nothing is cached, so the value
			// changes once an id is set.
			if (null == this.getId())
				return super.hashCode();
			else {
				// For example, id 5 hashes the string "<runtime class name>:5". Because getClass()
				// is used, two classes with the same id get different hashes.
				String hashStr = new StringBuilder(this.getClass().getName())
						.append(":").append(this.getId().hashCode()).toString();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
