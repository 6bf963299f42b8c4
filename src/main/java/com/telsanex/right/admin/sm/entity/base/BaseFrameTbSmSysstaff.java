package com.telsanex.right.admin.sm.entity.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the FRAME_TB_SM_SYSSTAFF table.
 */

public abstract class BaseFrameTbSmSysstaff  implements Serializable {

	/**
	 * Entity name and property names, so mapped properties can be named by string instead of
	 * through the getters.
	 */
	public static String REF = "FrameTbSmSysstaff";
	public static String PROP_NEW_STAFF = "NewStaff";
	public static String PROP_STAFF_NAME = "StaffName";
	public static String PROP_VALIDDATE = "Validdate";
	public static String PROP_PWD_VALIDDAY = "PwdValidday";
	public static String PROP_STAFF_STATUS = "StaffStatus";
	public static String PROP_EFF_STARTDATE = "EffStartdate";
	public static String PROP_PWD_CONTROL = "PwdControl";
	public static String PROP_EFFLOG_STARTDATE = "EfflogStartdate";
	public static String PROP_LOGIN_ORGID = "LoginOrgid";
	public static String PROP_MOD_DATE = "ModDate";
	public static String PROP_STAFF_DESC = "StaffDesc";
	public static String PROP_LINK_PHONE = "LinkPhone";
	public static String PROP_EFFLOG_ENDDATE = "EfflogEnddate";
	public static String PROP_LOGIN_IP = "LoginIp";
	public static String PROP_MOD_STAFF = "ModStaff";
	public static String PROP_LOGIN_LIMIT = "LoginLimit";
	public static String PROP_EFF_ENDDATE = "EffEnddate";
	public static String PROP_FRAME_TB_SM_ORGAN = "FrameTbSmOrgan";
	public static String PROP_STAFF_PASSWD = "StaffPasswd";
	public static String PROP_PWD_NEWTIME = "PwdNewtime";
	public static String PROP_NEW_DATE = "NewDate";
	public static String PROP_LASTLOGINDATE = "Lastlogindate";
	public static String PROP_ID = "Id";
	public static String PROP_PWD_STATUS = "PwdStatus";


	// constructors
	public BaseFrameTbSmSysstaff () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFrameTbSmSysstaff (String id) {
		// The id is set before initialize() so that a subclass override already sees it.
		this.setId(id);
		initialize();
	}


	/**
	 * Hook that both constructors run last. It is empty here.
	 */
	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cache as empty. Only setId resets it, since the id is the only
	 * input. Being an instance field, the cached value is serialized along with the object.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String id;

	// fields
	private Date effEnddate;
	private Date effStartdate;
	/**
	 * EFFLOG_STARTDATE and EFFLOG_ENDDATE are held as strings, unlike EFF_STARTDATE and
	 * EFF_ENDDATE, which are Dates. Nothing here parses or compares them.
	 */
	private String efflogEnddate;
	private String efflogStartdate;
	private Date lastlogindate;
	private String linkPhone;
	private String loginIp;
	private Integer loginLimit;
	private Integer loginOrgid;
	private Date modDate;
	private String modStaff;
	private Date newDate;
	private String newStaff;
	private String pwdControl;
	private Date pwdNewtime;
	private String pwdStatus;
	private Integer pwdValidday;
	private String staffDesc;
	private String staffName;
	private String staffPasswd;
	private String staffStatus;
	/**
	 * VALIDDATE is held as an Integer, not a Date.
	 */
	private Integer validdate;

	// many to one
	private com.telsanex.right.admin.sm.entity.FrameTbSmOrgan frameTbSmOrgan;



	/**
	 * Return the unique identifier of this class
	 */
	public String getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId(String id) {
		this.id = id;
		// Clearing the cache keeps hashCode in step with the new id. An object already stored in a
		// hash-based collection under its old hash will not be found there after the id changes.
		this.hashCode = Integer.MIN_VALUE;
	}




	/**
	 * Return the value associated with the column: EFF_ENDDATE
	 */
	public Date getEffEnddate () {
		return effEnddate;
	}

	/**
	 * Set the value related to the column: EFF_ENDDATE
	 * @param effEnddate the EFF_ENDDATE value
	 */
	public void setEffEnddate (Date effEnddate) {
		this.effEnddate = effEnddate;
	}



	/**
	 * Return the value associated with the column: EFF_STARTDATE
	 */
	public Date getEffStartdate () {
		return effStartdate;
	}

	/**
	 * Set the value related to the column: EFF_STARTDATE
	 * @param effStartdate the EFF_STARTDATE value
	 */
	public void setEffStartdate (Date effStartdate) {
		this.effStartdate = effStartdate;
	}



