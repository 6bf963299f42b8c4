/*
 * Plain holder for one regional menu link. FrameTbFpWeburlCacheManager.loadVObj creates one for
 * each joined row, sets all fifteen fields and returns them in its list. Every field is a String,
 * including the order value. Each field has a plain getter and setter with no checks.
 */
package com.telsanex.web.service;

public class SelfLatnMenuObjs {
	
	private String URL_ID;           //链接ID
	private String FUNCTIONID;   	 //功能ID
	/**
	 * Holds the resolved name: the regional name when it is non-empty, otherwise the base name.
	 */
	private String URL_NAME;         //链接名名称
	private String URL;              //URL
	/**
	 * Resolved the same way as the name: the regional type takes the place of the base type.
	 */
	private String Type;             //菜单类型
	private String PRODUCT_TYPE;     //业务类型
	private String Date_Select_Type; //日期选择类型
	private String Is_need_Login;    //是否需要登陆的
	private String Cust_PinPai;      //品牌
	private String Is_New;           //是否最新
	private String Is_hot;           //热门类型
	private String IS_TUIJIAN;       //是否推荐
	private String LATN_ID;          //地区
	/**
	 * Kept as the text read from the column; the list order itself comes from the query's ORDER
	 * BY.
	 */
	private String URL_Order;		 //排序字段
	/**
	 * Holds the regional title, else the base title, else the resolved name.
	 */
	private String URL_TITLE;  		//页面标题
	public String getCust_PinPai() {
		return Cust_PinPai;
	}
	public void setCust_PinPai(String cust_PinPai) {
		Cust_PinPai = cust_PinPai;
	}
	public String getDate_Select_Type() {
		return Date_Select_Type;
	}
	public void setDate_Select_Type(String date_Select_Type) {
		Date_Select_Type = date_Select_Type;
	}
	public String getFUNCTIONID() {
		return FUNCTIONID;
	}
	public void setFUNCTIONID(String functionid) {
		FUNCTIONID = functionid;
	}
	public String getIs_hot() {
		return Is_hot;
	}
	public void setIs_hot(String is_hot) {
		Is_hot = is_hot;
	}
	public String getIs_need_Login() {
		return Is_need_Login;
	}
	public void setIs_need_Login(String is_need_Login) {
		Is_need_Login = is_need_Login;
	}
	public String getIs_New() {
		return Is_New;
	}
	public void setIs_New(String is_New) {
		Is_New = is_New;
	}
	public String getIS_TUIJIAN() {
		return IS_TUIJIAN;
	}
	public void setIS_TUIJIAN(String is_tuijian) {
		IS_TUIJIAN = is_tuijian;
	}
	public String getLATN_ID() {
		return LATN_ID;
	}
	public void setLATN_ID(String latn_id) {
		LATN_ID = latn_id;
	}
	public String getPRODUCT_TYPE() {
		return PRODUCT_TYPE;
	}
	public void setPRODUCT_TYPE(String product_type) {
		PRODUCT_TYPE = product_type;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String url) {
		URL = url;
	}
	public String getURL_ID() {
		return URL_ID;
	}
	public void setURL_ID(String url_id) {
		URL_ID = url_id;
	}
	public String getURL_NAME() {
		return URL_NAME;
	}
	public void setURL_NAME(String url_name) {
		URL_NAME = url_name;
	}
	public String getURL_Order() {
		return URL_Order;
	}
	public void setURL_Order(String order) {
		URL_Order = order;
	}
	public String getURL_TITLE() {
		return URL_TITLE;
	}
	public void setURL_TITLE(String url_title) {
		URL_TITLE = url_title;
	}
	

}
