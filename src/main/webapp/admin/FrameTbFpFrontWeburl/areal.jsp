<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.Iterator,org.apache.commons.lang.StringEscapeUtils,org.dom4j.DocumentHelper,org.dom4j.Element" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%!
	// 本地区的前台菜单: 每个菜单一个以菜单id为名的勾选框, 勾上(Y)即本地区可用; state是当前的设置
	private void tree(Element node, StringBuffer out) {
		if (node.elements().isEmpty()) {
			return;
		}
		out.append("<ul>\n");
		for (Iterator it = node.elementIterator(); it.hasNext();) {
			Element e = (Element) it.next();
			out.append("<li><input type=\"checkbox\" name=\"").append(StringEscapeUtils.escapeHtml(e.attributeValue("id")))
					.append("\" value=\"Y\"").append("可用".equals(e.attributeValue("state")) ? " checked" : "").append("> ")
					.append(StringEscapeUtils.escapeHtml(e.attributeValue("text"))).append("\n");
			tree(e, out);
			out.append("</li>\n");
		}
		out.append("</ul>\n");
	}
%>
<%
	StringBuffer menus = new StringBuffer();
	tree(DocumentHelper.parseText((String) request.getAttribute("menuTreeStr")).getRootElement(), menus);
%>
<html>
<head><title>本地区可用的前台菜单</title></head>
<body>
<h3>本地区可用的前台菜单</h3>
<html:form action="/admin/FrameTbFpFrontWeburl/ArealSetSave">
<div id="menuTree"><%=menus%></div>
<html:submit value="保存"/> <html:link page="/admin/FrameTbFpFrontWeburl/Edit.do">前台菜单</html:link>
</html:form>
</body>
</html>
