/*
 * Base class for paged query results. The constructor copies the page number and size from the
 * form and takes the URL from its request; subclasses then fill elements and totalElements. All
 * navigation numbers are computed from pageNumber, pageSize and totalElements. getPageDescription
 * renders an HTML pager form that posts back to pageURL and carries every current request
 * parameter as a hidden field. A pageSubmit script sets the page number and submits that form.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Abstract实现
 */
public abstract class AbstractPage implements Page {
	/**
	 * pageSize must be non-zero before getLastPageNumber is called, because it divides by it.
	 */
	protected int pageSize, pageNumber;

	/**
	 * Stays 0 unless a subclass sets it. At 0, getPageDescription returns an empty string and
	 * getLastPageNumber returns 0.
	 */
	protected int totalElements = 0;

	protected String pageURL, formName, pageDescription;

	protected Map pageMaps;

	protected Object elements;

	protected BaseActionForm BAform;

	public AbstractPage(BaseActionForm BAform) {
		// Removes the package prefix from the class name, so com.example.MyForm becomes MyForm.
		this.formName = BAform.getClass().getName().replaceAll(
				BAform.getClass().getPackage().getName() + ".", "");

		this.pageNumber = BAform.getPageNumber();
		this.pageSize = BAform.getPageSize();
		if (BAform.getRequest() != null) {
			pageURL = BAform.getRequest().getRequestURI();
			// 去掉开头多余的斜杠
			while (pageURL.length() > 1 && pageURL.charAt(1) == '/') {
				pageURL = pageURL.replaceFirst("/", "");
			}
		}
		this.BAform = BAform;
	}

