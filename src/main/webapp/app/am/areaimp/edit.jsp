<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>地区实现</title></head>
<body>
<h3>地区实现</h3>
<html:form action="/app/am/TbAppAreaImp/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <logic:equal name="TbAppAreaImpForm" property="actionControl" value="SAVE">
  <tr><td>实现Id</td><td><html:text property="id" size="10"/></td></tr>
  </logic:equal>
  <logic:notEqual name="TbAppAreaImpForm" property="actionControl" value="SAVE">
  <tr><td>实现Id</td><td><html:hidden property="id" write="true"/></td></tr>
  </logic:notEqual>
  <tr><td>功能</td><td><html:select property="functionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>机构</td><td><html:select property="orgId"><html:options collection="allOragan" property="key" labelProperty="value"/></html:select></td></tr>
  <tr><td>实现类</td><td><html:text property="impClass" size="60"/></td></tr>
  <tr><td>映射xml</td><td><html:text property="mappingXmlPath" size="50"/></td></tr>
  <tr><td>最大并发</td><td><html:text property="appimpMaxentities" size="6"/></td></tr>
  <tr><td>状态</td><td><html:select property="states"><html:option value="SOA">SOA</html:option><html:option value="SOC">SOC</html:option></html:select></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbAppAreaImp/AllList.do" paramId="queryFunctionId" paramName="TbAppAreaImpForm" paramProperty="queryFunctionId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
