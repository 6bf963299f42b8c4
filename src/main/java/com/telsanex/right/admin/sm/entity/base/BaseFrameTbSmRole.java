package com.telsanex.right.admin.sm.entity.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the FRAME_TB_SM_ROLE table.
 */

public abstract class BaseFrameTbSmRole  implements Serializable {

	/**
	 * Entity name and property names, so callers can refer to mapped properties by string instead
	 * of through the getters.
	 */
	public static String REF = "FrameTbSmRole";
	public static String PROP_ROLE_ORG_ID = "RoleOrgId";
	public static String PROP_ROLE_CREATOR = "RoleCreator";
	public static String PROP_ROLE_TYPENAME = "RoleTypename";
	public static String PROP_ROLE_STATUS = "RoleStatus";
	public static String PROP_ID = "Id";
	public static String PROP_ROLE_TYPEDESC = "RoleTypedesc";
	public static String PROP_ROLE_TYPECODE = "RoleTypecode";


	// constructors
	public BaseFrameTbSmRole () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbSmRole (Integer id) {
		// The id is set before initialize() so that an override of it already sees the key.
		this.setId(id);
		initialize();
	}


	/**
	 * Hook for subclasses. Both constructors call it last, and it does nothing here.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE means no hash is cached yet. setId puts it back so the next hashCode call
	 * recomputes from the new id.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String roleTypecode;
	private String roleTypename;
	private String roleStatus;
	private String roleCreator;
	private Integer roleOrgId;
	private String roleTypedesc;



	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(Integer id) {
		this.id = id;
		// Only the id feeds hashCode, so the other setters leave the cache alone.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: ROLE_TYPECODE
	 */
	public String getRoleTypecode () {
		return roleTypecode;
	}

	/**
	 * Set the value related to the column: ROLE_TYPECODE
	 * @param roleTypecode the ROLE_TYPECODE value
	 */
	public void setRoleTypecode (String roleTypecode) {
		this.roleTypecode = roleTypecode;
	}



	/**
	 * Return the value associated with the column: ROLE_TYPENAME
	 */
	public String getRoleTypename () {
		return roleTypename;
	}

	/**
	 * Set the value related to the column: ROLE_TYPENAME
	 * @param roleTypename the ROLE_TYPENAME value
	 */
	public void setRoleTypename (String roleTypename) {
		this.roleTypename = roleTypename;
	}



	/**
	 * Return the value associated with the column: ROLE_STATUS
	 */
	public String getRoleStatus () {
		return roleStatus;
	}

	/**
	 * Set the value related to the column: ROLE_STATUS
	 * @param roleStatus the ROLE_STATUS value
	 */
	public void setRoleStatus (String roleStatus) {
		this.roleStatus = roleStatus;
	}



	/**
	 * Return the value associated with the column: ROLE_CREATOR
	 */
	public String getRoleCreator () {
		return roleCreator;
	}

	/**
	 * Set the value related to the column: ROLE_CREATOR
	 * @param roleCreator the ROLE_CREATOR value
	 */
	public void setRoleCreator (String roleCreator) {
		this.roleCreator = roleCreator;
	}



	/**
	 * Return the value associated with the column: ROLE_ORG_ID
	 */
	public Integer getRoleOrgId () {
		return roleOrgId;
	}

	/**
	 * Set the value related to the column: ROLE_ORG_ID
	 * @param roleOrgId the ROLE_ORG_ID value
	 */
	public void setRoleOrgId (Integer roleOrgId) {
		this.roleOrgId = roleOrgId;
	}



	/**
	 * Return the value associated with the column: ROLE_TYPEDESC
	 */
	public String getRoleTypedesc () {
		return roleTypedesc;
	}

	/**
	 * Set the value related to the column: ROLE_TYPEDESC
	 * @param roleTypedesc the ROLE_TYPEDESC value
	 */
	public void setRoleTypedesc (String roleTypedesc) {
		this.roleTypedesc = roleTypedesc;
	}



	/**
	 * Identity is the id alone. Any FrameTbSmRole with an equal id is equal, whatever its other
	 * fields hold. An object with a null id, or compared against one, equals nothing.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.admin.sm.entity.FrameTbSmRole)) return false;
		else {
			com.telsanex.right.admin.sm.entity.FrameTbSmRole frameTbSmRole = (com.telsanex.right.admin.sm.entity.FrameTbSmRole) obj;
			if (null == this.getId() || null == frameTbSmRole.getId()) return false;
			else return (this.getId().equals(frameTbSmRole.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, the identity hash is returned and not cached, so the value changes
			// once an id is set.
			if (null == this.getId()) return super.hashCode();
			else {
				// For id 5 this hashes the string "<runtime class name>:5", because
				// Integer.hashCode is the value itself.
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
