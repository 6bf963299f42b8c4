package com.telsanex.right.it.entity.base;

import java.io.Serializable;

/**
 * Composite key of the FRAME_TB_INTERFACE_RESOURCELOG table.
 */

public abstract class BaseFrameTbInterfaceResourcelogPK  implements Serializable {

	protected int hashCode = Integer.MIN_VALUE;

	// fields
	private Integer inEventId;
	private String name;


	// constructors
	public BaseFrameTbInterfaceResourcelogPK () {}
	public BaseFrameTbInterfaceResourcelogPK (
		Integer inEventId,
		String name) {

		this.setInEventId(inEventId);
		this.setName(name);
	}




	/**
	 * Return the value associated with the column: IN_EVENT_ID
	 */
	public Integer getInEventId () {
		return inEventId;
	}

	/**
	 * Set the value related to the column: IN_EVENT_ID
	 * @param inEventId the IN_EVENT_ID value
	 */
	public void setInEventId (Integer inEventId) {
		this.inEventId = inEventId;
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



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.it.entity.FrameTbInterfaceResourcelogPK)) return false;
		else {
			com.telsanex.right.it.entity.FrameTbInterfaceResourcelogPK mObj = (com.telsanex.right.it.entity.FrameTbInterfaceResourcelogPK) obj;
			if (null != this.getInEventId() && null != mObj.getInEventId()) {
				if (!this.getInEventId().equals(mObj.getInEventId())) {
					return false;
				}
			}
			else {
				return false;
			}
			if (null != this.getName() && null != mObj.getName()) {
				if (!this.getName().equals(mObj.getName())) {
					return false;
				}
			}
			else {
				return false;
			}
			return true;
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			if (null == this.getInEventId()) return super.hashCode();
			else {
				sb.append(this.getInEventId().hashCode());
				sb.append(":");
			}
			if (null == this.getName()) return super.hashCode();
			else {
				sb.append(this.getName().hashCode());
				sb.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


}
