<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>地区角色功能</title></head>
<body>
<h3>地区功能与校验组</h3>
<html:form action="/Frame/TbFpRoleAreaFunction/doSave">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>功能编码</td><td><html:text property="functionId" size="10"/></td></tr>
  <tr><td>校验组ID</td><td><html:text property="groupId" size="10"/></td></tr>
  <tr><td>顺序</td><td><html:text property="ordernum" size="10"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbFpRoleAreaFunction/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
