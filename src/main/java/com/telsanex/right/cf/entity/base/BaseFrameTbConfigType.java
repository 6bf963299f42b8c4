/*
 * Config type record with an Integer id, typeCode, typeName and bk1 to bk3, reached through plain
 * getters and setters. Equality and hashing depend on id alone, with the hash cached in a field
 * that setId resets.
 */
package com.telsanex.right.cf.entity.base;

import java.io.Serializable;

public abstract class BaseFrameTbConfigType  implements Serializable {

	/**
	 * PROP_ strings equal the getter/setter suffixes, e.g. PROP_BK1 is Bk1 for getBk1.
	 */
	public static String REF = "FrameTbConfigType";
	public static String PROP_BK3 = "Bk3";
	public static String PROP_TYPE_CODE = "TypeCode";
	public static String PROP_BK1 = "Bk1";
	public static String PROP_TYPE_NAME = "TypeName";
	public static String PROP_BK2 = "Bk2";
	public static String PROP_ID = "Id";


	public BaseFrameTbConfigType() {
		initialize();
	}

	public BaseFrameTbConfigType(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * id, typeCode and typeName are set before initialize; bk1 to bk3 remain null.
	 */
	public BaseFrameTbConfigType(
		Integer id,
		String typeCode,
		String typeName) {

		this.setId(id);
		this.setTypeCode(typeCode);
		this.setTypeName(typeName);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash, with Integer.MIN_VALUE standing for not computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String typeCode;
	private String typeName;
	private String bk1;
	private String bk2;
	private String bk3;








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
		// Reset so hashCode recomputes from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	public String getTypeCode () {
		return typeCode;
	}

	public void setTypeCode (String typeCode) {
		this.typeCode = typeCode;
	}



	public String getTypeName () {
		return typeName;
	}

	public void setTypeName (String typeName) {
		this.typeName = typeName;
	}



	public String getBk1 () {
		return bk1;
	}

	public void setBk1 (String bk1) {
		this.bk1 = bk1;
	}



	public String getBk2 () {
		return bk2;
	}

	public void setBk2 (String bk2) {
		this.bk2 = bk2;
	}



	public String getBk3 () {
		return bk3;
	}

	public void setBk3 (String bk3) {
		this.bk3 = bk3;
	}



	/**
	 * Only FrameTbConfigType instances with non-null, equal ids are equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.cf.entity.FrameTbConfigType)) return false;
		else {
			com.telsanex.right.cf.entity.FrameTbConfigType frameTbConfigType = (com.telsanex.right.cf.entity.FrameTbConfigType) obj;
			if (null == this.getId() || null == frameTbConfigType.getId()) return false;
			else return (this.getId().equals(frameTbConfigType.getId()));
		}
	}

	/**
	 * Builds the runtime class name, a colon and the id's hash, e.g.
	 * "com.telsanex.right.cf.entity.FrameTbConfigType:3" for id 3, hashes it once and reuses it; a
	 * null id yields the uncached identity hash.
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


	public String toString () {
		return super.toString();
	}


}
