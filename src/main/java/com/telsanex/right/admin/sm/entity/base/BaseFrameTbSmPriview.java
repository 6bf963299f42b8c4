/*
 * Abstract base that holds a privilege, menu and resource node: id, parent id, code, name, status,
 * description, URL and menu rank. The constructors assign the id and, in one case, the parent
 * through setters, and then call the empty initialize hook. Equality is by id alone. hashCode
 * caches a class-name-and-id hash that setId clears. FrameTbSmPriview uses the parent id to find
 * top-level nodes.
 */
package com.telsanex.right.admin.sm.entity.base;

import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import java.io.Serializable;

/**
 * 权限-菜单-资源
 * 
 */
public abstract class BaseFrameTbSmPriview implements Serializable {

	/**
	 * Names of the entity and each property as public static strings, for code that refers to
	 * properties by name.
	 */
	public static String REF = "FrameTbSmPriview";
	public static String PROP_PRIVIEW_URL = "PriviewUrl";
	public static String PROP_PRIVIEW_NAME = "PriviewName";
	public static String PROP_PRIVIEW_STATUS = "PriviewStatus";
	public static String PROP_PARENTID = "Parentid";
	public static String PROP_MENU_RANK = "MenuRank";
	public static String PROP_PRIVIEW_CODE = "PriviewCode";
	public static String PROP_ID = "Id";
	public static String PROP_PRIVIEW_DESC = "PriviewDesc";

	public BaseFrameTbSmPriview() {
		initialize();
	}

	public BaseFrameTbSmPriview(Integer id) {
		this.setId(id);
		initialize();
	}

	/**
	 * Both values are set before initialize, so an overriding hook sees the id and the parent; a
	 * null, -1 or 0 parent marks a root node for FrameTbSmPriview.isRoot.
	 */
	public BaseFrameTbSmPriview(Integer id, Integer parentid) {

		this.setId(id);
		this.setParentid(parentid);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Cache for hashCode; Integer.MIN_VALUE means it is empty.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;
	// fields
	private Integer parentid;
	private String priviewCode;
	private String priviewName;
	private String priviewStatus;
	private String priviewDesc;
	private String priviewUrl;
	/**
	 * Menu rank is stored as given, and nothing here orders or checks it.
	 */
	private Integer menuRank;


	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
		// Drops the cached hash, since it was built from the old id.
		this.hashCode = Integer.MIN_VALUE;
	}

	public Integer getParentid() {
		return parentid;
	}

	public void setParentid(Integer parentid) {
		this.parentid = parentid;
	}

	public String getPriviewCode() {
		return priviewCode;
	}

	public void setPriviewCode(String priviewCode) {
		this.priviewCode = priviewCode;
	}

	public String getPriviewName() {
		return priviewName;
	}

	public void setPriviewName(String priviewName) {
		this.priviewName = priviewName;
	}

	public String getPriviewStatus() {
		return priviewStatus;
	}

	public void setPriviewStatus(String priviewStatus) {
		this.priviewStatus = priviewStatus;
	}

	public String getPriviewDesc() {
		return priviewDesc;
	}

	public void setPriviewDesc(String priviewDesc) {
		this.priviewDesc = priviewDesc;
	}

	public String getPriviewUrl() {
		return priviewUrl;
	}

	public void setPriviewUrl(String priviewUrl) {
		this.priviewUrl = priviewUrl;
	}

	public Integer getMenuRank() {
		return menuRank;
	}

	public void setMenuRank(Integer menuRank) {
		this.menuRank = menuRank;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only FrameTbSmPriview objects qualify, and two nodes with the same non-null id are equal
		// even when their name, URL or parent differ.
		if (!(obj instanceof FrameTbSmPriview))
			return false;
		else {
			FrameTbSmPriview frameTbSmPriview = (FrameTbSmPriview) obj;
			if (null == this.getId() || null == frameTbSmPriview.getId())
				return false;
			else
				return (this.getId().equals(frameTbSmPriview.getId()));
		}
	}

	@Override
	public int hashCode() {
		// A null id yields the uncached identity hash. With id 9, the String hash of "<runtime
		// class name>:9" is stored and returned on later calls until setId resets it.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	@Override
	public String toString() {
		// Uses Object.toString, which shows the class name and the hex form of the id-based
		// hashCode.
		return super.toString();
	}

}
