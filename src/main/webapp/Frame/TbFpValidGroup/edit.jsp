<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验组</title></head>
<body>
<h3>校验组</h3>
<html:form action="/Frame/TbFpValidGroup/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbFpValidGroupForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>组名称</td><td><html:text property="validGroupName" size="40"/></td></tr>
  <tr><td>描述</td><td><html:text property="des" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbFpValidGroup/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
