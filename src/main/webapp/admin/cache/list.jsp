<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>缓存管理</title></head>
<body>
<h3>缓存管理</h3>
<form method="post" action="<%=ctx%>/admin/cache/Clear.do">
<table id="regions" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>缓存区</th><th>缓存内容</th><th>缓存的对象(点击重新加载)</th></tr>
<logic:iterate id="r" name="regions" scope="request">
<tr>
  <td><input type="checkbox" name="Areaname" value="<bean:write name="r" property="name"/>"/></td>
  <td><bean:write name="r" property="name"/></td>
  <td><bean:write name="r" property="displayNames"/></td>
  <td><logic:iterate id="k" name="r" property="keys"><bean:define id="key" name="k" type="java.lang.String"/>
    <a href="<%=ctx%>/admin/cache/Reload.do?cacheName=<bean:write name="r" property="name"/>&key=<%=java.net.URLEncoder.encode(key, "UTF-8")%>"><bean:write name="k"/></a>
  </logic:iterate></td>
</tr>
</logic:iterate>
</table>
<p><input type="submit" value="清除选中的缓存区"/></p>
</form>
</body>
</html>
