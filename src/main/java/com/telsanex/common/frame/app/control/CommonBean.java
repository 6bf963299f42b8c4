/*
 * Base for request beans that unpack an input dynamic bean into fields and string properties. The
 * bean constructor stores the bean, calls the overridable initValues, then runs init. init uses
 * reflection to find a thread manager class by name and, when the current thread has a command
 * bean, adds its latn_id, cust_num and msg_id as the properties latn_id, loginUid and sessionId;
 * any failure there is silently ignored. Because init runs last, those three keys overwrite
 * same-named properties copied from the bean. Two maps are kept: exProperties, created up front,
 * and otherProperties, created on the first addProperty.
 */
package com.telsanex.common.frame.app.control;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaProperty;

/**
 * 将dbean数据封装方法
 * 
 *
 */
public abstract class CommonBean {

	/**
	 * sinfo输入BEAN
	 */
	protected DynaBeanPoson dbean;

	/**
	 * Without a bean only init runs, so dbean stays null and toString returns the "null inbean"
	 * text.
	 */
	public CommonBean() {
		init();

	}

	public Map exProperties =new HashMap();
	
	
	public void addExProperties(String name,String value){
		exProperties.put(name, value);
	}
	
	public String getExProperties(String name){
		return (String) exProperties.get(name);
	}
	
	
	public Iterator exIterator(){
		return exProperties.entrySet().iterator();
	}
	
	
	
	/**
	 * 构造函数
	 * 
	 * @param dbean
	 *            pagebean
	 * @throws PosonException
	 */
	public CommonBean(DynaBeanPoson dbean) throws PosonException {
		this.dbean = dbean;
		initValues(dbean);
		init();
	}

	/**
	 * 初始化一些配置,动态的得到一些参数
	 */
	private void init() {
		try {
			Class threadManagerClass = Class
					.forName("com.eshore.sms.msg.thread.core.ThreadManager");
			Method getInstance = threadManagerClass.getMethod("getInstance");
			Object threadManager = getInstance.invoke(null);
			if (threadManager != null) {
				Method getThreadAbstract = threadManagerClass
						.getMethod("getThreadAbstract", Thread.class);

				Object ThreadAbstract = getThreadAbstract.invoke(threadManager,
						Thread.currentThread());
				if (ThreadAbstract != null) {
					Method getCmdBean = ThreadAbstract.getClass().getMethod(
							"getCmdBean");

					Object SmsCommandBean = getCmdBean.invoke(ThreadAbstract);

					if (SmsCommandBean != null) {
						Method getLatn_id = SmsCommandBean.getClass()
								.getMethod("getLatn_id");
						Method getCust_num = SmsCommandBean.getClass()
								.getMethod("getCust_num");
						Method getMsg_id = SmsCommandBean.getClass().getMethod(
								"getMsg_id");
						String latn_id = (String) getLatn_id
								.invoke(SmsCommandBean);
						String cust_num = (String) getCust_num
								.invoke(SmsCommandBean);
						String msg_id = (String) getMsg_id.invoke(SmsCommandBean);
						addProperty("latn_id", latn_id);
						addProperty("loginUid", cust_num);
						addProperty("sessionId", msg_id);
					}
				}
			}

		} catch (Throwable e) {
		}

	}

	/**
	 * 额外属性
	 */
	private HashMap otherProperties;

	/**
	 * 添加额外属性
	 * 
	 * @param key
	 * @param value
	 */
	public void addProperty(final String key, final String value) {
		if (otherProperties == null) {
			otherProperties = new HashMap();
		}
		this.otherProperties.put(key, value);
	}

	/**
	 * 获取额外属性
	 * 
	 * @param key
	 * @return
	 */
	public String getProperty(String key) {
		if (otherProperties == null) {
			return null;
		}
		return (String) otherProperties.get(key);
	}

	/**
	 * 遍历
	 * 
	 * @return
	 */
	public Iterator iterator() {
		// Returns null rather than an empty iterator when no property was ever added, so callers
		// must check.
		if (otherProperties != null) {
			return otherProperties.entrySet().iterator();
		} else
			return null;

	}

	/**
	 * 去除属性
	 * 
	 * @param key
	 */
	public void removeProperty(String key) {
		if (otherProperties != null) {
			otherProperties.remove(key);
		}
	}

	/**
	 * 获取dbean
	 * 
	 * @return
	 */
	public DynaBeanPoson getDbean() {
		return dbean;
	}

	/**
	 * 设置dbean
	 * 
	 * @param dbean
	 */
	public void setDbean(DynaBeanPoson dbean) {
		this.dbean = dbean;
	}

	/**
	 * 给dbean赋值方法
	 * 
	 * @param dbean
	 * @throws PosonException
	 */
	protected void initValues(DynaBeanPoson dbean) throws PosonException {
		// Needs a non-null bean. Copies every declared property, keyed by its name and valued by
		// the alias lookup of that same name. Subclasses that override initValues without calling
		// super skip this copy.
		DynaProperty[] dp = dbean.getDynaClass().getDynaProperties();
		for (int i = 0; i < dp.length; i++) {
			addProperty(dp[i].getName(), dbean.getSingerValueByAliasName(dp[i]
					.getName()));
		}

	}
	public String getCommonName(){
		// Gives the runtime subclass name, not CommonBean.
		return this.getClass().getName();
	}

	public String toString() {
		if (dbean != null)
			return dbean.toString();
		return "null inbean";
	}
}
