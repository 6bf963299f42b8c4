package com.telsanex.common.frame.app.control;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;

/**
 * sinfo信息封装
 * 
 *
 */
public class ControlInfo extends CommonBean {
	/**
	 * 用户ID
	 */
	private String userName;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * APPID
	 */
	private String appKey;

	/**
	 * 构造函数
	 * 
	 * @param dbean
	 * @throws PosonException
	 */
	public ControlInfo(DynaBeanPoson dbean) throws PosonException {
		super(dbean);
	}

	/**
	 * 构造函数
	 * 
	 * @param userName
	 *            用户ID
	 * @param password
	 *            用户密码
	 * @param appKey
	 *            appKey
	 */
	public ControlInfo(String userName, String password, String appKey) {
		// CommonBean() still runs implicitly, so init() may add thread properties. dbean stays
		// null.
		this.userName = userName;
		this.password = password;
		this.appKey = appKey;
	}

	/**
	 * 获取APPKEY
	 * 
	 * @return
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * 获取用户名密码
	 * 
	 * @return
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 获取用户ID
	 * 
	 * @return
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * 给dbean赋值方法
	 * 
	 * @param dbean
	 * @throws PosonException
	 */
	protected void initValues(DynaBeanPoson dbean) throws PosonException {
		// super is not called, so bean properties are not copied into otherProperties. A null bean
		// leaves all three fields null.
		if (dbean != null) {
			this.appKey = dbean.getSingerValueByName("appKey");
			this.userName = dbean.getSingerValueByName("userName");
			this.password = dbean.getSingerValueByName("password");
		}
	}

}
