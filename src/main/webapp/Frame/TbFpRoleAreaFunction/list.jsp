<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>地区角色功能</title></head>
<body>
<h3>地区功能与校验组</h3>
<html:form action="/Frame/TbFpRoleAreaFunction/List" method="get">
功能编码 <html:text property="queryCode" size="10"/> 功能名称 <html:text property="queryName" size="15"/>
<logic:equal name="FrameTbFpRoleAreaFunctionForm" property="loginOrgId" value="2">地区ID <html:text property="queryOrgId" size="6"/></logic:equal>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/Frame/TbFpRoleAreaFunction/doAdd.do?actionControl=SAVE">新增</html:link></p>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>功能编码</th><th>校验组ID</th><th>地区ID</th><th>顺序</th><th></th></tr>
<logic:iterate id="row" name="FrameTbFpRoleAreaFunctionForm" property="hpage.thisPageElements">
<tr>
  <td><bean:write name="row" property="id.functionId" format="0"/></td>
  <td><bean:write name="row" property="id.groupId" format="0"/></td>
  <td><bean:write name="row" property="id.orgId" format="0"/></td>
  <td><bean:write name="row" property="ordernum" format="0"/></td>
  <td><a href="<html:rewrite page="/Frame/TbFpRoleAreaFunction/doDelete.do"/>?functionId=<bean:write name="row" property="id.functionId" format="0"/>&amp;groupId=<bean:write name="row" property="id.groupId" format="0"/>&amp;orgId=<bean:write name="row" property="id.orgId" format="0"/>">删除</a></td>
</tr>
</logic:iterate>
</table>
<bean:write name="FrameTbFpRoleAreaFunctionForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
