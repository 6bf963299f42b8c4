/*
 * Carries the caller's identity (area code, client id, client type and password type), either set
 * directly by the constructors or filled from an input bean. The bean path goes through
 * CommonBean's constructor, which calls initValues here and then init. A field given an
 * initializer would be reset after super returns and lose what initValues set, so identity fields
 * have none. getAreaCode2 converts the area code on first use and caches it.
 */
package com.telsanex.common.frame.app.control;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.excutor.AppExcutor;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * 客户端的一些信息
 * 
 *
 */
public class ClientInfo extends CommonBean {
	public static final Logger log = Logger.getLogger(AppExcutor.class);

	/**
	 * 地市编码：如北京 是010
	 */
	private String areaCode;
	/**
	 * 客户端ID
	 */
	private String clientId;

	/**
	 * 客户端类型：如PARTNER
	 */
	private String clientType;

	/**
	 * 客户端密码类型：如TIME
	 */
	private String clientPassWordType;
	
	private String sessionId;

	/**
	 * 构造函数
	 */
	public ClientInfo() {
		this.areaCode =areaCode;
		this.clientId = clientId;
		this.clientType = clientType;
		this.clientPassWordType = clientPassWordType;
		
	}



	/**
	 * Only this constructor sets request; with every other constructor getRequest returns null.
	 */
	public ClientInfo(String areaCode, String clientId, String clientType,
			String clientPassWordType,HttpServletRequest request) {
		this.areaCode = areaCode;
		this.clientId = clientId;
		this.clientType = clientType;
		this.clientPassWordType = clientPassWordType;
		this.request= request;
	}



	/**
	 * 构造函数
	 * 
	 * @param areaCode
	 *            地区编码如 北京：010
	 * @param clientId
	 *            用户ID
	 * @param clientType
	 *            用户类型 如：PARTNER
	 */
	public ClientInfo(String areaCode, String clientId, String clientType,
			String clientPassWordType) {
		this.areaCode = areaCode;
		this.clientId = clientId;
		this.clientType = clientType;
		this.clientPassWordType = clientPassWordType;
	}

	/**
	 * 构造函数
	 * 
	 * @param dbean
	 *            pagebean
	 * @throws PosonException
	 */

	public ClientInfo(DynaBeanPoson dbean) throws PosonException {
		super(dbean);

	}

	/**
	 * 获取用户所属的地市编码如 北京：010
	 * 
	 * @return
	 */
	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * 获取客户端ID
	 * 
	 * @return
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * 获取客户端密码类型如TIME
	 * 
	 * @return
	 */
	public String getClientPassWordType() {
		return clientPassWordType;
	}

	/**
	 * 获取客户端类型
	 * 
	 * @return
	 */
	public String getClientType() {
		return clientType;
	}

	/**
	 * 给dbean赋值方法
	 * 
	 * @param dbean
	 * @throws PosonException
	 */
	protected void initValues(DynaBeanPoson dbean) throws PosonException {
		// A null bean leaves the identity fields null except areaCode, which falls back to
		// AbstractParser.defaultAreaCode. super.initValues is skipped here because it needs a
		// bean.
		if (dbean == null) {
			this.areaCode = AbstractParser.defaultAreaCode;
		} else {
			this.areaCode = dbean.getSingerValueByName("areaCode");
			this.clientId = dbean.getSingerValueByName("clientId");
			this.clientType = dbean.getSingerValueByName("clientType");
			this.clientPassWordType = dbean
					.getSingerValueByName("clientPassWordType");
			if (StringUtil.isEmpty(areaCode)) {
				areaCode = AbstractParser.defaultAreaCode;
			}

			// Each nested bean under the "properties" alias adds one key/value pair to
			// exProperties. A repeated key keeps the last value.
			DynaBean[] db = dbean.getDynaBeanValueByAliasName("properties");
			if (db != null) {
				for (int i = 0; i < db.length; i++) {
					DynaBeanPoson dbp = (DynaBeanPoson) db[i];
					String key = dbp.getSingerValueByName("key");
					String value = dbp.getSingerValueByName("value");
					addExProperties(key, value);

				}
			}
			// 扩展一些属性
			super.initValues(dbean);
		}
	}

	private String areaCode2;

	public String getAreaCode2() throws PosonException {
		// The converted value is cached; if conversion gives an empty result, it is recomputed on
		// every call.
		if (StringUtil.isEmpty(areaCode2)) {
			areaCode2 = CommonUtil.convertAreaCode(areaCode);
		}

		return areaCode2;

	}

	HttpServletRequest request = null;

	public HttpServletRequest getRequest() {

		return request;
	}
}