	/**
	 * Return the value associated with the column: EFFLOG_ENDDATE
	 */
	public String getEfflogEnddate () {
		return efflogEnddate;
	}

	/**
	 * Set the value related to the column: EFFLOG_ENDDATE
	 * @param efflogEnddate the EFFLOG_ENDDATE value
	 */
	public void setEfflogEnddate (String efflogEnddate) {
		this.efflogEnddate = efflogEnddate;
	}



	/**
	 * Return the value associated with the column: EFFLOG_STARTDATE
	 */
	public String getEfflogStartdate () {
		return efflogStartdate;
	}

	/**
	 * Set the value related to the column: EFFLOG_STARTDATE
	 * @param efflogStartdate the EFFLOG_STARTDATE value
	 */
	public void setEfflogStartdate (String efflogStartdate) {
		this.efflogStartdate = efflogStartdate;
	}



	/**
	 * Return the value associated with the column: LASTLOGINDATE
	 */
	public Date getLastlogindate () {
		return lastlogindate;
	}

	/**
	 * Set the value related to the column: LASTLOGINDATE
	 * @param lastlogindate the LASTLOGINDATE value
	 */
	public void setLastlogindate (Date lastlogindate) {
		this.lastlogindate = lastlogindate;
	}



	/**
	 * Return the value associated with the column: LINK_PHONE
	 */
	public String getLinkPhone () {
		return linkPhone;
	}

	/**
	 * Set the value related to the column: LINK_PHONE
	 * @param linkPhone the LINK_PHONE value
	 */
	public void setLinkPhone (String linkPhone) {
		this.linkPhone = linkPhone;
	}



	/**
	 * Return the value associated with the column: LOGIN_IP
	 */
	public String getLoginIp () {
		return loginIp;
	}

	/**
	 * Set the value related to the column: LOGIN_IP
	 * @param loginIp the LOGIN_IP value
	 */
	public void setLoginIp (String loginIp) {
		this.loginIp = loginIp;
	}



	/**
	 * Return the value associated with the column: LOGIN_LIMIT
	 */
	public Integer getLoginLimit () {
		return loginLimit;
	}

	/**
	 * Set the value related to the column: LOGIN_LIMIT
	 * @param loginLimit the LOGIN_LIMIT value
	 */
	public void setLoginLimit (Integer loginLimit) {
		this.loginLimit = loginLimit;
	}



	/**
	 * Return the value associated with the column: LOGIN_ORGID
	 */
	public Integer getLoginOrgid () {
		return loginOrgid;
	}

	/**
	 * Set the value related to the column: LOGIN_ORGID
	 * @param loginOrgid the LOGIN_ORGID value
	 */
	public void setLoginOrgid (Integer loginOrgid) {
		this.loginOrgid = loginOrgid;
	}



	/**
	 * Return the value associated with the column: MOD_DATE
	 */
	public Date getModDate () {
		return modDate;
	}

	/**
	 * Set the value related to the column: MOD_DATE
	 * @param modDate the MOD_DATE value
	 */
	public void setModDate (Date modDate) {
		this.modDate = modDate;
	}



	/**
	 * Return the value associated with the column: MOD_STAFF
	 */
	public String getModStaff () {
		return modStaff;
	}

	/**
	 * Set the value related to the column: MOD_STAFF
	 * @param modStaff the MOD_STAFF value
	 */
	public void setModStaff (String modStaff) {
		this.modStaff = modStaff;
	}



	/**
	 * Return the value associated with the column: NEW_DATE
	 */
	public Date getNewDate () {
		return newDate;
	}

	/**
	 * Set the value related to the column: NEW_DATE
	 * @param newDate the NEW_DATE value
	 */
	public void setNewDate (Date newDate) {
		this.newDate = newDate;
	}



	/**
	 * Return the value associated with the column: NEW_STAFF
	 */
	public String getNewStaff () {
		return newStaff;
	}

	/**
	 * Set the value related to the column: NEW_STAFF
	 * @param newStaff the NEW_STAFF value
	 */
	public void setNewStaff (String newStaff) {
		this.newStaff = newStaff;
	}



	/**
	 * Return the value associated with the column: PWD_CONTROL
	 */
	public String getPwdControl () {
		return pwdControl;
	}

	/**
	 * Set the value related to the column: PWD_CONTROL
	 * @param pwdControl the PWD_CONTROL value
	 */
	public void setPwdControl (String pwdControl) {
		this.pwdControl = pwdControl;
	}



