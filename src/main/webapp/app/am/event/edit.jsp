<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>事件</title></head>
<body>
<h3>事件</h3>
<html:form action="/app/am/TbAppEvent/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <logic:equal name="TbAppEventForm" property="actionControl" value="SAVE">
  <tr><td>事件Id</td><td><html:text property="id" size="10"/></td></tr>
  </logic:equal>
  <logic:notEqual name="TbAppEventForm" property="actionControl" value="SAVE">
  <tr><td>事件Id</td><td><html:hidden property="id" write="true"/></td></tr>
  </logic:notEqual>
  <tr><td>功能</td><td><html:select property="functionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>事件类</td><td><html:text property="eventClass" size="60"/></td></tr>
  <tr><td>事件Id类</td><td><html:text property="eventIdClass" size="60"/></td></tr>
  <tr><td>顺序</td><td><html:text property="appEventOrder" size="6"/></td></tr>
  <tr><td>忽略异常</td><td><html:select property="ignoreExceptions"><html:option value="Y">Y</html:option><html:option value="N">N</html:option></html:select></td></tr>
  <tr><td>状态</td><td><html:select property="states"><html:option value="SOA">SOA</html:option><html:option value="SOC">SOC</html:option></html:select></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbAppEvent/AllList.do" paramId="queryFunctionId" paramName="TbAppEventForm" paramProperty="queryFunctionId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
