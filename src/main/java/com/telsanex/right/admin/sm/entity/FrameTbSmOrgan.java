/*
 * Organization entity that adds a root test on top of the inherited fields, which it reads through
 * getOrgParentid.
 */
package com.telsanex.right.admin.sm.entity;

import com.telsanex.right.admin.sm.entity.base.BaseFrameTbSmOrgan;

/**
 * 机构 实体业务类
 * 
 */
public class FrameTbSmOrgan extends BaseFrameTbSmOrgan {

	private static final long serialVersionUID = 1L;

	public FrameTbSmOrgan() {
		super();
	}

	public FrameTbSmOrgan(Integer id) {
		super(id);
	}

	/**
	 * The null check comes first so intValue is never called on a missing parent; a parent id of
	 * null, -1 or 0 counts as root, so 0 gives true and 5 gives false.
	 */
	public boolean isRoot(){
        if(this.getOrgParentid()==null||
                this.getOrgParentid().intValue()== -1 ||
                this.getOrgParentid().intValue()== 0){
            return true;
        }
        return false;
    }
}
