<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ include file="/admin/sm/tree.jspf" %>
<html>
<head><title>快捷菜单</title></head>
<body>
<h3>快捷菜单</h3>
<p>勾选要放在首页的快捷菜单</p>
<html:form action="/admin/sm/TbSmShoutCut/Save" method="post">
<%=tree((String) request.getAttribute("menuTreeStr"), request.getContextPath(), "selectIDs", "可用", null, null, null)%>
<html:submit value="保存"/>
</html:form>
</body>
</html>
