/*
 * Holds one product or service record's fields as a serializable bean, with plain getters and
 * setters plus two derived checks on payType and State. The getters for accessNbr, IsPhs, payType,
 * PwdLevel, servCode, servID, State and prodId first call checkGotServtFlg, which has no
 * statements, so they return the stored field as is. isPrepay and isValid read the fields
 * directly. gotServFlg is read only by its own getter and by toString.
 */
package com.telsanex.common.user1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductBean implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty ArrayList, so getValidList returns null only if setValidList was given
	 * null.
	 */
	private List validList = new ArrayList();

	private String UserId;

	private String AccNbr;

	private String Password;

	private String prodId;

	private String BusiId;

	private String BusiType;

	private String busi_desc;

	private String IsPhs;

	private String Name;

	private String PwdLevel;

	private String LatnId;

	private String State;

	private String payType;

	private String servCode;

	private String servID;

	private String accessNbr;

	private String limitWay;

	private String install_addr_id;

	private boolean gotServFlg;

	/**
	 * Left null until setOtherProperty is called; for the bean to serialize, the objects in this
	 * map and in validList must themselves be serializable.
	 */
	private Map otherProperty;

	private void checkGotServtFlg()
	{

	}

	public String toString()
	{
		// The string leaves out Password, BusiType, limitWay, install_addr_id, validList and
		// otherProperty; unset fields print as null.
		return "UserId=" + this.UserId + " AccNbr=" + this.AccNbr
				+ " prodId=" + this.prodId
				+ " BusiId=" + this.BusiId + " busi_desc=" + this.busi_desc
				+ " IsPhs=" + this.IsPhs + " Name=" + this.Name + " PwdLevel="
				+ this.PwdLevel + " LatnId=" + this.LatnId + " State="
				+ this.State + " payType=" + this.payType + " servCode="
				+ this.servCode + " servID=" + this.servID + " accessNbr="
				+ this.accessNbr + " gotServFlg=" + this.gotServFlg;
	}

	public String getAccNbr()
	{
		return AccNbr;
	}

	public void setAccNbr(String accNbr)
	{
		AccNbr = accNbr;
	}

	public Map getOtherProperty()
	{
		return otherProperty;
	}

	public void setOtherProperty(Map otherProperty)
	{
		this.otherProperty = otherProperty;
	}

	public String getPassword()
	{
		return Password;
	}

	public void setPassword(String password)
	{
		Password = password;
	}

	public String getAccessNbr()
	{
		checkGotServtFlg();
		return accessNbr;
	}

	public void setAccessNbr(String accessNbr)
	{
		this.accessNbr = accessNbr;
	}

	public String getBusi_desc()
	{

		return busi_desc;
	}

	public void setBusi_desc(String busi_desc)
	{
		this.busi_desc = busi_desc;
	}

	public String getBusiId()
	{

		return BusiId;
	}

	public void setBusiId(String busiId)
	{
		BusiId = busiId;
	}

	public String getIsPhs()
	{
		checkGotServtFlg();
		return IsPhs;
	}

	public void setIsPhs(String isPhs)
	{
		IsPhs = isPhs;
	}

	public String getLatnId()
	{
		return LatnId;
	}

	public void setLatnId(String latnId)
	{
		LatnId = latnId;
	}

	public String getName()
	{
		return Name;
	}

	public void setName(String name)
	{
		Name = name;
	}

	public String getPayType()
	{
		checkGotServtFlg();
		return payType;
	}

	public void setPayType(String payType)
	{
		this.payType = payType;
	}

	public String getPwdLevel()
	{
		checkGotServtFlg();
		return PwdLevel;
	}

	public void setPwdLevel(String pwdLevel)
	{
		PwdLevel = pwdLevel;
	}

	public String getServCode()
	{
		checkGotServtFlg();
		return servCode;
	}

	public void setServCode(String servCode)
	{
		this.servCode = servCode;
	}

	public String getServID()
	{
		checkGotServtFlg();
		return servID;
	}

	public void setServID(String servID)
	{
		this.servID = servID;
	}

	public String getState()
	{
		checkGotServtFlg();
		return State;
	}

	public void setState(String state)
	{
		State = state;
	}

	public String getUserId()
	{
		return UserId;
	}

	public void setUserId(String userId)
	{
		UserId = userId;
	}

	public List getValidList()
	{
		// Returns the internal list itself, so adding to it changes this bean.
		return validList;
	}

	public void setValidList(List validList)
	{
		this.validList = validList;
	}

	public String getProdId()
	{
		checkGotServtFlg();
		return prodId;
	}

	public void setProdId(String prodId)
	{
		this.prodId = prodId;
	}

	public boolean isGotServFlg()
	{
		return gotServFlg;
	}

	public void setGotServFlg(boolean gotServFlg)
	{
		this.gotServFlg = gotServFlg;
	}

	public String getBusiType()
	{
		return BusiType;
	}

	public void setBusiType(String busiType)
	{
		BusiType = busiType;
	}

	/**
	 * 付费类型为002时是预付费
	 * 
	 * @return boolean
	 */
	public boolean isPrepay()
	{
		// Calling equals on the literal makes a null payType return false instead of throwing; for
		// example payType "002" gives true and "001" gives false.
		return "002".equals(payType);
	}

	/**
	 * 状态为valid时有效
	 * 
	 * @return boolean
	 */
	public boolean isValid()
	{
		// The match is exact and case-sensitive, so "VALID", " valid" and null all count as not
		// valid.
		return "valid".equals(State);
	}

	public String getLimitWay()
	{
		return limitWay;
	}

	public void setLimitWay(String limitWay)
	{
		this.limitWay = limitWay;
	}

	public String getInstall_addr_id()
	{
		return install_addr_id;
	}

	public void setInstall_addr_id(String install_addr_id)
	{
		this.install_addr_id = install_addr_id;
	}
}
