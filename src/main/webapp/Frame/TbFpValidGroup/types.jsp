<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验组的校验类型</title></head>
<body>
<h3>校验组 <bean:write name="FrameTbFpValidGroupForm" property="groupId" format="0"/> 的校验类型</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>ID</th><th>校验类型ID</th><th>顺序</th><th></th></tr>
<logic:iterate id="row" name="pageList" scope="request">
<tr>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="validId" format="0"/></td>
  <td><bean:write name="row" property="orderNum" format="0"/></td>
  <td><a href="<html:rewrite page="/Frame/TbFpValidGroup/doDeleteGroupTypes.do"/>?id=<bean:write name="row" property="id" format="0"/>&amp;groupId=<bean:write name="row" property="groupId" format="0"/>">删除</a></td>
</tr>
</logic:iterate>
</table>
<html:form action="/Frame/TbFpValidGroup/doSaveGroupTypes">
<html:hidden property="groupId"/>
<table border="0" cellpadding="3">
  <tr><td>校验类型ID</td><td><html:text property="validId" size="10"/></td></tr>
  <tr><td>顺序</td><td><html:text property="orderNum" size="10"/></td></tr>
  <tr><td></td><td><html:submit value="增加"/> <html:link page="/Frame/TbFpValidGroup/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
