<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口事件</title></head>
<body>
<h3><logic:equal name="TbInterfaceEventForm" property="actionControl" value="SAVE">增加事件</logic:equal><logic:equal name="TbInterfaceEventForm" property="actionControl" value="MODIFYSAVE">修改事件</logic:equal></h3>
<html:form action="/interface/it/TbInterfaceEvent/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>事件Id</td><td><logic:equal name="TbInterfaceEventForm" property="actionControl" value="SAVE"><html:text property="id" size="10"/></logic:equal><logic:notEqual name="TbInterfaceEventForm" property="actionControl" value="SAVE"><html:hidden property="id" write="true"/></logic:notEqual></td></tr>
  <tr><td>接口</td><td><html:select property="asId"><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>事件类</td><td><html:text property="eventClass" size="80"/></td></tr>
  <tr><td>事件Id类</td><td><html:text property="eventIdClass" size="80"/></td></tr>
  <tr><td>顺序</td><td><html:text property="eventOrder" size="10"/></td></tr>
  <tr><td>忽略的异常</td><td><html:text property="ignoreExceptions" size="80"/></td></tr>
  <tr><td>状态</td><td><html:text property="states" size="10"/> (SOA: 在用)</td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/interface/it/TbInterfaceEvent/AllList.do" paramId="queryInterfaceId" paramName="TbInterfaceEventForm" paramProperty="queryInterfaceId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
