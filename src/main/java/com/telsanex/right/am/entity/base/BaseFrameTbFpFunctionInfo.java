package com.telsanex.right.am.entity.base;

import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.io.Serializable;

/**
 * 应用功能信息表
 */
public abstract class BaseFrameTbFpFunctionInfo  implements Serializable {

	public static String REF = "FrameTbFpFunctionInfo";
	public static String PROP_APP_KEY = "AppKey";
	public static String PROP_FUNCTION_NAME = "FunctionName";
	public static String PROP_PARA_XML_PATH = "ParaXmlPath";
	public static String PROP_DEFAULT_IMP = "DefaultImp";
	public static String PROP_HOT_CLASSES = "HotClasses";
	public static String PROP_HOT_DEPLOY = "HotDeploy";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbFpFunctionInfo () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpFunctionInfo (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String appKey;
	private String functionName;
	private String paraXmlPath;
	private String defaultImp;
	private String hotClasses;
	private String hotDeploy;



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
	 * Return the value associated with the column: APP_KEY
	 */
	public String getAppKey () {
		return appKey;
	}

	/**
	 * Set the value related to the column: APP_KEY
	 * @param appKey the APP_KEY value
	 */
	public void setAppKey (String appKey) {
		this.appKey = appKey;
	}


	/**
	 * Return the value associated with the column: FUNCTION_NAME
	 */
	public String getFunctionName () {
		return functionName;
	}

	/**
	 * Set the value related to the column: FUNCTION_NAME
	 * @param functionName the FUNCTION_NAME value
	 */
	public void setFunctionName (String functionName) {
		this.functionName = functionName;
	}


	/**
	 * Return the value associated with the column: PARA_XML_PATH
	 */
	public String getParaXmlPath () {
		return paraXmlPath;
	}

	/**
	 * Set the value related to the column: PARA_XML_PATH
	 * @param paraXmlPath the PARA_XML_PATH value
	 */
	public void setParaXmlPath (String paraXmlPath) {
		this.paraXmlPath = paraXmlPath;
	}


	/**
	 * Return the value associated with the column: DEFAULT_IMP
	 */
	public String getDefaultImp () {
		return defaultImp;
	}

	/**
	 * Set the value related to the column: DEFAULT_IMP
	 * @param defaultImp the DEFAULT_IMP value
	 */
	public void setDefaultImp (String defaultImp) {
		this.defaultImp = defaultImp;
	}


	/**
	 * Return the value associated with the column: HOT_CLASSES
	 */
	public String getHotClasses () {
		return hotClasses;
	}

	/**
	 * Set the value related to the column: HOT_CLASSES
	 * @param hotClasses the HOT_CLASSES value
	 */
	public void setHotClasses (String hotClasses) {
		this.hotClasses = hotClasses;
	}


	/**
	 * Return the value associated with the column: HOT_DEPLOY
	 */
	public String getHotDeploy () {
		return hotDeploy;
	}

	/**
	 * Set the value related to the column: HOT_DEPLOY
	 * @param hotDeploy the HOT_DEPLOY value
	 */
	public void setHotDeploy (String hotDeploy) {
		this.hotDeploy = hotDeploy;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpFunctionInfo)) return false;
		else {
			FrameTbFpFunctionInfo frameTbFpFunctionInfo = (FrameTbFpFunctionInfo) obj;
			if (null == this.getId() || null == frameTbFpFunctionInfo.getId()) return false;
			else return (this.getId().equals(frameTbFpFunctionInfo.getId()));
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
