<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>修改机构</title></head>
<body>
<h3>修改机构</h3>
<html:form action="/admin/sm/TbSmOrgan/Save" method="post">
<input type="hidden" name="actionControl" value="MODIFYSAVE">
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>上级机构编号</td><td><html:text property="orgParentid" size="10"/> (-1为顶级机构)</td></tr>
  <tr><td>机构编码</td><td><html:text property="orgCode" size="20"/></td></tr>
  <tr><td>机构名称</td><td><html:text property="orgName" size="20"/></td></tr>
  <tr><td>状态</td><td><html:text property="orgStatus" size="10"/></td></tr>
  <tr><td>机构类型</td><td><html:text property="orgTypeid" size="10"/></td></tr>
  <tr><td>分支编号</td><td><html:text property="orgBranchid" size="10"/></td></tr>
  <tr><td>描述</td><td><html:text property="orgDesc" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/admin/sm/TbSmOrgan/Edit.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
