// Stand-in for poson.ecss.webframe.user.StaffInfo (the maker's SSO login manager, not to be had):
// the logged-in staff member's details.
package poson.ecss.webframe.user;

import java.io.Serializable;
import java.util.LinkedList;

public class StaffInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contAddr;

	private String latnID;

	private String name;

	private String staffID;

	private LinkedList groupList;

	public void setContAddr(String contAddr) {
		this.contAddr = contAddr;
	}

	public String getLatnID() {
		return latnID;
	}

	public void setLatnID(String latnID) {
		this.latnID = latnID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStaffID() {
		return staffID;
	}

	public void setStaffID(String staffID) {
		this.staffID = staffID;
	}

	public void setGroupList(LinkedList groupList) {
		this.groupList = groupList;
	}
}
