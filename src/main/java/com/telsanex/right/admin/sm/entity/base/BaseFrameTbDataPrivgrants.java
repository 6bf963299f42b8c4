package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameTbDataPrivgrants;

import java.io.Serializable;

/**
 * 数据权限表
 */
public abstract class BaseFrameTbDataPrivgrants  implements Serializable {

	public static String REF = "FrameTbDataPrivgrants";
	public static String PROP_CODE = "Code";
	public static String PROP_NAME = "Name";
	public static String PROP_PARENT_ID = "ParentId";
	public static String PROP_RANK = "Rank";
	public static String PROP_REMARK = "Remark";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbDataPrivgrants () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbDataPrivgrants (Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFrameTbDataPrivgrants (
		Integer id,
		Integer parentId,
		String name,
		Integer rank) {

		this.setId(id);
		this.setParentId(parentId);
		this.setName(name);
		this.setRank(rank);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String code;
	private String name;
	private Integer parentId;
	private Integer rank;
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
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: CODE
	 */
	public String getCode () {
		return code;
	}

	/**
	 * Set the value related to the column: CODE
	 * @param code the CODE value
	 */
	public void setCode (String code) {
		this.code = code;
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
	 * Return the value associated with the column: PARENT_ID
	 */
	public Integer getParentId () {
		return parentId;
	}

	/**
	 * Set the value related to the column: PARENT_ID
	 * @param parentId the PARENT_ID value
	 */
	public void setParentId (Integer parentId) {
		this.parentId = parentId;
	}


	/**
	 * Return the value associated with the column: RANK
	 */
	public Integer getRank () {
		return rank;
	}

	/**
	 * Set the value related to the column: RANK
	 * @param rank the RANK value
	 */
	public void setRank (Integer rank) {
		this.rank = rank;
	}


	/**
	 * Return the value associated with the column: REMARK
	 */
	public String getRemark () {
		return remark;
	}

	/**
	 * Set the value related to the column: REMARK
	 * @param remark the REMARK value
	 */
	public void setRemark (String remark) {
		this.remark = remark;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbDataPrivgrants)) return false;
		else {
			FrameTbDataPrivgrants frameTbDataPrivgrants = (FrameTbDataPrivgrants) obj;
			if (null == this.getId() || null == frameTbDataPrivgrants.getId()) return false;
			else return (this.getId().equals(frameTbDataPrivgrants.getId()));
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
