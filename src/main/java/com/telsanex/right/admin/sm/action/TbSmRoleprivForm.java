/*
 * Form bean for editing a role's privileges; getAddPrivs turns the "~"-separated
 * allSelectRolesString into an array of ids.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;

public class TbSmRoleprivForm extends BaseActionForm{
	private String menuTree;
	private String roleID;
 	private String modStaff;
	private String addPrives;	
	private String allSelectRolesString;
 	
 	public String getAllSelectRolesString() {
		return allSelectRolesString;
	}

	public void setAllSelectRolesString(String allSelectRolesString) {
		this.allSelectRolesString = allSelectRolesString;
	}

	/**
	 * Strips leading "~" characters, then splits on "~"; String.split drops trailing empty parts.
	 * Example: "~~3~7~" gives ["3","7"]. Null gives an empty array, while "" or "~" gives one
	 * empty string. The stripped value is written back into the field.
	 */
	public String[] getAddPrivs() {
 		if(allSelectRolesString==null)
 			return new String[0];
 		while(allSelectRolesString.indexOf("~")==0){
 			allSelectRolesString=allSelectRolesString.replaceFirst("~", "");
 		}
 		return allSelectRolesString.split("~");
 	}

	public String getMenuTree() {
		return menuTree;
	}

	public void setMenuTree(String menuTree) {
		this.menuTree = menuTree;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getModStaff() {
		return modStaff;
	}

	public void setModStaff(String modStaff) {
		this.modStaff = modStaff;
	}

	public String getAddPrives() {
		return addPrives;
	}

	public void setAddPrives(String addPrives) {
		this.addPrives = addPrives;
	}
}
