/*
 * Struts form wrapping one FrameTbInterfaceConfig. Every interface property accessor, and equals,
 * hashCode and toString, pass straight through to that entity, so bound request values go directly
 * into the record that the action saves or updates. The action can swap in a loaded entity through
 * setFrameTbInterfaceConfig. The three query fields are kept on the form itself, apart from the
 * edited record.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;

public class TbInterfaceConfigForm extends
		BaseActionForm {

	/**
	 * The field has the same simple name as its type. In this class, a call such as
	 * FrameTbInterfaceConfig.getId() therefore resolves to the field, not to a static method. It
	 * is created up front so the accessors work before any entity is set.
	 */
	private FrameTbInterfaceConfig FrameTbInterfaceConfig = new FrameTbInterfaceConfig();

	/**
	 * obj is passed on unchanged. Comparing two forms hands the other form, not its entity, to the
	 * entity's equals.
	 */
	public boolean equals(Object obj) {
		return FrameTbInterfaceConfig.equals(obj);
	}

	public Integer getId() {
		return FrameTbInterfaceConfig.getId();
	}

	public String getInterfaceCode() {
		return FrameTbInterfaceConfig.getInterfaceCode();
	}

	public String getInterfaceDesc() {
		return FrameTbInterfaceConfig.getInterfaceDesc();
	}

	public String getInterfaceImpclass() {
		return FrameTbInterfaceConfig.getInterfaceImpclass();
	}

	public Integer getInterfaceMaxentitys() {
		return FrameTbInterfaceConfig.getInterfaceMaxentitys();
	}

	public String getInterfaceName() {
		return FrameTbInterfaceConfig.getInterfaceName();
	}

	public String getInterfaceOutEncoding() {
		return FrameTbInterfaceConfig.getInterfaceOutEncoding();
	}

	public String getInterfaceParaParserclass() {
		return FrameTbInterfaceConfig.getInterfaceParaParserclass();
	}

	public String getInterfaceParaPath() {
		return FrameTbInterfaceConfig.getInterfaceParaPath();
	}

	/**
	 * This delegates to the same entity as equals so the two stay consistent.
	 */
	public int hashCode() {
		return FrameTbInterfaceConfig.hashCode();
	}

	public void setId(Integer id) {
		FrameTbInterfaceConfig.setId(id);
	}

	public void setInterfaceCode(String interfaceCode) {
		FrameTbInterfaceConfig.setInterfaceCode(interfaceCode);
	}

	public void setInterfaceDesc(String interfaceDesc) {
		FrameTbInterfaceConfig.setInterfaceDesc(interfaceDesc);
	}

	public void setInterfaceImpclass(String interfaceImpclass) {
		FrameTbInterfaceConfig.setInterfaceImpclass(interfaceImpclass);
	}

	public void setInterfaceMaxentitys(Integer interfaceMaxentitys) {
		FrameTbInterfaceConfig.setInterfaceMaxentitys(interfaceMaxentitys);
	}

	public void setInterfaceName(String interfaceName) {
		FrameTbInterfaceConfig.setInterfaceName(interfaceName);
	}

	public void setInterfaceOutEncoding(String interfaceOutEncoding) {
		FrameTbInterfaceConfig.setInterfaceOutEncoding(interfaceOutEncoding);
	}

	public void setInterfaceParaParserclass(String interfaceParaParserclass) {
		FrameTbInterfaceConfig
				.setInterfaceParaParserclass(interfaceParaParserclass);
	}

	public void setInterfaceParaPath(String interfaceParaPath) {
		FrameTbInterfaceConfig.setInterfaceParaPath(interfaceParaPath);
	}

	/**
	 * Text output is the wrapped entity's own.
	 */
	public String toString() {
		return FrameTbInterfaceConfig.toString();
	}

	public FrameTbInterfaceConfig getFrameTbInterfaceConfig() {
		return FrameTbInterfaceConfig;
	}

	/**
	 * The edit-modify action passes the loaded entity here. A later save or update then persists
	 * whatever this object holds after binding.
	 */
	public void setFrameTbInterfaceConfig(
			FrameTbInterfaceConfig frameTbInterfaceConfig) {
		FrameTbInterfaceConfig = frameTbInterfaceConfig;
	}

	/**
	 * These search values are stored on the form, not on the entity, so entering search criteria
	 * does not change the record being edited.
	 */
	private Integer queryId;
	private String queryInterfaceCode;
	private String queryInterfaceName;

	public Integer getQueryId() {
		return queryId;
	}

	public void setQueryId(Integer queryId) {
		this.queryId = queryId;
	}

	public String getQueryInterfaceCode() {
		return queryInterfaceCode;
	}

	public void setQueryInterfaceCode(String queryInterfaceCode) {
		this.queryInterfaceCode = queryInterfaceCode;
	}

	public String getQueryInterfaceName() {
		return queryInterfaceName;
	}

	public void setQueryInterfaceName(String queryInterfaceName) {
		this.queryInterfaceName = queryInterfaceName;
	}

}
