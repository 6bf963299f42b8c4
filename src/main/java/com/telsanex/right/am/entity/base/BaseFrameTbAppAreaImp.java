package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbAppAreaImp;

import java.io.Serializable;

/**
 * 应用地区实现表
 */
public abstract class BaseFrameTbAppAreaImp  implements Serializable {

	public static String REF = "FrameTbAppAreaImp";
	public static String PROP_FUNCTION_ID = "FunctionId";
	public static String PROP_ORG_ID = "OrgId";
	public static String PROP_IMP_CLASS = "ImpClass";
	public static String PROP_MAPPING_XML_PATH = "MappingXmlPath";
	public static String PROP_APPIMP_MAXENTITIES = "AppimpMaxentities";
	public static String PROP_STATES = "States";
	public static String PROP_AREA_CODE = "AreaCode";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbAppAreaImp () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbAppAreaImp (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer functionId;
	private Integer orgId;
	private String impClass;
	private String mappingXmlPath;
	private Integer appimpMaxentities;
	private String states;
	private String areaCode;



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
	 * Return the value associated with the column: FUNCTIONID
	 */
	public Integer getFunctionId () {
		return functionId;
	}

	/**
	 * Set the value related to the column: FUNCTIONID
	 * @param functionId the FUNCTIONID value
	 */
	public void setFunctionId (Integer functionId) {
		this.functionId = functionId;
	}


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
	}


	/**
	 * Return the value associated with the column: IMPCLASS
	 */
	public String getImpClass () {
		return impClass;
	}

	/**
	 * Set the value related to the column: IMPCLASS
	 * @param impClass the IMPCLASS value
	 */
	public void setImpClass (String impClass) {
		this.impClass = impClass;
	}


	/**
	 * Return the value associated with the column: MAPPING_XML_PATH
	 */
	public String getMappingXmlPath () {
		return mappingXmlPath;
	}

	/**
	 * Set the value related to the column: MAPPING_XML_PATH
	 * @param mappingXmlPath the MAPPING_XML_PATH value
	 */
	public void setMappingXmlPath (String mappingXmlPath) {
		this.mappingXmlPath = mappingXmlPath;
	}


	/**
	 * Return the value associated with the column: APPIMP_MAXENTITIES
	 */
	public Integer getAppimpMaxentities () {
		return appimpMaxentities;
	}

	/**
	 * Set the value related to the column: APPIMP_MAXENTITIES
	 * @param appimpMaxentities the APPIMP_MAXENTITIES value
	 */
	public void setAppimpMaxentities (Integer appimpMaxentities) {
		this.appimpMaxentities = appimpMaxentities;
	}


	/**
	 * Return the value associated with the column: STATES
	 */
	public String getStates () {
		return states;
	}

	/**
	 * Set the value related to the column: STATES
	 * @param states the STATES value
	 */
	public void setStates (String states) {
		this.states = states;
	}


	/**
	 * Return the area code: ORG_CODE of the organ ORG_ID (a formula in the mapping)
	 */
	public String getAreaCode () {
		return areaCode;
	}

	/**
	 * Set the area code (read only: the mapping computes it from ORG_ID)
	 * @param areaCode the area code
	 */
	public void setAreaCode (String areaCode) {
		this.areaCode = areaCode;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbAppAreaImp)) return false;
		else {
			FrameTbAppAreaImp frameTbAppAreaImp = (FrameTbAppAreaImp) obj;
			if (null == this.getId() || null == frameTbAppAreaImp.getId()) return false;
			else return (this.getId().equals(frameTbAppAreaImp.getId()));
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
