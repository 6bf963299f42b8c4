<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>处理器参数</title></head>
<body>
<h3>处理器参数</h3>
<html:form action="/app/am/TbAppHandlerparas/Save" method="post">
<html:hidden property="actionControl"/>
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>处理器Id</td><td><html:text property="handerId" size="10"/></td></tr>
  <tr><td>参数编码</td><td><html:text property="paraCode" size="30"/></td></tr>
  <tr><td>参数值</td><td><html:text property="paraValue" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbAppHandlerparas/AllList.do" paramId="queryHandlerId" paramName="TbAppHandlerparasForm" paramProperty="queryHandlerId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
