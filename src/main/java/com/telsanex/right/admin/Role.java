package com.telsanex.right.admin;

/**
 * 表示是一个角色 拥有不同的权限时权限
 */
public interface Role {
	
	/**
	 * 判断是否有权限
	 * @param purviewKey 权限标识
	 * @return true标识有权限， false标识无操作权限
	 */
	public  boolean isAuthed(Object purviewKey);
}
