<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>应用功能</title></head>
<body>
<h3>应用功能</h3>
<html:form action="/app/am/TbFpFunctionInfo/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <logic:equal name="TbFpFunctionInfoForm" property="actionControl" value="SAVE">
  <tr><td>功能Id</td><td><html:text property="id" size="10"/></td></tr>
  </logic:equal>
  <logic:notEqual name="TbFpFunctionInfoForm" property="actionControl" value="SAVE">
  <tr><td>功能Id</td><td><html:hidden property="id" write="true"/></td></tr>
  </logic:notEqual>
  <tr><td>appKey</td><td><html:text property="appKey" size="30"/></td></tr>
  <tr><td>功能名称</td><td><html:text property="functionName" size="30"/></td></tr>
  <tr><td>参数xml (ecsConfig下)</td><td><html:text property="paraXmlPath" size="50"/></td></tr>
  <tr><td>缺省实现类</td><td><html:text property="defaultImp" size="60"/></td></tr>
  <tr><td>热部署</td><td><html:select property="hotDeploy"><html:option value="N">N</html:option><html:option value="Y">Y</html:option></html:select></td></tr>
  <tr><td>热部署类</td><td><html:text property="hotClasses" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbFpFunctionInfo/QueryList.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
