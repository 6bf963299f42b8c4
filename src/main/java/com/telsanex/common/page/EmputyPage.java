/*
 * Page whose element list is empty and whose total stays 0, so it renders no pager.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;

import java.util.LinkedList;

/**
 * 空分页类，用于查询条件不符合，不执行查询，返回空分页对象 
 */
public class EmputyPage extends AbstractPage {

	public EmputyPage(BaseActionForm BAform) {
		super(BAform);
		this.elements = new LinkedList();
	}

	
}
