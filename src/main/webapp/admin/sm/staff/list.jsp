<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="/WEB-INF/admin.tld" prefix="admin" %>
<html>
<head><title>员工管理</title></head>
<body>
<h3>员工管理</h3>
<html:form action="/admin/sm/TbSmSysstaff/QueryList" method="post">
工号 <html:text property="queryStaffId" size="10"/>
姓名 <html:text property="queryStaffName" size="10"/>
机构 <admin:areaOption name="TbSmSysstaffForm" property="queryStaffOraganId"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/admin/sm/TbSmSysstaff/Edit.do">新增员工</html:link></p>
<html:form action="/admin/sm/TbSmSysstaff/SaveDelete" method="post">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>工号</th><th>姓名</th><th>机构</th><th>状态</th><th>联系电话</th><th>操作</th></tr>
<logic:iterate id="staff" name="TbSmSysstaffForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="staff" property="id"/>"></td>
  <td><bean:write name="staff" property="id"/></td>
  <td><bean:write name="staff" property="staffName"/></td>
  <td><logic:notEmpty name="staff" property="frameTbSmOrgan"><bean:write name="staff" property="frameTbSmOrgan.orgName"/></logic:notEmpty></td>
  <td><bean:write name="staff" property="staffStatus"/></td>
  <td><bean:write name="staff" property="linkPhone"/></td>
  <td><html:link page="/admin/sm/TbSmSysstaff/Editmodify.do" paramId="selectIDs" paramName="staff" paramProperty="id">修改</html:link>
    <html:link page="/admin/sm/TbSmPrivgrants/EditRole.do" paramId="selectIDs" paramName="staff" paramProperty="id">角色</html:link>
    <html:link page="/admin/sm/TbSmPrivgrants/EditPriv.do" paramId="selectIDs" paramName="staff" paramProperty="id">权限</html:link>
    <html:link page="/admin/sm/TbDataPrivgrants/doEditDataPriv.do" paramId="selectIDs" paramName="staff" paramProperty="id">数据权限</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的员工" onclick="return confirm('确定删除?')"/>
</html:form>
<bean:write name="TbSmSysstaffForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
