<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>地区实现参数</title></head>
<body>
<h3>地区实现参数</h3>
<html:form action="/app/am/TbAppImpPara/Save" method="post">
<html:hidden property="actionControl"/>
<html:hidden property="id"/>
<table border="0" cellpadding="3">
  <tr><td>实现Id</td><td><html:text property="impId" size="10"/></td></tr>
  <tr><td>参数编码</td><td><html:text property="paraCode" size="30"/></td></tr>
  <tr><td>参数值</td><td><html:text property="paraValue" size="60"/></td></tr>
  <tr><td></td><td><html:submit value="保存"/> <html:link page="/app/am/TbAppImpPara/AllList.do" paramId="queryImpId" paramName="TbAppImpParaForm" paramProperty="queryImpId">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
