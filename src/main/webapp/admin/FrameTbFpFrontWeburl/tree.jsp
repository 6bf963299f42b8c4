<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.util.Iterator,org.apache.commons.lang.StringEscapeUtils,org.dom4j.DocumentHelper,org.dom4j.Element" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%!
	// 前台菜单树: menuTreeStr是<TreeNode id text page_url ViewOrder>的嵌套, 每个菜单可修改, 删除(连同子菜单)
	private void tree(Element node, String ctx, StringBuffer out, StringBuffer parents) {
		if (node.elements().isEmpty()) {
			return;
		}
		out.append("<ul>\n");
		for (Iterator it = node.elementIterator(); it.hasNext();) {
			Element e = (Element) it.next();
			String id = StringEscapeUtils.escapeHtml(e.attributeValue("id"));
			String text = StringEscapeUtils.escapeHtml(e.attributeValue("text"));
			out.append("<li>").append(text).append(" (").append(StringEscapeUtils.escapeHtml(e.attributeValue("page_url")))
					.append(", 排序 ").append(StringEscapeUtils.escapeHtml(e.attributeValue("ViewOrder"))).append(") <a href=\"")
					.append(ctx).append("/admin/FrameTbFpFrontWeburl/Editmodify.do?id=").append(id).append("\">修改</a> <a href=\"")
					.append(ctx).append("/admin/FrameTbFpFrontWeburl/SaveDelete.do?id=").append(id).append("\">删除</a>\n");
			parents.append("<option value=\"").append(id).append("\">").append(text).append("</option>");
			tree(e, ctx, out, parents);
			out.append("</li>\n");
		}
		out.append("</ul>\n");
	}
%>
<%
	StringBuffer menus = new StringBuffer(), parents = new StringBuffer();
	tree(DocumentHelper.parseText((String) request.getAttribute("menuTreeStr")).getRootElement(), request.getContextPath(), menus, parents);
%>
<html>
<head><title>前台菜单</title></head>
<body>
<h3>前台菜单</h3>
<p><html:link page="/admin/FrameTbFpFrontWeburl/ArealSet.do">本地区可用的菜单</html:link></p>
<div id="menuTree"><%=menus%></div>
<h4>增加菜单</h4>
<html:form action="/admin/FrameTbFpFrontWeburl/Save">
<input type="hidden" name="actionControl" value="SAVE">
<table border="0" cellpadding="3">
  <tr><td>上级菜单</td><td><select name="parentid"><option value="-1">(一级菜单)</option><%=parents%></select></td></tr>
  <tr><td>名称</td><td><input type="text" name="urlName" size="30"></td></tr>
  <tr><td>地址</td><td><input type="text" name="url" size="60"></td></tr>
  <tr><td>编码</td><td><input type="text" name="urlCode" size="20"></td></tr>
  <tr><td>功能编码</td><td><input type="text" name="functionId" size="10"></td></tr>
  <tr><td>排序</td><td><input type="text" name="viewOrder" size="10"></td></tr>
  <tr><td>状态</td><td><input type="text" name="urlState" size="10"></td></tr>
  <tr><td>产品类型</td><td><input type="text" name="productType" size="20"></td></tr>
  <tr><td>菜单对象</td><td><input type="text" name="menuObj" size="20"></td></tr>
  <tr><td>说明</td><td><input type="text" name="urlDesc" size="60"></td></tr>
  <tr><td></td><td><html:submit value="增加"/></td></tr>
</table>
</html:form>
</body>
</html>