	public String getPageDescription() {
		StringBuffer sb = new StringBuffer();
		if (totalElements == 0) {
			return "";
		}
		// currentNum is the row count on this page. With 23 rows, size 10 and page 3: 23 - 10*2 =
		// 3, startnum = 21, so the text reads rows 21 to 23.
		int currentNum = 0;
		if (isLastPage()) {
			currentNum = totalElements - getPageSize()
					* getPreviousPageNumber();
		} else {
			currentNum = this.pageSize;
		}
		int startnum = (getThisPageNumber() - 1) * getPageSize() + 1;
		sb
				.append("<table width=\"95%\" border=\"0\" cellspacing=\"1\" cellpadding=\"3\" align=\"center\">\n");
		sb
				.append("<form name=\"pageHandlerForm\" method=\"post\" enctype=\"multipart/form-data\"  action=\""
						+ StringEscapeUtils.escapeHtml(pageURL) + "\" target=\"\">");
		// This needs a non-null request, even though the constructor lets pageURL stay null
		// without one.
		Map parametes = BAform.getRequest().getParameterMap();
		Map reportInfo = new HashMap();
		// Defaults are added only when the request lacks these parameters, so the form always
		// posts both of them.
		if (!parametes.containsKey("excelImport")) {
			reportInfo.put("excelImport", new String[] { "false" });
		}
		if (!parametes.containsKey("excelImportViewFileName")) {
			reportInfo.put("excelImportViewFileName",
					new String[] { "reportImport.xls" });
		}
		for (Iterator it = reportInfo.keySet().iterator(); it.hasNext();) {
			String paraName = (String) it.next();
			// pageNumber and pageSize are skipped because the form adds its own inputs for them
			// below; copying them would post duplicates.
			if ("pageNumber".equalsIgnoreCase(paraName)
					|| "pageSize".equalsIgnoreCase(paraName)) {
				continue;
			}
			String value[] = (String[]) reportInfo.get(paraName);
			for (int i = 0; i < value.length; i++) {
				sb.append("<input type=\"hidden\" name=\"" + paraName
						+ "\" value=\"" + value[i] + "\"> ");
			}
		}
		// Every other request parameter is posted again, escaped, so the search filters survive a
		// page change.
		for (Iterator it = parametes.keySet().iterator(); it.hasNext();) {
			String paraName = (String) it.next();
			if ("pageNumber".equalsIgnoreCase(paraName)
					|| "pageSize".equalsIgnoreCase(paraName)) {
				continue;
			}
			String value[] = (String[]) parametes.get(paraName);
			for (int i = 0; i < value.length; i++) {
				sb.append("<input type=\"hidden\" name=\"" + StringEscapeUtils.escapeHtml(paraName)
						+ "\" value=\"" + StringEscapeUtils.escapeHtml(value[i]) + "\"> ");
			}
		}
		sb.append("<tr align=\"center\"  valign=\"bottom\"> \n");
		sb.append("<td>共<font color=\"red\">" + this.totalElements
				+ "</font>条,\n");
		sb.append("列出第<font color=\"red\">"
				+ (startnum >= 0 ? startnum : 0) + "</font>");
		sb.append("到第<font color=\"red\">" + (startnum + currentNum - 1)
				+ "</font>条\n</td>\n");
		sb
				.append("<td><a href=javascript:pageSubmit(1)>首页</a> ");
		// The previous link never goes below page 1, and the next link below never goes past the
		// last page.
		sb
				.append("<a href=javascript:pageSubmit("
						+ (getPreviousPageNumber() >= 1 ? getPreviousPageNumber()
								: 1) + ")>上页</a> ");

		sb.append("<a href=javascript:pageSubmit("
				+ (getNextPageNumber() >= getLastPageNumber() ? getLastPageNumber()
						: getNextPageNumber()) + ")>下页</a> ");
		sb
				.append("<a href=javascript:pageSubmit("
						+ getLastPageNumber() + ")>末页</a>\n");
		sb.append("&nbsp;&nbsp;每页显示&nbsp; ");
		sb.append("<input type=\"text\" name=\"pageSize\" nullable=\"true\" maxlength=\"4\" size=\"4\" value=\""+this.getPageSize()+"\">");
		sb.append(" &nbsp;条");
		sb.append(" </td>\n");
		sb.append("<td>第<font color=\"red\">" + this.getThisPageNumber()
				+ "</font>/<font color=\"red\">"
				+ this.getLastPageNumber() + "</font>页\n 转到 ");
		// Up to 1000 pages get a drop-down with one option per page; beyond that a text box takes
		// the page number.
		if (this.getLastPageNumber() <= 1000) {
			sb.append(" <select name=\"pageNumber\"  class=\"denglu\"> ");
			for (int i = 1; i <= this.getLastPageNumber(); i++) {
				if (i == getThisPageNumber()) {
					sb.append(" <option value=" + i + " selected>" + i
							+ "</option>");
				} else {
					sb.append(" <option value=" + i + ">" + i + "</option>");
				}
			}
			sb.append("</select>\n");
		}else{
			sb.append("<input type=\"text\" name=\"pageNumber\" nullable=\"true\" maxlength=\"8\" size=\"8\" value=\""+this.getThisPageNumber()+"\">");
		}
		sb
				.append("&nbsp;&nbsp; <input type=\"submit\" name=\"Submit\" value=\"go\" class=\"button1\">");
		sb.append("</td>\n").append("</tr>\n").append("</form>\n</table>\n");
		sb.append("<script language=\"javascript\" >\n");
		sb.append("function pageSubmit(page){\n");
		// pageSubmit writes the page into the pageNumber field, which is either the select or the
		// text box, then submits the form.
		sb.append("document.all.pageHandlerForm.pageNumber.value=page ;");
		sb.append("document.all.pageHandlerForm.submit();\n");
		sb.append(" } \n </script>");
		return sb.toString();
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public boolean isFirstPage() {
		if (getThisPageNumber() == 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isLastPage() {
		// Also true when there are no rows, because the last page number is then 0.
		if (getThisPageNumber() >= getLastPageNumber()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasNextPage() {
		if (getLastPageNumber() > getThisPageNumber()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasPreviousPage() {
		if (getThisPageNumber() > 1) {
			return true;
		} else {
			return false;
		}
	}

	public int getLastPageNumber() {
		// Rounds up: 23 rows at size 10 give 3 pages, 20 rows give 2, and 0 rows give 0.
		return totalElements % pageSize == 0 ? totalElements / pageSize
				: totalElements / pageSize + 1;
	}

	public Object getThisPageElements() {
		return elements;
	}

	public int getTotalNumberOfElements() {
		return this.totalElements;
	}

	public int getThisPageFirstElementNumber() {
		return (getThisPageNumber() - 1) * getPageSize() + 1;
	}

	public int getThisPageLastElementNumber() {
		// Capped at the total: page 3 at size 10 with 23 rows gives min(23, 30) = 23.
		int fullPage = getThisPageFirstElementNumber() + getPageSize() - 1;
		return getTotalNumberOfElements() < fullPage ? getTotalNumberOfElements()
				: fullPage;
	}

	public int getNextPageNumber() {
		return getThisPageNumber() + 1;
	}

	public int getPreviousPageNumber() {
		return getThisPageNumber() - 1;
	}

	public int getPageSize() {
		return this.pageSize;

	}

	public String getPageURL() {
		return pageURL;
	}

	public int getThisPageNumber() {
		return pageNumber;
	}

	public void setPageURL(String pageURL) {
		this.pageURL = pageURL;
	}

	public void setPageDescription(String pageDescription) {
		this.pageDescription = pageDescription;
	}

}
