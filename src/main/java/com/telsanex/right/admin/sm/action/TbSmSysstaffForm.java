/*
 * Struts form that wraps one FrameTbSmSysstaff entity and exposes its fields as flat bean
 * properties, so the page reads and fills that entity directly. Timestamp fields cross the
 * boundary as text: getters format them with DateUtil as yyyy-MM-dd, and setters parse the text
 * back with DateUtil.convertStringToDate. The other fields pass through unchanged. Three query
 * fields live on the form itself and supply the search filters that TbSmSysstaffService.QueryPage
 * reads.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff;

public class TbSmSysstaffForm extends BaseActionForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly so that every delegating getter and setter below has a target before any
	 * request values are applied. All of them read and write this one instance.
	 */
	private FrameTbSmSysstaff frameTbSmSysstaff = new FrameTbSmSysstaff();

	public FrameTbSmSysstaff getTbSmSysstaff() {
		return frameTbSmSysstaff;
	}

	/**
	 * Replaces the whole wrapped entity. Values set earlier through the delegating setters stay on
	 * the old instance, so this must be called before the field setters, not after them.
	 */
	public void setTbSmSysstaff(FrameTbSmSysstaff fotbsmsysstaff) {
		this.frameTbSmSysstaff = fotbsmsysstaff;
	}

	/**
	 * Formats as yyyy-MM-dd, so any time of day on the stored value is dropped from what the page
	 * shows. The matching setter parses the text back through DateUtil.convertStringToDate.
	 */
	public java.lang.String getEffEnddate() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getEffEnddate(),
				 "yyyy-MM-dd");
	}

	/**
	 * Unlike effEnddate and effStartdate, the efflog dates are held as strings on the entity and
	 * pass through without any date conversion.
	 */
	public java.lang.String getEfflogEnddate() {
		return frameTbSmSysstaff.getEfflogEnddate();
	}

	public java.lang.String getEfflogStartdate() {
		return frameTbSmSysstaff.getEfflogStartdate();
	}

	public java.lang.String getEffStartdate() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getEffStartdate(),
				 "yyyy-MM-dd");
	}

	public java.lang.String getId() {
		return frameTbSmSysstaff.getId();
	}

	public java.lang.String getLastlogindate() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getLastlogindate(),
				 "yyyy-MM-dd");
	}

	public java.lang.String getLinkPhone() {
		return frameTbSmSysstaff.getLinkPhone();
	}

	public java.lang.String getLoginIp() {
		return frameTbSmSysstaff.getLoginIp();
	}

	public java.lang.Integer getLoginLimit() {
		return frameTbSmSysstaff.getLoginLimit();
	}

	public java.lang.Integer getLoginOrgid() {
		return frameTbSmSysstaff.getLoginOrgid();
	}

	public java.lang.String getModDate() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getModDate(),
				 "yyyy-MM-dd");
	}

	public java.lang.String getModStaff() {
		return frameTbSmSysstaff.getModStaff();
	}

	public java.lang.String getNewDate() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getNewDate(),
				 "yyyy-MM-dd");
	}

	public java.lang.String getNewStaff() {
		return frameTbSmSysstaff.getNewStaff();
	}

	public java.lang.String getPwdControl() {
		return frameTbSmSysstaff.getPwdControl();
	}

	public java.lang.String getPwdNewtime() {
		return DateUtil.convertDateToString(frameTbSmSysstaff.getPwdNewtime(),
				 "yyyy-MM-dd");
	}

	public java.lang.String getPwdStatus() {
		return frameTbSmSysstaff.getPwdStatus();
	}

	public java.lang.Integer getPwdValidday() {
		return frameTbSmSysstaff.getPwdValidday();
	}

	public java.lang.String getStaffDesc() {
		return frameTbSmSysstaff.getStaffDesc();
	}

	public java.lang.String getStaffName() {
		return frameTbSmSysstaff.getStaffName();
	}

	public java.lang.String getStaffPasswd() {
		return frameTbSmSysstaff.getStaffPasswd();
	}

	public java.lang.String getStaffStatus() {
		return frameTbSmSysstaff.getStaffStatus();
	}

	public java.lang.Integer getValiddate() {
		return frameTbSmSysstaff.getValiddate();
	}

	public void setEffEnddate(java.lang.String effEnddate) {
		frameTbSmSysstaff.setEffEnddate(DateUtil.convertStringToDate(effEnddate));
	}

	public void setEfflogEnddate(java.lang.String efflogEnddate) {
		frameTbSmSysstaff.setEfflogEnddate(efflogEnddate);
	}

	public void setEfflogStartdate(java.lang.String efflogStartdate) {
		frameTbSmSysstaff.setEfflogStartdate(efflogStartdate);
	}

	public void setEffStartdate(java.lang.String effStartdate) {
		frameTbSmSysstaff.setEffStartdate(DateUtil.convertStringToDate(effStartdate));
	}

	public void setId(java.lang.String id) {
		frameTbSmSysstaff.setId(id);
	}

	public void setLastlogindate(java.lang.String lastlogindate) {
		frameTbSmSysstaff.setLastlogindate(DateUtil
				.convertStringToDate(lastlogindate));
	}

	public void setLinkPhone(java.lang.String linkPhone) {
		frameTbSmSysstaff.setLinkPhone(linkPhone);
	}

	public void setLoginIp(java.lang.String loginIp) {
		frameTbSmSysstaff.setLoginIp(loginIp);
	}

	public void setLoginLimit(java.lang.Integer loginLimit) {
		frameTbSmSysstaff.setLoginLimit(loginLimit);
	}

	public void setLoginOrgid(java.lang.Integer loginOrgid) {
		frameTbSmSysstaff.setLoginOrgid(loginOrgid);
	}

	/**
	 * Parses the text to a java.util.Date and wraps its millisecond value in a java.sql.Timestamp,
	 * which is the type this entity's setModDate takes.
	 */
	public void setModDate(java.lang.String modDate) {
		frameTbSmSysstaff
				.setModDate(new java.sql.Timestamp(DateUtil.convertStringToDate(
						modDate).getTime()));
	}

	public void setModStaff(java.lang.String modStaff) {
		frameTbSmSysstaff.setModStaff(modStaff);
	}

	public void setNewDate(java.lang.String newDate) {
		frameTbSmSysstaff.setNewDate(DateUtil.convertStringToDate(newDate));
	}

	public void setNewStaff(java.lang.String newStaff) {
		frameTbSmSysstaff.setNewStaff(newStaff);
	}

	public void setPwdControl(java.lang.String pwdControl) {
		frameTbSmSysstaff.setPwdControl(pwdControl);
	}

	public void setPwdNewtime(java.lang.String pwdNewtime) {
		frameTbSmSysstaff.setPwdNewtime(DateUtil.convertStringToDate(pwdNewtime));
	}

	public void setPwdStatus(java.lang.String pwdStatus) {
		frameTbSmSysstaff.setPwdStatus(pwdStatus);
	}

	public void setPwdValidday(java.lang.Integer pwdValidday) {
		frameTbSmSysstaff.setPwdValidday(pwdValidday);
	}

	public void setStaffDesc(java.lang.String staffDesc) {
		frameTbSmSysstaff.setStaffDesc(staffDesc);
	}

	public void setStaffName(java.lang.String staffName) {
		frameTbSmSysstaff.setStaffName(staffName);
	}

	public void setStaffPasswd(java.lang.String staffPasswd) {
		frameTbSmSysstaff.setStaffPasswd(staffPasswd);
	}

	public void setStaffStatus(java.lang.String staffStatus) {
		frameTbSmSysstaff.setStaffStatus(staffStatus);
	}

	public void setValiddate(java.lang.Integer validdate) {
		frameTbSmSysstaff.setValiddate(validdate);
	}

	/**
	 * These search criteria are kept only on the form, not on the entity. QueryPage treats a null
	 * or empty value as no filter, except that an empty organ id falls back to the current login
	 * organ.
	 */
	private String queryStaffId;

	private String queryStaffOraganId;

	private String queryStaffName;

	public String getQueryStaffId() {
		return queryStaffId;
	}

	public void setQueryStaffId(String queryStaffId) {
		this.queryStaffId = queryStaffId;
	}

	public String getQueryStaffOraganId() {
		return queryStaffOraganId;
	}

	public void setQueryStaffOraganId(String queryStaffOraganId) {
		this.queryStaffOraganId = queryStaffOraganId;
	}

	public String getQueryStaffName() {
		return queryStaffName;
	}

	public void setQueryStaffName(String queryStaffName) {
		this.queryStaffName = queryStaffName;
	}

	/**
	 * Returns an empty string rather than null when the staff member has no organ, so the page can
	 * print it without a null check.
	 */
	public String getOrganName() {
		if (frameTbSmSysstaff.getFrameTbSmOrgan() != null) {
			return frameTbSmSysstaff.getFrameTbSmOrgan().getOrgName();
		} else {
			return "";
		}
	}

	public FrameTbSmOrgan getTbSmOrgan() {
		return frameTbSmSysstaff.getFrameTbSmOrgan();
	}

	/**
	 * Writes through to the wrapped entity, so it changes the organ of whichever entity is current
	 * at the time of the call.
	 */
	public void setTbSmOrgan(FrameTbSmOrgan tbsmorgan) {
		frameTbSmSysstaff.setFrameTbSmOrgan(tbsmorgan);
	}
}