	/**
	 * Return the value associated with the column: PWD_NEWTIME
	 */
	public Date getPwdNewtime () {
		return pwdNewtime;
	}

	/**
	 * Set the value related to the column: PWD_NEWTIME
	 * @param pwdNewtime the PWD_NEWTIME value
	 */
	public void setPwdNewtime (Date pwdNewtime) {
		this.pwdNewtime = pwdNewtime;
	}



	/**
	 * Return the value associated with the column: PWD_STATUS
	 */
	public String getPwdStatus () {
		return pwdStatus;
	}

	/**
	 * Set the value related to the column: PWD_STATUS
	 * @param pwdStatus the PWD_STATUS value
	 */
	public void setPwdStatus (String pwdStatus) {
		this.pwdStatus = pwdStatus;
	}



	/**
	 * Return the value associated with the column: PWD_VALIDDAY
	 */
	public Integer getPwdValidday () {
		return pwdValidday;
	}

	/**
	 * Set the value related to the column: PWD_VALIDDAY
	 * @param pwdValidday the PWD_VALIDDAY value
	 */
	public void setPwdValidday (Integer pwdValidday) {
		this.pwdValidday = pwdValidday;
	}



	/**
	 * Return the value associated with the column: STAFF_DESC
	 */
	public String getStaffDesc () {
		return staffDesc;
	}

	/**
	 * Set the value related to the column: STAFF_DESC
	 * @param staffDesc the STAFF_DESC value
	 */
	public void setStaffDesc (String staffDesc) {
		this.staffDesc = staffDesc;
	}



	/**
	 * Return the value associated with the column: STAFF_NAME
	 */
	public String getStaffName () {
		return staffName;
	}

	/**
	 * Set the value related to the column: STAFF_NAME
	 * @param staffName the STAFF_NAME value
	 */
	public void setStaffName (String staffName) {
		this.staffName = staffName;
	}



	/**
	 * Return the value associated with the column: STAFF_PASSWD
	 */
	public String getStaffPasswd () {
		return staffPasswd;
	}

	/**
	 * Set the value related to the column: STAFF_PASSWD
	 * @param staffPasswd the STAFF_PASSWD value
	 */
	public void setStaffPasswd (String staffPasswd) {
		// Stored exactly as passed. Nothing in this class transforms or checks the value.
		this.staffPasswd = staffPasswd;
	}



	/**
	 * Return the value associated with the column: STAFF_STATUS
	 */
	public String getStaffStatus () {
		return staffStatus;
	}

	/**
	 * Set the value related to the column: STAFF_STATUS
	 * @param staffStatus the STAFF_STATUS value
	 */
	public void setStaffStatus (String staffStatus) {
		this.staffStatus = staffStatus;
	}



	/**
	 * Return the value associated with the column: VALIDDATE
	 */
	public Integer getValiddate () {
		return validdate;
	}

	/**
	 * Set the value related to the column: VALIDDATE
	 * @param validdate the VALIDDATE value
	 */
	public void setValiddate (Integer validdate) {
		this.validdate = validdate;
	}



	/**
	 * Return the value associated with the column: FrameTbSmOrgan
	 */
	public com.telsanex.right.admin.sm.entity.FrameTbSmOrgan getFrameTbSmOrgan () {
		return frameTbSmOrgan;
	}

	/**
	 * Set the value related to the column: FrameTbSmOrgan
	 * @param frameTbSmOrgan the FrameTbSmOrgan value
	 */
	public void setFrameTbSmOrgan (com.telsanex.right.admin.sm.entity.FrameTbSmOrgan frameTbSmOrgan) {
		// Replacing the organization does not affect equals or hashCode, which use only the id.
		this.frameTbSmOrgan = frameTbSmOrgan;
	}



	/**
	 * Identity is the String id alone, compared with String.equals, so case and whitespace count.
	 * A null id on either side makes the objects unequal, so two staff records without ids never
	 * compare equal.
	 */
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff)) return false;
		else {
			com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff frameTbSmSysstaff = (com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff) obj;
			if (null == this.getId() || null == frameTbSmSysstaff.getId()) return false;
			else return (this.getId().equals(frameTbSmSysstaff.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned and not cached, so the value changes once
			// an id is assigned.
			if (null == this.getId()) return super.hashCode();
			else {
				// For id "a", whose String hash is 97, this hashes "<runtime class name>:97". If
				// the result happens to be Integer.MIN_VALUE, it is not kept and is recomputed on
				// every call, giving the same value each time.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Object's default, showing only the class name and identity hash. No field values appear in
	 * the output, STAFF_PASSWD included.
	 */
	public String toString () {
		return super.toString();
	}


}
