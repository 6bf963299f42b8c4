/*
 * Builds the HTML for a select list of the logged-in user's organization and every organization
 * below it, for JSP code to print. htmlArea reads the currently chosen org id from a bean property
 * in the given scope. doOption then walks the cached org tree depth-first and emits one option per
 * organization. Each deeper level gets two more dashes in front of its name, and the option whose
 * id equals the chosen value is marked selected. Without a login org the result is an empty
 * string, and cache errors surface as JspException.
 */
package com.telsanex.tag;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.OrgTreeManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;
import org.apache.struts.taglib.TagUtils;

/**
 * 工具类标签
 *
 */
public final class AdminTag {
	public static final Logger log = Logger.getLogger(AdminTag.class);

	/**
	 * Uses request scope.
	 */
	public static final String htmlArea(PageContext pageContext,String name,String property) throws JspException{
		return htmlArea(pageContext,name,property,"request");
	}

	/**
	 * 生成地区下拉菜单的html 代码
	 * @param pageContext
	 * @param name
	 * @param property
	 * @param scope
	 */
	public static final String htmlArea(PageContext pageContext,String name,String property,String scope) throws JspException{
		// A null or empty scope goes to the three-argument overload, which passes "request".
		if(StringUtil.isEmpty(scope)){
			return htmlArea(pageContext,name, property);
		}
		
		log.debug("生成地区下拉菜单...");
		long start = System.currentTimeMillis();
		
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Integer orgId = CommonOper.getCurrentLoginOrgId(request);
		
		// No login org means no select at all: the caller gets "".
		if(orgId == null){
			return "";
		}
		
		try {
			Object v = null;
			
			// The bean is looked up alone first, so a missing bean counts as nothing selected and
			// the property lookup is not attempted.
			if(TagUtils.getInstance().lookup(pageContext, name, scope) == null){
				v = null;
			}else{
				v= TagUtils.getInstance().lookup(pageContext, name, property, scope);
			}
			
			// A null value becomes "", which equals no org id, so no option is selected.
			String selectOrgId = v!=null?String.valueOf(v):"";
			String rankInfo = "";
			
			StringBuffer sb = new StringBuffer("<select name=\""+property+"\">");
			
			doOption(selectOrgId,orgId,sb,rankInfo);
			
			sb.append("</select>");

			if(log.isDebugEnabled()){
				log.debug("生成地区下拉菜单共花费 "+(System.currentTimeMillis()-start )+" 毫秒");
			}
			return sb.toString();
		} catch (PosonException e) {
			log.error("",e);
			throw new JspException(e);
		}
	}

	/**
	 * Pre-order recursion: a root A with child B, whose child is C, yields options A, --B and
	 * ----C in that order. Each call loads both the tree node and the organ entity for the same id
	 * from the cache.
	 */
	private static void doOption(String selectOrgId,Integer orgId,StringBuffer sb,String rankInfo) throws PosonException{
		String orgsId = String.valueOf(orgId);
		OrgTreeManager.OrgTreeBean ob = CacheLoaderForAppAdmin.loadOrgTree(String.valueOf(orgsId));
		FrameTbSmOrgan to =CacheLoaderForAppAdmin.loadFrameTbSmOrganObjById(orgsId);

		// The comparison trims the chosen value and compares it with the id as text. The leading
		// space keeps the attribute apart from the closing quote of value.
		String select = ( selectOrgId.trim().equals(to.getId()+"") ) ? " selected=\"selected\"" : "";

		sb.append("<option value=\"").append(to.getId()).append("\"").append(select).append(">").append(rankInfo).append(to.getOrgName()).append("</option>\n");

		Integer[] cid = ob.getChildIds();
		// The prefix grows by "--" per level.
		String randInfo1 = "--" + rankInfo;
		for(int i = 0; i<cid.length;i++){
			doOption(selectOrgId, cid[i], sb, randInfo1);
		}
	}
}
