package com.telsanex.web.entity.base;

import com.telsanex.web.entity.FrameTbFpFrontWeburl;

import java.io.Serializable;
import java.util.Date;

/**
 * 前台菜单表
 */
public abstract class BaseFrameTbFpFrontWeburl  implements Serializable {

	public static String REF = "FrameTbFpFrontWeburl";
	public static String PROP_FUNCTION_ID = "FunctionId";
	public static String PROP_PARENTID = "Parentid";
	public static String PROP_URL_RANK = "UrlRank";
	public static String PROP_VIEW_ORDER = "ViewOrder";
	public static String PROP_MENU_OBJ = "MenuObj";
	public static String PROP_PRODUCT_TYPE = "ProductType";
	public static String PROP_URL = "Url";
	public static String PROP_URL_CODE = "UrlCode";
	public static String PROP_URL_NAME = "UrlName";
	public static String PROP_URL_STATE = "UrlState";
	public static String PROP_URL_DESC = "UrlDesc";
	public static String PROP_LAST_MODIFYDATE = "LastModifydate";
	public static String PROP_ID = "Id";


	// constructors
	public BaseFrameTbFpFrontWeburl () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbFpFrontWeburl (Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer functionId;
	private Integer parentid;
	private Integer urlRank;
	private Integer viewOrder;
	private String menuObj;
	private String productType;
	private String url;
	private String urlCode;
	private String urlName;
	private String urlState;
	private String urlDesc;
	private Date lastModifydate;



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
	 * Return the value associated with the column: PARENTID
	 */
	public Integer getParentid () {
		return parentid;
	}

	/**
	 * Set the value related to the column: PARENTID
	 * @param parentid the PARENTID value
	 */
	public void setParentid (Integer parentid) {
		this.parentid = parentid;
	}


	/**
	 * Return the value associated with the column: URL_RANK
	 */
	public Integer getUrlRank () {
		return urlRank;
	}

	/**
	 * Set the value related to the column: URL_RANK
	 * @param urlRank the URL_RANK value
	 */
	public void setUrlRank (Integer urlRank) {
		this.urlRank = urlRank;
	}


	/**
	 * Return the value associated with the column: VIEW_ORDER
	 */
	public Integer getViewOrder () {
		return viewOrder;
	}

	/**
	 * Set the value related to the column: VIEW_ORDER
	 * @param viewOrder the VIEW_ORDER value
	 */
	public void setViewOrder (Integer viewOrder) {
		this.viewOrder = viewOrder;
	}


	/**
	 * Return the value associated with the column: MENU_OBJ
	 */
	public String getMenuObj () {
		return menuObj;
	}

	/**
	 * Set the value related to the column: MENU_OBJ
	 * @param menuObj the MENU_OBJ value
	 */
	public void setMenuObj (String menuObj) {
		this.menuObj = menuObj;
	}


	/**
	 * Return the value associated with the column: PRODUCT_TYPE
	 */
	public String getProductType () {
		return productType;
	}

	/**
	 * Set the value related to the column: PRODUCT_TYPE
	 * @param productType the PRODUCT_TYPE value
	 */
	public void setProductType (String productType) {
		this.productType = productType;
	}


	/**
	 * Return the value associated with the column: URL
	 */
	public String getUrl () {
		return url;
	}

	/**
	 * Set the value related to the column: URL
	 * @param url the URL value
	 */
	public void setUrl (String url) {
		this.url = url;
	}


	/**
	 * Return the value associated with the column: URL_CODE
	 */
	public String getUrlCode () {
		return urlCode;
	}

	/**
	 * Set the value related to the column: URL_CODE
	 * @param urlCode the URL_CODE value
	 */
	public void setUrlCode (String urlCode) {
		this.urlCode = urlCode;
	}


	/**
	 * Return the value associated with the column: URL_NAME
	 */
	public String getUrlName () {
		return urlName;
	}

	/**
	 * Set the value related to the column: URL_NAME
	 * @param urlName the URL_NAME value
	 */
	public void setUrlName (String urlName) {
		this.urlName = urlName;
	}


	/**
	 * Return the value associated with the column: URL_STATE
	 */
	public String getUrlState () {
		return urlState;
	}

	/**
	 * Set the value related to the column: URL_STATE
	 * @param urlState the URL_STATE value
	 */
	public void setUrlState (String urlState) {
		this.urlState = urlState;
	}


	/**
	 * Return the value associated with the column: URL_DESC
	 */
	public String getUrlDesc () {
		return urlDesc;
	}

	/**
	 * Set the value related to the column: URL_DESC
	 * @param urlDesc the URL_DESC value
	 */
	public void setUrlDesc (String urlDesc) {
		this.urlDesc = urlDesc;
	}


	/**
	 * Return the value associated with the column: LAST_MODIFYDATE
	 */
	public Date getLastModifydate () {
		return lastModifydate;
	}

	/**
	 * Set the value related to the column: LAST_MODIFYDATE
	 * @param lastModifydate the LAST_MODIFYDATE value
	 */
	public void setLastModifydate (Date lastModifydate) {
		this.lastModifydate = lastModifydate;
	}


	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof FrameTbFpFrontWeburl)) return false;
		else {
			FrameTbFpFrontWeburl frameTbFpFrontWeburl = (FrameTbFpFrontWeburl) obj;
			if (null == this.getId() || null == frameTbFpFrontWeburl.getId()) return false;
			else return (this.getId().equals(frameTbFpFrontWeburl.getId()));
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
