<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口初始化参数</title></head>
<body>
<h3><logic:equal name="TbInterfaceInitParaForm" property="actionControl" value="SAVE">增加初始化参数</logic:equal><logic:equal name="TbInterfaceInitParaForm" property="actionControl" value="MODIFYSAVE">修改初始化参数</logic:equal></h3>
<html:form action="/interface/it/TbInterfaceInitPara/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <tr><td>参数Id</td><td><logic:equal name="TbInterfaceInitParaForm" property="actionControl" value="SAVE"><html:text property="id" size="10"/></logic:equal><logic:notEqual name="TbInterfaceInitParaForm" property="actionControl" value="SAVE"><html:hidden property="id" write="true"/></logic:notEqual></td></tr>
  <tr><td>接口</td><td><html:select property="asId"><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>参数编码</td><td><html:text property="paraCode" size="40"/></td></tr>
  <tr><td>参数值</td><td><html:textarea property="paraValue" cols="60" rows="3"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/interface/it/TbInterfaceInitPara/AllList.do" paramId="queryInterfaceId" paramName="TbInterfaceInitParaForm" paramProperty="queryInterfaceId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
