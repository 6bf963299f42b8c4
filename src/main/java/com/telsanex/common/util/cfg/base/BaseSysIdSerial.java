/*
 * Holds an id string and two Integer counters, with equality and hashing based on the id alone.
 * equals accepts only SysIdSerial instances, and hashCode caches a value derived from the class
 * name and the id's hash. Integer.MIN_VALUE marks the cache as empty, and setId resets it so the
 * hash follows id changes.
 */
package com.telsanex.common.util.cfg.base;

import com.telsanex.common.util.cfg.SysIdSerial;

import java.io.Serializable;

public abstract class BaseSysIdSerial implements Serializable {

	public static String REF = "SysIdSerial";
	public static String PROP_ID = "Id";
	public static String PROP_COUNT_ONCE = "CountOnce";
	public static String PROP_NEXT_INT_NO = "NextIntNo";

	public BaseSysIdSerial() {
		initialize();
	}

	public BaseSysIdSerial(String id) {
		this.setId(id);
		initialize();
	}

	public BaseSysIdSerial(String id, Integer nextIntNo) {
		this.setId(id);
		this.setNextIntNo(nextIntNo);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;
	private String id;
	private Integer nextIntNo;
	private Integer countOnce;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Clears the cached hash so the next hashCode call recomputes it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	public Integer getNextIntNo() {
		return nextIntNo;
	}

	public void setNextIntNo(Integer nextIntNo) {
		this.nextIntNo = nextIntNo;
	}

	public Integer getCountOnce() {
		return countOnce;
	}

	public void setCountOnce(Integer countOnce) {
		this.countOnce = countOnce;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SysIdSerial))
			return false;
		else {
			SysIdSerial sysIdSerial = (SysIdSerial) obj;
			// Equality needs both ids to be non-null; if either is null the result is false.
			if (null == this.getId() || null == sysIdSerial.getId())
				return false;
			else
				return (this.getId().equals(sysIdSerial.getId()));
		}
	}

	@Override
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached.
			if (null == this.getId())
				return super.hashCode();
			else {
				// Example: for id "a", whose hash is 97, the hashed string is the class name
				// followed by ":97".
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
