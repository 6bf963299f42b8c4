/*
 * Wraps one FrameSmRoleDataPriv and forwards every accessor, equals, hashCode and toString to it,
 * so the wrapper holds no data of its own.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.right.admin.sm.entity.FrameSmRoleDataPriv;

import java.util.Date;

public class FrameSmRoleDataPrivForm {
	private FrameSmRoleDataPriv frameSmRoleDataPriv;

	/**
	 * The wrapped entity must not be null, because each method except the entity getter and setter
	 * dereferences it.
	 */
	public FrameSmRoleDataPrivForm(FrameSmRoleDataPriv frameSmRoleDataPriv) {
		this.frameSmRoleDataPriv = frameSmRoleDataPriv;
	}
	
	public FrameSmRoleDataPriv getFrameSmRoleDataPriv() {
		return frameSmRoleDataPriv;
	}

	public void setFrameSmRoleDataPriv(FrameSmRoleDataPriv frameSmRoleDataPriv) {
		this.frameSmRoleDataPriv = frameSmRoleDataPriv;
	}

	@Override
	public boolean equals(Object obj) {
		// obj is passed on unwrapped, so comparing two forms asks the entity whether it equals the
		// other form, not the other form's entity.
		return frameSmRoleDataPriv.equals(obj);
	}

	public Date getAddDate() {
		return frameSmRoleDataPriv.getAddDate();
	}

	public String getAddStaffid() {
		return frameSmRoleDataPriv.getAddStaffid();
	}

	public Integer getDpid() {
		return frameSmRoleDataPriv.getDpid();
	}

	public Integer getId() {
		return frameSmRoleDataPriv.getId();
	}

	public String getRoleId() {
		return frameSmRoleDataPriv.getRoleId();
	}

	@Override
	public int hashCode() {
		return frameSmRoleDataPriv.hashCode();
	}

	public void setAddDate(Date addDate) {
		frameSmRoleDataPriv.setAddDate(addDate);
	}

	public void setAddStaffid(String addStaffid) {
		frameSmRoleDataPriv.setAddStaffid(addStaffid);
	}

	public void setDpid(Integer dpid) {
		frameSmRoleDataPriv.setDpid(dpid);
	}

	public void setId(Integer id) {
		frameSmRoleDataPriv.setId(id);
	}

	public void setRoleId(String roleId) {
		frameSmRoleDataPriv.setRoleId(roleId);
	}

	@Override
	public String toString() {
		return frameSmRoleDataPriv.toString();
	}
}
