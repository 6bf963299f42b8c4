<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>角色信息</title></head>
<body>
<h3>角色信息</h3>
<html:form action="/admin/sm/TbSmRole/Save" method="post">
<html:hidden property="actionControl"/>
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>角色编码</td><td><html:text property="roleTypecode" size="20"/></td></tr>
  <tr><td>角色名称</td><td><html:text property="roleTypename" size="20"/></td></tr>
  <tr><td>状态</td><td><html:text property="roleStatus" size="10"/></td></tr>
  <tr><td>描述</td><td><html:text property="roleTypedesc" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/admin/sm/TbSmRole/QueryList.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
