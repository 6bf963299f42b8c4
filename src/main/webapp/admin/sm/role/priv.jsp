<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ include file="/admin/sm/tree.jspf" %>
<html>
<head><title>角色权限</title></head>
<body>
<h3>角色权限</h3>
<p>勾选这个角色可以使用的菜单(上级菜单也要勾选)</p>
<html:form action="/admin/sm/TbSmRolepriv/SavePriv" method="post">
<html:hidden property="roleID"/>
<%=tree((String) request.getAttribute("menuTreeStr"), request.getContextPath(), "selectIDs", "可用", null, null, null)%>
<html:submit value="保存"/> <html:link page="/admin/sm/TbSmRole/QueryList.do">返回</html:link>
</html:form>
</body>
</html>
