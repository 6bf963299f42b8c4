/*
 * Holds one user's profile: login details, customer record fields, password state and a two-level
 * product map in taskObjects. taskObjects maps a business type key to a map from number to
 * ProductBean, and each type may have a companion map under the same key plus "p". getProductBean,
 * getProductsByBusiType and getAllProductBean read both levels, while UserHandler in this package
 * reads and writes the map directly through the protected field. clear() resets most of the state
 * so one instance can be emptied and filled again.
 */
package com.telsanex.common.user1;

import com.telsanex.common.user1.bean.ActiveSellInfoBean;
import com.telsanex.common.util2.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class User implements Serializable
{
	/**
	 * Password type codes. passwordType starts at -1, the same value as ANONYMOUS_PWD, and clear()
	 * sets it back to -1.
	 */
	public static final int ANONYMOUS_PWD = -1;
	public static final int WEBSITE_PWD = 0;

	public static final int NORMAL_PWD = 1;

	public static final int CLIENT_PWD = 2;

	/**
	 * loginNumBusiType starts as this value, but clear() sets it to null rather than restoring it,
	 * so code reading it after clear() must handle null.
	 */
	public static final String LOGIN_TYPE_ANON = "ANON";

	private String orgId;

	private String areaCode;

	private String blackRedType;

	private String custCode;


	private String custID;

	private String custName;

	private String custProp;

	private String custType;

	private String ehomeType;

	private String identyNo;

	private String identyTpye;

	private String linkMan;

	private String linkPhone;

	private String address;

	private String email;

	private String loginNumBusiType = LOGIN_TYPE_ANON;

	private String loginNumber;

	private String sid;

	private String loginNo;

	private String loginTime;

	private String lastLoginTime;

	private String currentBusiType;

	private String currentBusiNum;

	/**
	 * password, passLevel, passState and IP start as empty strings. clear() sets the first three
	 * to null and leaves IP unchanged, so readers must handle both null and empty.
	 */
	private String password = "";

	private int passwordType = -1;

	private String passLevel = "";

	private String passState = "";


	private String IP = "";

	/**
	 * Starts at 0 as an int default, but clear() sets it to -1, so the two starting states differ.
	 */
	private int checkType;

	private boolean gotCustFlg;

	private String userID = "";
	
	/**
	 * Read and written only through the synchronized accessors below.
	 */
	private ActiveSellInfoBean[] activeSellBeans = null;

	/**
	 * Keyed by business type; each value is a Map from number string to ProductBean. It is null
	 * until setTaskObjects is called and again after clear().
	 */
	protected Map taskObjects;

	public User()
	{

	}
	
	private void checkGotCustFlg()
	{
	}

	/**
	 * sid, IP and the customer fields declared from addr_id onward are not reset here, so a
	 * cleared instance still carries those values.
	 */
	public void clear()
	{
		// Only this reference is dropped and the map itself is not emptied, so any other holder of
		// the same map keeps its contents.
		this.taskObjects = null;
		orgId = null;

		areaCode = null;

		blackRedType = null;

		custCode = null;


		custID = null;

		custName = null;

		custProp = null;

		custType = null;

		ehomeType = null;

		identyNo = null;

		identyTpye = null;

		linkMan = null;

		linkPhone = null;

		address = null;

		email = null;

		loginNumBusiType = null;

		loginNumber = null;

		loginNo = null;

		loginTime = null;

		lastLoginTime = null;

		currentBusiType = null;

		currentBusiNum = null;

		password = null;

		passwordType = -1;

		passLevel = null;

		passState = null;



		checkType = -1;

		gotCustFlg = false;

		userID = null;
		
		activeSellBeans = null;

	}

	public Map getTaskObjects()
	{
		checkGotCustFlg();
		return this.taskObjects;
	}

	public void setTaskObjects(Map taskObjects)
	{
		this.taskObjects = taskObjects;
	}

	public String getBlackRedType()
	{
		checkGotCustFlg();
		return blackRedType;
	}

	public void setBlackRedType(String blackRedType)
	{
		this.blackRedType = blackRedType;
	}

	public String getCustCode()
	{
		checkGotCustFlg();
		return custCode;
	}

	public void setCustCode(String custCode)
	{
		this.custCode = custCode;
	}

	public String getCustID()
	{
		checkGotCustFlg();
		return custID;
	}

	public void setCustID(String custID)
	{
		this.custID = custID;
	}

	public String getCustName()
	{
		checkGotCustFlg();
		return custName;
	}

	public void setCustName(String custName)
	{
		this.custName = custName;
	}

	public String getCustProp()
	{
		checkGotCustFlg();
		return custProp;
	}

	public void setCustProp(String custProp)
	{
		this.custProp = custProp;
	}

	public String getCustType()
	{
		checkGotCustFlg();
		return custType;
	}

	public void setCustType(String custType)
	{
		this.custType = custType;
	}

	public String getEhomeType()
	{
		checkGotCustFlg();
		return ehomeType;
	}

	public void setEhomeType(String ehomeType)
	{
		this.ehomeType = ehomeType;
	}

	/**
	 * This pair and getCurrentBusiType/setCurrentBusiType read and write the same field, so a
	 * change through either pair shows in both.
	 */
	public String getCurrentBusyType()
	{
		return this.currentBusiType;
	}

	public void setCurrentBusyType(String currentBusyType)
	{
		this.currentBusiType = currentBusyType;
	}

	/**
	 * Shares currentBusiNum with getCurrentBusiNum/setCurrentBusiNum, so both pairs see the same
	 * value.
	 */
	public String getCuurentBusyNum()
	{
		return this.currentBusiNum;
	}

	public void setCuurentBusyNum(String cuurentBusyNum)
	{
		this.currentBusiNum = cuurentBusyNum;
	}

	public String getAreaCode()
	{
		return areaCode;
	}

	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}

	public String getOrgId()
	{
		return orgId;
	}

	public void setOrgId(String orgId)
	{
		this.orgId = orgId;
	}

	/**
	 * Shares loginNumber with getLoginNumber/setLoginNumber.
	 */
	public String getLoginNum()
	{
		return loginNumber;
	}

	public void setLoginNum(String loginNum)
	{
		this.loginNumber = loginNum;
	}

	public String getLoginNumBusiType()
	{
		return loginNumBusiType;
	}

	public void setLoginNumBusiType(String loginNumBusiType)
	{
		this.loginNumBusiType = loginNumBusiType;
	}

	public String getLoginNo()
	{
		return loginNo;
	}

	public void setLoginNo(String loginNo)
	{
		this.loginNo = loginNo;
	}

	public void setLoginTime(String loginTime)
	{
		this.loginTime = loginTime;
	}

	public String getLoginTime()
	{
		return this.loginTime;
	}

	public String getAddress()
	{
		checkGotCustFlg();
		return this.address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getCurrentBusiNum()
	{
		return currentBusiNum;
	}

	public void setCurrentBusiNum(String currentBusiNum)
	{
		this.currentBusiNum = currentBusiNum;
	}

	public String getCurrentBusiType()
	{
		return currentBusiType;
	}

	public void setCurrentBusiType(String currentBusiType)
	{
		this.currentBusiType = currentBusiType;
	}

	public String getEmail()
	{
		checkGotCustFlg();
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getIdentyNo()
	{
		checkGotCustFlg();
		return identyNo;
	}

	public void setIdentyNo(String identyNo)
	{
		this.identyNo = identyNo;
	}

	public String getIdentyTpye()
	{
		checkGotCustFlg();
		return identyTpye;
	}

	public void setIdentyTpye(String identyTpye)
	{
		this.identyTpye = identyTpye;
	}

	public String getLinkMan()
	{
		checkGotCustFlg();
		return linkMan;
	}

	public void setLinkMan(String linkMan)
	{
		this.linkMan = linkMan;
	}

	public String getLinkPhone()
	{
		checkGotCustFlg();
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone)
	{
		this.linkPhone = linkPhone;
	}

	public String getLoginNumber()
	{
		return loginNumber;
	}

	public void setLoginNumber(String loginNumber)
	{
		this.loginNumber = loginNumber;
	}

	/**
	 * Uses no fields. It parses the code and returns a fixed display label: codes 1 to 17 and 99
	 * each have their own label, and any other integer gives an empty string. Text that is not an
	 * integer, including null or text with spaces, makes Integer.parseInt throw
	 * NumberFormatException. For example, "3" returns the third label and "18" returns "".
	 */
	public String getCertificateType(String strCertificateTypeNO)
	{

		String sRet = "";
		switch (Integer.parseInt(strCertificateTypeNO))
		{
			case 1:
				sRet = "\u8eab\u4efd\u8bc1";
				break;
			case 2:
				sRet = "\u519b\u5b98\u8bc1";
				break;
			case 3:
				sRet = "\u62a4\u7167";
				break;
			case 4:
				sRet = "\u6237\u53e3\u672c";
				break;
			case 5:
				sRet = "\u5b66\u751f\u8bc1";
				break;
			case 6:
				sRet = "\u5de5\u5546\u6267\u7167";
				break;
			case 7:
				sRet = "\u9a7e\u9a76\u6267\u7167";
				break;
			case 8:
				sRet = "\u6b8b\u75be\u8bc1";
				break;
			case 9:
				sRet = "\u8b66\u5b98\u8bc1";
				break;
			case 10:
				sRet = "\u56de\u4e61\u8bc1";
				break;
			case 11:
				sRet = "\u6682\u4f4f\u8bc1";
				break;
			case 12:
				sRet = "\u4e8b\u4e1a\u5355\u4f4d\u7f16\u7801";
				break;
			case 13:
				sRet = "\u5e02\u653f\u5e9c\u4eba\u624d\u5c45\u4f4f\u8bc1";
				break;
			case 14:
				sRet = "\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801\u8bc1";
				break;
			case 15:
				sRet = "\u623f\u4ea7\u8bc1";
				break;
			case 16:
				sRet = "\u6d4b\u8bd5\u8bc1";
				break;
			case 17:
				sRet = "\u6e2f\u6fb3\u53f0\u8bc1";
				break;
			case 99:
				sRet = "\u5176\u5b83\u8bc1\u4ef6";
				break;
			default:
				break;
		}
		return sRet;
	}

	public String getPassLevel()
	{
		return passLevel;
	}

	public void setPassLevel(String passLevel)
	{
		this.passLevel = passLevel;
	}

	public String getPassState()
	{
		return passState;
	}

	public void setPassState(String passState)
	{
		this.passState = passState;
	}

	public int getCheckType()
	{
		return checkType;
	}

	public void setCheckType(int checkType)
	{
		this.checkType = checkType;
	}

	public String getIP()
	{
		return IP;
	}

	public void setIP(String ip)
	{
		IP = ip;
	}

	public String getLastLoginTime()
	{
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime)
	{
		this.lastLoginTime = lastLoginTime;
	}

	public String getSid()
	{
		return sid;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public int getPasswordType()
	{
		return passwordType;
	}

	public void setPasswordType(int passwordType)
	{
		this.passwordType = passwordType;
	}

	public String getUserID()
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	public boolean isGotCustFlg()
	{
		return gotCustFlg;
	}

	public void setGotCustFlg(boolean gotCustFlg)
	{
		this.gotCustFlg = gotCustFlg;
	}

	/**
	 * Returns null if busiType, number or taskObjects is null, or if neither map holds the number.
	 * For example, busiType "X" tries key "X" first and then "Xp".
	 */
	public ProductBean getProductBean(String busiType, String number)
	{
		Map numMap = null;
		ProductBean product = null;
		if (busiType != null && number != null && this.taskObjects != null)
		{
			numMap = (Map) taskObjects.get(busiType);
			if (numMap != null)
			{
				product = (ProductBean) numMap.get(number);
			}
			if (product == null)
			{
				// The "p" map is searched only as a fallback, so a number present in both maps
				// returns the entry from the busiType map.
				numMap = (Map) taskObjects.get(busiType + "p");
				if (numMap != null)
				{
					product = (ProductBean) numMap.get(number);
				}
			}

		}
		return product;
	}
	
	/**
	 * Collects beans from the busiType map and then from the busiType + "p" map into one new list.
	 * Keys that StringUtil.isEmpty rejects and null values are skipped. A bean stored in both maps
	 * is added twice. The result is never null, only empty, when busiType or taskObjects is null.
	 * Keys are cast to String, so a key of any other type throws ClassCastException.
	 */
	public List getProductsByBusiType(String busiType)
	{
		List prods = new ArrayList();
		Map numMap = null;
		ProductBean product = null;
		if (busiType != null  && this.taskObjects != null)
		{
			numMap = (Map) taskObjects.get(busiType);
			String tempNumber = null;
			if (numMap != null)
			{
				for(Iterator it = numMap.keySet().iterator();it.hasNext();)
				{
					tempNumber = (String)it.next();
					if(StringUtil.isEmpty(tempNumber))
					{
						continue;
					}
					product = (ProductBean) numMap.get(tempNumber);
					if(product != null)
					{
						prods.add(product);
					}
				}
			}
			
			numMap = (Map) taskObjects.get(busiType + "p");
			tempNumber = null;
			if (numMap != null)
			{
				for(Iterator it = numMap.keySet().iterator();it.hasNext();)
				{
					tempNumber = (String)it.next();
					if(StringUtil.isEmpty(tempNumber))
					{
						continue;
					}
					product = (ProductBean) numMap.get(tempNumber);
					if(product != null)
					{
						prods.add(product);
					}
				}
				
				// Returns the same list as the final return, so both paths give the caller the
				// list built so far.
				return prods;
			}
		}
		return prods;
	}

	/**
	 * Flattens every map in taskObjects, including the "p" companions, so a bean stored under
	 * several keys appears once for each occurrence. The order follows the maps' key iteration
	 * order.
	 */
	public List getAllProductBean()
	{
		Map map = this.taskObjects;
		Map numMap = null;
		String tempNumber = null;
		List prods = new ArrayList();
		// With no type keys it returns the empty list, so callers never receive null.
		if(map == null || map.keySet() == null || map.keySet().size() <= 0)
		{
			return prods;
		}
		
		String type = "";
		for(Iterator typeIt = map.keySet().iterator();typeIt.hasNext();)
		{
			type = (String)typeIt.next();
			numMap = (Map) map.get(type);
			if(numMap != null)
			{
				for(Iterator it = numMap.keySet().iterator();it.hasNext();)
				{
					tempNumber = (String)it.next();
					if(StringUtil.isEmpty(tempNumber))
					{
						continue;
					}
					ProductBean product = (ProductBean) numMap.get(tempNumber);
					if(product != null)
					{
						prods.add(product);
					}
				}
			}
		}
		return prods;
	}

	/**
	 * Synchronized on this User. It returns the stored array itself, so a caller that changes its
	 * elements changes what later callers see.
	 */
	public synchronized ActiveSellInfoBean[] getActiveSellBeans() {
		return activeSellBeans;
	}

	public synchronized void setActiveSellBeans(ActiveSellInfoBean[] activeSellBeans) {
		this.activeSellBeans = activeSellBeans;
	}
	
	
	/**
	 * The fields from here to the end are plain properties that clear() does not reset.
	 */
	private String addr_id;
	
	private String client_dl;
	
	private String client_xl;
	
	private String client_zl;
	
	private String consume_lev;
	
	private String serv_lev;
	
	private String vip_lev;
	
	private String post_code;
	
	private String fan;
	
	public String getAddr_id() {
		return addr_id;
	}
	public void setAddr_id(String addr_id) {
		this.addr_id = addr_id;
	}
	public String getClient_dl() {
		return client_dl;
	}
	public void setClient_dl(String client_dl) {
		this.client_dl = client_dl;
	}
	public String getClient_xl() {
		return client_xl;
	}
	public void setClient_xl(String client_xl) {
		this.client_xl = client_xl;
	}
	public String getClient_zl() {
		return client_zl;
	}
	public void setClient_zl(String client_zl) {
		this.client_zl = client_zl;
	}
	public String getConsume_lev() {
		return consume_lev;
	}
	public void setConsume_lev(String consume_lev) {
		this.consume_lev = consume_lev;
	}
	public String getServ_lev() {
		return serv_lev;
	}
	public void setServ_lev(String serv_lev) {
		this.serv_lev = serv_lev;
	}
	public String getVip_lev() {
		return vip_lev;
	}
	public void setVip_lev(String vip_lev) {
		this.vip_lev = vip_lev;
	}
	public String getPost_code() {
		return post_code;
	}
	public void setPost_code(String post_code) {
		this.post_code = post_code;
	}
	public String getFan() {
		return fan;
	}
	public void setFan(String fan) {
		this.fan = fan;
	}
	
}
