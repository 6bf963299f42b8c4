/*
 * Base Struts form holding per-request state (request, selected ids, message, redirect URL) and
 * paging state. reset clears only the per-request part. The setters keep selectIDs non-null and
 * both paging values positive.
 */
package com.telsanex.common.struts;

import com.telsanex.common.page.AbstractPage;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 所有ActionForm的基类: 当前请求, 选中的记录, 操作类型, 提示信息, 跳转地址和分页参数
 */
public class BaseActionForm extends ActionForm {

	private static final long serialVersionUID = 1L;

	public static final int DEFAULT_PAGE_SIZE = 15;

	/**
	 * transient so the request is not written out if the form is serialized, for example with a
	 * session.
	 */
	private transient HttpServletRequest request;

	/**
	 * Never null: reset and setSelectIDs both fall back to an empty array, so getIntegerSelectIDs
	 * can loop without a null check.
	 */
	private String[] selectIDs = new String[0];

	private String actionControl;

	private String message;

	private String redirectUrl;

	private AbstractPage hpage;

	private int pageNumber = 1;

	private int pageSize = DEFAULT_PAGE_SIZE;

	/**
	 * Page number, page size, actionControl and hpage survive reset, so paging carries across
	 * requests that reuse the form.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.request = request;
		selectIDs = new String[0];
		message = null;
		redirectUrl = null;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public String[] getSelectIDs() {
		return selectIDs;
	}

	public void setSelectIDs(String[] selectIDs) {
		this.selectIDs = selectIDs == null ? new String[0] : selectIDs;
	}

	/**
	 * 选中的记录转为Integer, 空值跳过, 没有选中时返回空数组
	 */
	public Integer[] getIntegerSelectIDs() {
		List ids = new ArrayList();
		for (int i = 0; i < selectIDs.length; i++) {
			if (selectIDs[i] != null && selectIDs[i].trim().length() > 0) {
				// Entries are trimmed first, so {"3", " ", null, " 7 "} yields [3, 7]; a
				// non-numeric entry throws NumberFormatException.
				ids.add(Integer.valueOf(selectIDs[i].trim()));
			}
		}
		return (Integer[]) ids.toArray(new Integer[ids.size()]);
	}

	public String getActionControl() {
		return actionControl;
	}

	public void setActionControl(String actionControl) {
		this.actionControl = actionControl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public AbstractPage getHpage() {
		return hpage;
	}

	public void setHpage(AbstractPage hpage) {
		this.hpage = hpage;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		// Zero or negative page numbers become 1.
		this.pageNumber = pageNumber > 0 ? pageNumber : 1;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		// Zero or negative sizes fall back to DEFAULT_PAGE_SIZE, so -5 becomes 15.
		this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
	}
}
