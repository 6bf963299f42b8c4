<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>修改菜单</title></head>
<body>
<h3>修改菜单</h3>
<html:form action="/admin/sm/privgrants/Save" method="post">
<input type="hidden" name="actionControl" value="MODIFYSAVE">
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>上级菜单编号</td><td><html:text property="parentid" size="10"/> (-1为一级菜单)</td></tr>
  <tr><td>菜单名称</td><td><html:text property="priviewName" size="20"/></td></tr>
  <tr><td>菜单编码</td><td><html:text property="priviewCode" size="20"/></td></tr>
  <tr><td>地址</td><td><html:text property="priviewUrl" size="50"/></td></tr>
  <tr><td>状态</td><td><html:select property="priviewStatus"><html:option value="SOA">SOA</html:option><html:option value="SOC">SOC</html:option></html:select></td></tr>
  <tr><td>级别</td><td><html:text property="menuRank" size="5"/></td></tr>
  <tr><td>描述</td><td><html:text property="priviewDesc" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/admin/sm/privgrants/Edit.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
