/*
 * Privilege, menu and resource node entity that adds a top-level test over the inherited parent
 * id.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmPriview;

/**
 * 权限-菜单-资源 实体业务类
 * 
 */
public class FrameTbSmPriview extends BaseFrameTbSmPriview {

	private static final long serialVersionUID = 1L;

	public FrameTbSmPriview() {
		super();
	}

	public FrameTbSmPriview(Integer id) {
		super(id);
	}

	public FrameTbSmPriview(Integer id, Integer parentid) {
		super(id, parentid);
	}

	/**
	 * Short-circuit order keeps intValue off a null parent; null, -1 or 0 means root, so parent 0
	 * gives true and parent 3 gives false.
	 */
	public boolean isRoot(){
		if(this.getParentid()==null||
				this.getParentid().intValue()== -1 ||
				this.getParentid().intValue()== 0){
			return true;
		}
		return false;
	}
}
