<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>前台功能</title></head>
<body>
<h3>前台功能</h3>
<html:form action="/Frame/TbFpFunction/doSave">
<html:hidden property="actionControl"/>
<html:hidden property="orgId"/>
<table border="0" cellpadding="3">
<logic:equal name="FrameTbFpFunctionForm" property="actionControl" value="MODIFY">
  <tr><td>功能编码</td><td><html:hidden property="id"/><bean:write name="FrameTbFpFunctionForm" property="functionid" format="0"/></td></tr>
</logic:equal>
<logic:notEqual name="FrameTbFpFunctionForm" property="actionControl" value="MODIFY">
  <tr><td>功能编码</td><td><html:text property="functionid" size="10"/></td></tr>
</logic:notEqual>
  <tr><td>名称</td><td><html:text property="name" size="40"/></td></tr>
  <tr><td>需登录</td><td><html:select property="islogin"><html:option value="Y">是</html:option><html:option value="N">否</html:option></html:select></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbFpFunction/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
