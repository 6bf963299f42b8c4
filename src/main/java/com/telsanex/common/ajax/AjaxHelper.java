/*
 * Builds an HTML fragment for an AJAX edit zone from request parameters. When a mapping
 * description has at least three comma-separated parts and passes the identifier and condition
 * patterns, it loads key/value pairs through TagMoonDbUtils.getValues and renders a select with
 * the current value marked; otherwise it renders a text input. Each request value written into
 * markup goes through escapeHtml.
 */
package com.telsanex.common.ajax;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.taglib.TagMoonDbUtils;

/**
 * AJAX调用帮助类
 */
public class AjaxHelper {
	static final String ajax_beanEntityName ="ajax_beanEntityName";
	static final String ajax_beanEntityId ="ajax_beanEntityId";
	static final String ajax_beanEntityPName ="ajax_beanEntityPName";
	static final String ajax_beanEntityIdValue ="ajax_beanEntityIdValue";
	static final String ajax_beanEntityPValue ="ajax_beanEntityPValue";
	static final String ajax_mappingdes="ajax_mappingdes";
	// 映射描述来自请求: 表名、列名只能是标识符, 条件只能是"列 比较 常量"以and/or连接, 防止SQL注入
	static final String NAME = "\\s*\\w+(\\.\\w+)?\\s*";
	/**
	 * A name followed by a comparison with a number or single-quoted literal, e.g. "age >= 18" or
	 * "code like 'a%'", or by "is null" or "is not null".
	 */
	static final String CONDITION = NAME + "(((=|<>|!=|<=|>=|<|>|\\s+like\\s+)\\s*(-?\\d+(\\.\\d+)?|'[^']*'))|\\s+is\\s+(not\\s+)?null)\\s*";
	/**
	 * Case-insensitive; the whole clause is optional, so an empty string matches, and "where" may
	 * be omitted, e.g. "status = 1 and type <> 'x'".
	 */
	static final String WHERE = "(?i)\\s*((where\\s+)?" + CONDITION + "((and|or)\\s+" + CONDITION + ")*)?";
	public String createAjaxmsg(HttpServletRequest request) throws Exception{
		StringBuffer sb = new StringBuffer();
	    String beanEntityName =request.getParameter(ajax_beanEntityName);
	    String beanEntityId =request.getParameter(ajax_beanEntityId);
	    String beanEntityPName =request.getParameter(ajax_beanEntityPName);
	    String beanEntityIdValue =request.getParameter(ajax_beanEntityIdValue);
		String beanEntityPValue =request.getParameter(ajax_beanEntityPValue);
		String mappingdes =request.getParameter(ajax_mappingdes);
 
		boolean map=((mappingdes !=null));
		String[] mapa=null;
		String where="";
		Map mapObject=null;
		
		if(mappingdes !=null){
			mapa = mappingdes.split(",");
			// Fewer than three parts means no mapping, so the text input is rendered; parts after
			// the fourth are ignored.
			map=(mapa.length>=3);
			if(mapa.length >3){
				where =mapa[3];
			}
			if(map){
				// matches requires the whole string to fit, so any extra token throws before the
				// query runs.
				if(!mapa[0].matches(NAME) || !mapa[1].matches(NAME) || !mapa[2].matches(NAME) || !where.matches(WHERE))
					throw new Exception("映射描述不合法:" + mappingdes);
				mapObject = TagMoonDbUtils.getValues(mapa[0], mapa[1], mapa[2], true, where);
			} 
		}
	
		// Replaces null with an empty string so the equals and escapeHtml calls below get a value.
		beanEntityPValue =(beanEntityPValue ==null)?"":beanEntityPValue;
		// A missing name or id parameter is concatenated as "null".
		String zoneTagName=escapeHtml("doEdit"+beanEntityPName+beanEntityIdValue);
		sb.append("<aa:zone name=\"").append(zoneTagName).append("\">");
		if(map){
			 sb.append("<select name=\"").append(zoneTagName).append("\"> ");
			 for (Iterator it = mapObject.entrySet().iterator(); it.hasNext();) {
		          Map.Entry e = (Map.Entry) it.next();
		          String key =String.valueOf(e.getKey());
		          String value =String.valueOf(e.getValue());
		          sb.append("<option value=\"").append(escapeHtml(key)).append("\" ")
		         .append(beanEntityPValue.equals(key)?"selected":"").append(">")
		         .append(escapeHtml(value)).append("</option>");
		      }
		      sb.append("</select>");
        }
		else{
			sb.append("<input type=\"text\" name=\"").append(zoneTagName).append("\" value=\"").append(escapeHtml(beanEntityPValue)).append("\"/>");
		} 
		sb.append("</aa:zone>");
		return sb.toString();
	}

	// 转义HTML特殊字符,防止请求参数注入页面
	private static String escapeHtml(String s) {
		// s must be non-null; its length is only the starting capacity, since entities lengthen
		// the output.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(ch);
			}
		}
		return out.toString();
	}
}
