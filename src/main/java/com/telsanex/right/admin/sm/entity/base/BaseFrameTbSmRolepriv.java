package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the FRAME_TB_SM_ROLEPRIV table.
 */

public abstract class BaseFrameTbSmRolepriv  implements Serializable {

	/**
	 * Entity name and property names, so mapped properties can be named by string.
	 */
	public static String REF = "FrameTbSmRolepriv";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbSmRolepriv () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbSmRolepriv (FrameTbSmRoleprivPK id) {
		this.setId(id);
		initialize();
	}


	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no hash has been computed yet, and setId clears it back to that.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private FrameTbSmRoleprivPK id;

	// fields
	private String modStaff;
	private Date modDate;



	/**
	 * Return the unique identifier of this class
	 */
	public FrameTbSmRoleprivPK getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(FrameTbSmRoleprivPK id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: MOD_STAFF
	 */
	public String getModStaff () {
		return modStaff;
	}

	/**
	 * Set the value related to the column: MOD_STAFF
	 * @param modStaff the MOD_STAFF value
	 */
	public void setModStaff (String modStaff) {
		this.modStaff = modStaff;
	}



	/**
	 * Return the value associated with the column: MOD_DATE
	 */
	public Date getModDate () {
		return modDate;
	}

	/**
	 * Set the value related to the column: MOD_DATE
	 * @param modDate the MOD_DATE value
	 */
	public void setModDate (Date modDate) {
		this.modDate = modDate;
	}



	/**
	 * Two rows are equal when their composite keys are equal by FrameTbSmRoleprivPK.equals. A null
	 * key on either side gives false.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.admin.sm.entity.FrameTbSmRolepriv)) return false;
		else {
			com.telsanex.right.admin.sm.entity.FrameTbSmRolepriv frameTbSmRolepriv = (com.telsanex.right.admin.sm.entity.FrameTbSmRolepriv) obj;
			if (null == this.getId() || null == frameTbSmRolepriv.getId()) return false;
			else return (this.getId().equals(frameTbSmRolepriv.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId()) return super.hashCode();
			else {
				// The string combines the runtime class name with the composite key's own hash, so
				// the result depends on both parts of the key.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object's default, so it shows the class name and identity hash and no field values.
		return super.toString();
	}


}
