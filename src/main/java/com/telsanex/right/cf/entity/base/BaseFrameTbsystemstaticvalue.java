package com.telsanex.right.cf.entity.base;

import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;

import java.io.Serializable;

/**
 * Base class for FrameTbsystemstaticvalue; equality and hashing depend only on the id.
 */
public abstract class BaseFrameTbsystemstaticvalue  implements Serializable {

	public static String REF = "FrameTbsystemstaticvalue";
	public static String PROP_BAK2 = "Bak2";
	public static String PROP_STATIC_VALUE = "StaticValue";
	public static String PROP_BAK1 = "Bak1";
	public static String PROP_ID = "Id";
	public static String PROP_BAK3 = "Bak3";
	public static String PROP_DES = "Des";


	// constructors
	public BaseFrameTbsystemstaticvalue () {
		// Runs the initialize() hook for subclasses; here it does nothing.
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbsystemstaticvalue (String id) {
		// The id is set before initialize(), so a subclass hook already sees the key.
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks that no hash has been cached yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String id;

	// fields
	private String staticValue;
	private String des;
	private String bak1;
	private String bak2;
	private String bak3;


	/**
	 * Return the unique identifier of this class
	 */
	public String getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (String id) {
		this.id = id;
		// Changing the id clears the cached hash so hashCode() recomputes it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: StaticValue
	 */
	public String getStaticValue () {
		return staticValue;
	}

	/**
	 * Set the value related to the column: StaticValue
	 * @param staticValue the StaticValue value
	 */
	public void setStaticValue (String staticValue) {
		this.staticValue = staticValue;
	}



	/**
	 * Return the value associated with the column: Des
	 */
	public String getDes () {
		return des;
	}

	/**
	 * Set the value related to the column: Des
	 * @param des the Des value
	 */
	public void setDes (String des) {
		this.des = des;
	}



	/**
	 * Return the value associated with the column: Bak1
	 */
	public String getBak1 () {
		return bak1;
	}

	/**
	 * Set the value related to the column: Bak1
	 * @param bak1 the Bak1 value
	 */
	public void setBak1 (String bak1) {
		this.bak1 = bak1;
	}



	/**
	 * Return the value associated with the column: Bak2
	 */
	public String getBak2 () {
		return bak2;
	}

	/**
	 * Set the value related to the column: Bak2
	 * @param bak2 the Bak2 value
	 */
	public void setBak2 (String bak2) {
		this.bak2 = bak2;
	}



	/**
	 * Return the value associated with the column: Bak3
	 */
	public String getBak3 () {
		return bak3;
	}

	/**
	 * Set the value related to the column: Bak3
	 * @param bak3 the Bak3 value
	 */
	public void setBak3 (String bak3) {
		this.bak3 = bak3;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only FrameTbsystemstaticvalue instances can be equal. An object whose id is null never
		// equals any object, including itself.
		if (!(obj instanceof FrameTbsystemstaticvalue)) return false;
		else {
			FrameTbsystemstaticvalue frameTbsystemstaticvalue = (FrameTbsystemstaticvalue) obj;
			if (null == this.getId() || null == frameTbsystemstaticvalue.getId()) return false;
			else return (this.getId().equals(frameTbsystemstaticvalue.getId()));
		}
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached.
			if (null == this.getId()) return super.hashCode();
			else {
				// For example, id "A1" hashes the string "<class name>:" followed by
				// "A1".hashCode(). If the result is Integer.MIN_VALUE, it is recomputed on every
				// call.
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
