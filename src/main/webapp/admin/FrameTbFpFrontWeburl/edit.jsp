<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>前台菜单</title></head>
<body>
<h3>修改前台菜单</h3>
<html:form action="/admin/FrameTbFpFrontWeburl/Save">
<input type="hidden" name="actionControl" value="MODIFYSAVE">
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>上级菜单ID</td><td><html:text property="parentid" size="10"/> (一级菜单为-1)</td></tr>
  <tr><td>名称</td><td><html:text property="urlName" size="30"/></td></tr>
  <tr><td>地址</td><td><html:text property="url" size="60"/></td></tr>
  <tr><td>编码</td><td><html:text property="urlCode" size="20"/></td></tr>
  <tr><td>功能编码</td><td><html:text property="functionId" size="10"/></td></tr>
  <tr><td>排序</td><td><html:text property="viewOrder" size="10"/></td></tr>
  <tr><td>状态</td><td><html:text property="urlState" size="10"/></td></tr>
  <tr><td>产品类型</td><td><html:text property="productType" size="20"/></td></tr>
  <tr><td>菜单对象</td><td><html:text property="menuObj" size="20"/></td></tr>
  <tr><td>说明</td><td><html:text property="urlDesc" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/admin/FrameTbFpFrontWeburl/Edit.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
