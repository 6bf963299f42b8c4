<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>配置类型</title></head>
<body>
<h3>配置类型</h3>
<html:form action="/Frame/TbConfigType/doSave">
<html:hidden property="actionControl"/>
<logic:equal name="FrameTbConfigTypeForm" property="actionControl" value="MODIFY"><html:hidden property="id"/></logic:equal>
<table border="0" cellpadding="3">
  <tr><td>类型编码</td><td><html:text property="typeCode" size="40"/></td></tr>
  <tr><td>类型名称</td><td><html:text property="typeName" size="40"/></td></tr>
  <tr><td>备用1</td><td><html:text property="bk1" size="40"/></td></tr>
  <tr><td>备用2</td><td><html:text property="bk2" size="40"/></td></tr>
  <tr><td>备用3</td><td><html:text property="bk3" size="40"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/Frame/TbConfigType/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
