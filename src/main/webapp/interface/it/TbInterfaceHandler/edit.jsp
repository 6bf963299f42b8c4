<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口处理器</title></head>
<body>
<h3><logic:equal name="TbInterfaceHandlerForm" property="actionControl" value="SAVE">增加处理器 (同时增加参数 code 和 content)</logic:equal><logic:equal name="TbInterfaceHandlerForm" property="actionControl" value="MODIFYSAVE">修改处理器</logic:equal></h3>
<html:form action="/interface/it/TbInterfaceHandler/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <logic:equal name="TbInterfaceHandlerForm" property="actionControl" value="MODIFYSAVE"><tr><td>处理器Id</td><td><html:hidden property="id" write="true"/></td></tr></logic:equal>
  <tr><td>接口</td><td><html:select property="asId"><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>处理类</td><td><html:text property="handerImp" size="80"/></td></tr>
  <tr><td>顺序</td><td><html:text property="appHandlerOrder" size="10"/></td></tr>
  <tr><td>状态</td><td><html:text property="states" size="10"/> (SOA: 在用)</td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/interface/it/TbInterfaceHandler/AllList.do" paramId="queryInterfaceId" paramName="TbInterfaceHandlerForm" paramProperty="queryInterfaceId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
