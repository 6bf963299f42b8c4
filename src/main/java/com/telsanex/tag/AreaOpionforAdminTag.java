/*
 * JSP tag that writes the same org dropdown as AdminTag but as start and end tag output.
 * doStartTag finds the login org, reads the chosen id from a bean property into a field, builds
 * the opening select and all options, and writes them in one go. doEndTag writes the closing
 * select. The recursion reads the chosen id from that field and indents each level with one more
 * space. Cache failures are logged and not rethrown.
 */
package com.telsanex.tag;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.CommonOper;
import com.telsanex.right.admin.OrgTreeManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;
import org.apache.struts.taglib.TagUtils;

/**
 * 生成地区下拉框
 *
 */
public class AreaOpionforAdminTag extends TagSupport {
	public static final Logger log = Logger.getLogger(AreaOpionforAdminTag.class);
	private String name;
    private String property;
    /**
     * Overwritten on each doStartTag and read by every doOption call in that pass.
     */
    private String selectOrgId="";
    /**
     * Bean lookup scope; it stays "request" unless the page sets it.
     */
    private String scope = "request";

	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Integer orgId = CommonOper.getCurrentLoginOrgId(request);

		if(orgId == null){
			return SKIP_BODY;
		}

		try {
			Object v = null;
			if(TagUtils.getInstance().lookup(pageContext, name, scope) == null){
				v = null;
			}else{
				v= TagUtils.getInstance().lookup(pageContext, name, property, scope);
			}

			// Has to be set before doOption runs, since the recursion compares against this field.
			selectOrgId = v!=null?String.valueOf(v):"";
			String rankInfo = "";

			StringBuffer sb = new StringBuffer("<select name=\""+property+"\">");

			doOption(orgId,sb,rankInfo);
			// Nothing is written until the whole tree is built, so a cache failure partway leaves
			// no partial options on the page.
			TagUtils.getInstance().write(pageContext, sb.toString());
		} catch (PosonException e) {
			// The error is logged and swallowed; the tag still returns SKIP_BODY.
			log.error("",e);
		}

		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		TagUtils.getInstance().write(pageContext, "</select> ");
		return 0;
	}

	private void doOption(Integer orgId,StringBuffer sb,String rankInfo) throws PosonException{
		String orgsId = String.valueOf(orgId);
		OrgTreeManager.OrgTreeBean ob = CacheLoaderForAppAdmin.loadOrgTree(String.valueOf(orgsId));
		FrameTbSmOrgan to =CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(orgsId);

		String select = ( selectOrgId.trim().equals(to.getId()+"") ) ? "selected=\"selected\"" : "";

		sb.append("<option value=\"").append(to.getId()).append("\" ").append(select).append(">").append(rankInfo).append(to.getOrgName()).append("</option>\n");

		Integer[] cid = ob.getChildIds();
		// One more space per depth level: root "", children " ", grandchildren "  ".
		String randInfo1 = rankInfo+" ";
		for(int i = 0; i<cid.length;i++){
			doOption(cid[i], sb, randInfo1);
		}
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void release(){
		super.release();
	}
}
