<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ include file="/admin/sm/tree.jspf" %>
<bean:define id="xml" name="TbsmorganForm" property="xmlOrganAll" type="java.lang.String"/>
<html>
<head><title>组织机构</title></head>
<body>
<h3>组织机构</h3>
<%=tree(xml, request.getContextPath(), null, null, "/admin/sm/TbSmOrgan/Editmodify.do?id=",
		"/admin/sm/TbSmOrgan/SaveDelete.do?id=", "/admin/sm/TbSmOrgan/Edit.do?orgParentid=")%>
<h4>新增机构</h4>
<html:form action="/admin/sm/TbSmOrgan/Save" method="post">
<input type="hidden" name="actionControl" value="SAVE">
<table border="0" cellpadding="3">
  <tr><td>上级机构编号</td><td><html:text property="orgParentid" size="10"/> (-1为顶级机构)</td></tr>
  <tr><td>机构编码</td><td><html:text property="orgCode" size="20"/></td></tr>
  <tr><td>机构名称</td><td><html:text property="orgName" size="20"/></td></tr>
  <tr><td>状态</td><td><html:text property="orgStatus" size="10"/></td></tr>
  <tr><td>机构类型</td><td><html:text property="orgTypeid" size="10"/></td></tr>
  <tr><td>分支编号</td><td><html:text property="orgBranchid" size="10"/></td></tr>
  <tr><td>描述</td><td><html:text property="orgDesc" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/></td></tr>
</table>
</html:form>
</body>
</html>
