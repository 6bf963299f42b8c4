/*
 * Acts as the cache loader for menu entries. loadVObj reads a FrameTbSmPriview by numeric id
 * through Hibernate and wraps it in a MenuObj, and storeVObj returns the wrapped entity's id as a
 * string. MenuObj pairs the entity with a collection of child MenuObjs, which MenuLeftHandler
 * fills while building a user's menu tree. Its other accessors delegate to the wrapped entity.
 */
package com.telsanex.right.admin;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import java.io.Serializable;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class MenuManager extends SingleObjManager {

	public static final Logger log=Logger.getLogger(MenuManager.class);
	
	public Object loadVObj(String id) throws PosonException {
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder("loading menuInfo from db [menuId=").append(id).append("]").toString());
		}
		
		CommonService cs=new CommonService();
		// The id must be numeric, e.g. "15"; otherwise Integer.valueOf throws
		// NumberFormatException.
		FrameTbSmPriview menu=(FrameTbSmPriview)cs.getHibernateTemplate().get(FrameTbSmPriview.class, Integer.valueOf(id));
		if(	menu!=null ){
			MenuObj oo=new MenuObj();
			oo.setMenu(menu);
			// Forces any lazy proxy to load, so the entity's fields can be read after the session
			// ends.
			Hibernate.initialize(menu);
			return oo;
		}
		
		return null;
	}

	public String storeVObj(Object vObj) throws PosonException {
		// Null or any other type gives null.
		if(vObj!=null && vObj instanceof MenuObj){
			return String.valueOf(((MenuObj)vObj).getMenu().getId());
		}
		return null;
	}

	/**
	 * As a non-static inner class, each instance holds its enclosing MenuManager, so serializing a
	 * MenuObj also serializes that outer instance.
	 */
	public class MenuObj implements Serializable{
		private static final long serialVersionUID = 1L;
		private FrameTbSmPriview menu;
		/**
		 * Stays null until set; MenuLeftHandler stores a TreeSet here, which is empty for leaves.
		 */
		private Collection menuChild;
		
		public MenuObj(){
			
		}

		public FrameTbSmPriview getMenu() {
			return menu;
		}

		public void setMenu(FrameTbSmPriview menu) {
			this.menu = menu;
		}

		public Collection getMenuChild() {
			return menuChild;
		}

		public void setMenuChild(Collection menuChild) {
			this.menuChild = menuChild;
		}

		public Integer getId() {
			// Every delegating accessor throws NullPointerException if setMenu was never called;
			// loadVObj always sets it.
			return menu.getId();
		}

		public Integer getMenuRank() {
			return menu.getMenuRank();
		}

		public Integer getParentid() {
			return menu.getParentid();
		}

		public String getPriviewCode() {
			return menu.getPriviewCode();
		}

		public String getPriviewDesc() {
			return menu.getPriviewDesc();
		}

		public String getPriviewName() {
			return menu.getPriviewName();
		}

		public String getPriviewStatus() {
			return menu.getPriviewStatus();
		}

		public String getPriviewUrl() {
			return menu.getPriviewUrl();
		}

		public void setId(Integer id) {
			menu.setId(id);
		}

		public void setMenuRank(Integer menuRank) {
			menu.setMenuRank(menuRank);
		}

		public void setParentid(Integer parentid) {
			menu.setParentid(parentid);
		}

		public void setPriviewCode(String priviewCode) {
			menu.setPriviewCode(priviewCode);
		}

		public void setPriviewDesc(String priviewDesc) {
			menu.setPriviewDesc(priviewDesc);
		}

		public void setPriviewName(String priviewName) {
			menu.setPriviewName(priviewName);
		}

		public void setPriviewStatus(String priviewStatus) {
			menu.setPriviewStatus(priviewStatus);
		}

		public void setPriviewUrl(String priviewUrl) {
			menu.setPriviewUrl(priviewUrl);
		}
		
	}
}
