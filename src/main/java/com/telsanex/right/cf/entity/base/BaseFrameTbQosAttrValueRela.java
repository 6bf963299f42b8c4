/*
 * Record keyed by an Integer id that holds qosId, the sAttrId and sAttrValue fields, the oAttrId,
 * oAttrValue and oAttrFlag fields and audit fields, all through plain getters and setters.
 * Constructors fill the fields they get and end by calling the empty initialize hook. Equality and
 * hashing use id only; the hash is cached and setId clears it.
 */
package com.telsanex.right.cf.entity.base;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseFrameTbQosAttrValueRela  implements Serializable {

	/**
	 * Each PROP_ string matches a getter/setter suffix, e.g. PROP_S_ATTR_ID is SAttrId for
	 * getSAttrId.
	 */
	public static String REF = "FrameTbQosAttrValueRela";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_O_ATTR_FLAG = "OAttrFlag";
	public static String PROP_O_ATTR_VALUE = "OAttrValue";
	public static String PROP_S_ATTR_ID = "SAttrId";
	public static String PROP_REMARK = "Remark";
	public static String PROP_S_ATTR_VALUE = "SAttrValue";
	public static String PROP_O_ATTR_ID = "OAttrId";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_QOS_ID = "QosId";
	public static String PROP_ID = "Id";


	public BaseFrameTbQosAttrValueRela() {
		initialize();
	}

	public BaseFrameTbQosAttrValueRela(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Sets six fields through their setters; oAttrValue, modStaff, modDate and remark stay null
	 * until set later.
	 */
	public BaseFrameTbQosAttrValueRela(
		Integer id,
		Integer qosId,
		Integer sAttrId,
		String sAttrValue,
		Integer oAttrId,
		String oAttrFlag) {

		this.setId(id);
		this.setQosId(qosId);
		this.setSAttrId(sAttrId);
		this.setSAttrValue(sAttrValue);
		this.setOAttrId(oAttrId);
		this.setOAttrFlag(oAttrFlag);
		initialize();
	}

	/**
	 * Runs after all constructor assignments, so an override sees the arguments already stored.
	 */
	protected void initialize() {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer qosId;
	private Integer sAttrId;
	private String sAttrValue;
	private Integer oAttrId;
	private String oAttrValue;
	private String oAttrFlag;
	private String modStaff;
	private Date modDate;
	private String remark;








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
		// Without this reset hashCode would keep returning the value computed from the previous
		// id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public Integer getQosId () {
		return qosId;
	}

	public void setQosId (Integer qosId) {
		this.qosId = qosId;
	}



	public Integer getSAttrId () {
		return sAttrId;
	}

	public void setSAttrId (Integer sAttrId) {
		this.sAttrId = sAttrId;
	}



	public String getSAttrValue () {
		return sAttrValue;
	}

	public void setSAttrValue (String sAttrValue) {
		this.sAttrValue = sAttrValue;
	}



	public Integer getOAttrId () {
		return oAttrId;
	}

	public void setOAttrId (Integer oAttrId) {
		this.oAttrId = oAttrId;
	}



	public String getOAttrValue () {
		return oAttrValue;
	}

	public void setOAttrValue (String oAttrValue) {
		this.oAttrValue = oAttrValue;
	}



	public String getOAttrFlag () {
		return oAttrFlag;
	}

	public void setOAttrFlag (String oAttrFlag) {
		this.oAttrFlag = oAttrFlag;
	}



	public String getModStaff () {
		return modStaff;
	}

	public void setModStaff (String modStaff) {
		this.modStaff = modStaff;
	}



	public Date getModDate () {
		return modDate;
	}

	public void setModDate (Date modDate) {
		this.modDate = modDate;
	}



	public String getRemark () {
		return remark;
	}

	public void setRemark (String remark) {
		this.remark = remark;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// The check names FrameTbQosAttrValueRela, so an instance of another subclass never
		// matches; either id being null also yields false.
		if (!(obj instanceof com.telsanex.right.cf.entity.FrameTbQosAttrValueRela)) return false;
		else {
			com.telsanex.right.cf.entity.FrameTbQosAttrValueRela frameTbQosAttrValueRela = (com.telsanex.right.cf.entity.FrameTbQosAttrValueRela) obj;
			if (null == this.getId() || null == frameTbQosAttrValueRela.getId()) return false;
			else return (this.getId().equals(frameTbQosAttrValueRela.getId()));
		}
	}

	/**
	 * Example: id 12 gives the string "com.telsanex.right.cf.entity.FrameTbQosAttrValueRela:12",
	 * whose hash is stored. A null id returns the identity hash without caching, so the result
	 * changes once an id is set.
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
	 * Delegates to Object.toString, which appends the hex form of the overridden hashCode.
	 */
	public String toString () {
		return super.toString();
	}


}
