<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<bean:parameter id="requestURL" name="requestURL" value=""/>
<html>
<head><title>系统登录</title></head>
<body>
<h2>系统登录</h2>
<html:form action="/UserLogin" method="post" focus="userName">
<input type="hidden" name="requestURL" value="<bean:write name="requestURL"/>">
<table border="0" cellpadding="3">
  <tr><td>工号</td><td><html:text property="userName" size="20"/></td></tr>
  <tr><td>密码</td><td><html:password property="password" size="20" redisplay="false"/></td></tr>
  <tr><td>验证码</td><td><input type="text" name="validCode" size="6" maxlength="4" autocomplete="off">
    <img src="<html:rewrite page="/image.jsp"/>" alt="验证码" title="看不清? 点击换一张" onclick="this.src='<html:rewrite page="/image.jsp"/>?'+new Date().getTime()"></td></tr>
  <tr><td></td><td><html:submit value="登录"/></td></tr>
</table>
</html:form>
</body>
</html>
