<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ include file="/admin/sm/tree.jspf" %>
<html>
<head><title>数据权限</title></head>
<body>
<h3>数据权限</h3>
<%=tree((String) request.getAttribute("DataTrees"), request.getContextPath(), null, null,
		"/admin/sm/TbDataPrivgrants/Editmodify.do?id=", "/admin/sm/TbDataPrivgrants/doDelete.do?id=",
		"/admin/sm/TbDataPrivgrants/doEdit.do?parentId=")%>
<h4>新增数据权限</h4>
<html:form action="/admin/sm/TbDataPrivgrants/doSave" method="post">
<input type="hidden" name="actionControl" value="SAVE">
<table border="0" cellpadding="3">
  <tr><td>上级编号</td><td><html:text property="parentId" size="10"/> (-1为顶级)</td></tr>
  <tr><td>编码</td><td><html:text property="code" size="20"/></td></tr>
  <tr><td>名称</td><td><html:text property="name" size="20"/></td></tr>
  <tr><td>备注</td><td><html:text property="remark" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/></td></tr>
</table>
</html:form>
</body>
</html>
