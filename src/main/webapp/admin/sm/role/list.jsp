<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>角色管理</title></head>
<body>
<h3>角色管理</h3>
<html:form action="/admin/sm/TbSmRole/QueryList" method="post">
角色名称 <html:text property="queryRoleName" size="20"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/admin/sm/TbSmRole/Edit.do">新增角色</html:link></p>
<html:form action="/admin/sm/TbSmRole/SaveDelete" method="post">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>编号</th><th>角色编码</th><th>角色名称</th><th>状态</th><th>描述</th><th>操作</th></tr>
<logic:iterate id="role" name="TbSmRoleForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="role" property="id" format="#"/>"></td>
  <td><bean:write name="role" property="id" format="#"/></td>
  <td><bean:write name="role" property="roleTypecode"/></td>
  <td><bean:write name="role" property="roleTypename"/></td>
  <td><bean:write name="role" property="roleStatus"/></td>
  <td><bean:write name="role" property="roleTypedesc"/></td>
  <td><html:link page="/admin/sm/TbSmRole/Editmodify.do" paramId="selectIDs" paramName="role" paramProperty="id">修改</html:link>
    <html:link page="/admin/sm/TbSmRolepriv/EditPriv.do" paramId="selectIDs" paramName="role" paramProperty="id">权限</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的角色" onclick="return confirm('确定删除?')"/>
</html:form>
<bean:write name="TbSmRoleForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
