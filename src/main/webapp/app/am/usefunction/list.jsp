<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>用户功能</title></head>
<body>
<h3>用户功能</h3>
<html:form action="/app/am/TbAppUsefunctioninfo/QueryList" method="get">
功能Id <html:text property="queryFunctionId" size="10"/>
<html:submit value="查询"/>
</html:form>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>用户Id</th><th>功能Id</th><th>操作</th></tr>
<logic:present name="data">
<logic:iterate id="row" name="data">
<tr>
  <td><bean:write name="row" property="userId" format="#"/></td>
  <td><bean:write name="row" property="functionId" format="#"/></td>
  <td><a href="<html:rewrite page="/app/am/TbAppUsefunctioninfo/SaveDelete.do"/>?userId=<bean:write name="row" property="userId" format="#"/>&amp;functionId=<bean:write name="row" property="functionId" format="#"/>" onclick="return confirm('确定删除?')">删除</a></td>
</tr>
</logic:iterate>
</logic:present>
</table>
<h4>增加用户功能</h4>
<html:form action="/app/am/TbAppUsefunctioninfo/Save" method="post">
用户Id <html:text property="userId" size="10" value=""/>
功能Id <html:text property="functionId" size="10" value=""/>
<html:submit value="增加"/>
</html:form>
</body>
</html>
