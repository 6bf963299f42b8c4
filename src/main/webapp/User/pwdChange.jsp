<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>修改密码</title></head>
<body>
<h3>修改密码</h3>
<form action="<html:rewrite page="/admin/sm/TbSmSysstaff/ChangePsw.do"/>" method="post">
<input type="hidden" name="login_staff_id" value="<bean:write name="CURRENT_LOGIN_USER" property="USER_LOGIN_STAFFID" scope="session" ignore="true"/>">
<table border="0" cellpadding="3">
  <tr><td>工号</td><td><bean:write name="CURRENT_LOGIN_USER" property="USER_LOGIN_STAFFID" scope="session" ignore="true"/></td></tr>
  <tr><td>原密码</td><td><input type="password" name="old_password" size="20"></td></tr>
  <tr><td>新密码</td><td><input type="password" name="new_password" size="20"></td></tr>
  <tr><td></td><td><input type="submit" value="修改"></td></tr>
</table>
</form>
</body>
</html>
