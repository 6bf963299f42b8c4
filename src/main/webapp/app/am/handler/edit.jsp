<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>处理器</title></head>
<body>
<h3>处理器</h3>
<html:form action="/app/am/TbAppHandler/Save" method="post">
<html:hidden property="actionControl"/>
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>功能</td><td><html:select property="functionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>处理器类</td><td><html:text property="handerImp" size="60"/></td></tr>
  <tr><td>顺序</td><td><html:text property="appHandlerOrder" size="6"/></td></tr>
  <tr><td>状态</td><td><html:select property="state1"><html:option value="SOA">SOA</html:option><html:option value="SOC">SOC</html:option></html:select></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbAppHandler/AllList.do" paramId="queryFunctionId" paramName="TbAppHandlerForm" paramProperty="queryFunctionId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
