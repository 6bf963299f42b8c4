<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>处理器参数</title></head>
<body>
<h3><logic:equal name="TbInterfaceHandlerparasForm" property="actionControl" value="SAVE">增加处理器参数</logic:equal><logic:equal name="TbInterfaceHandlerparasForm" property="actionControl" value="MODIFYSAVE">修改处理器参数</logic:equal></h3>
<html:form action="/interface/it/TbInterfaceHandlerparas/Save" method="post">
<html:hidden property="actionControl"/>
<table border="0" cellpadding="3">
  <logic:equal name="TbInterfaceHandlerparasForm" property="actionControl" value="MODIFYSAVE"><tr><td>参数Id</td><td><html:hidden property="id" write="true"/></td></tr></logic:equal>
  <tr><td>处理器Id</td><td><html:text property="handerId" size="10"/></td></tr>
  <tr><td>参数编码</td><td><html:text property="paraCode" size="40"/></td></tr>
  <tr><td>参数值</td><td><html:textarea property="paraValue" cols="60" rows="3"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/interface/it/TbInterfaceHandlerparas/AllList.do" paramId="queryHandlerId" paramName="TbInterfaceHandlerparasForm" paramProperty="queryHandlerId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
