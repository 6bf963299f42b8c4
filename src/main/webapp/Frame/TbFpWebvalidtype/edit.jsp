<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验类型</title></head>
<body>
<h3>校验类型</h3>
<html:form action="/Frame/TbFpWebvalidtype/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbFpWebvalidtypeForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>名称</td><td><html:text property="validName" size="40"/></td></tr>
  <tr><td>类型</td><td><html:text property="validType" size="20"/></td></tr>
  <tr><td>校验类</td><td><html:text property="validClass" size="60"/></td></tr>
  <tr><td>描述</td><td><html:text property="validDesc" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbFpWebvalidtype/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
