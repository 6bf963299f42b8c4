/*
 * Struts form that adds a staff id, used when saving shortcut menus, to the base form's fields.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseActionForm;

public class TbSmShoutCutFrom extends BaseActionForm {
	 private String staff_id;

	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}
	 
}
