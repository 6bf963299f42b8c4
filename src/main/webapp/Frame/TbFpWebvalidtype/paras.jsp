<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>校验类型的属性</title></head>
<body>
<h3>校验类型 <bean:write name="FrameTbFpWebvalidtypeForm" property="qvalidId" format="0"/> 的属性</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>ID</th><th>属性ID</th><th>顺序</th><th></th></tr>
<logic:iterate id="row" name="pageList" scope="request">
<tr>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="attrId" format="0"/></td>
  <td><bean:write name="row" property="attrSeq" format="0"/></td>
  <td><a href="<html:rewrite page="/Frame/TbFpWebvalidtype/doDeleteParas.do"/>?id=<bean:write name="row" property="id" format="0"/>&amp;validId=<bean:write name="row" property="validId" format="0"/>">删除</a></td>
</tr>
</logic:iterate>
</table>
<html:form action="/Frame/TbFpWebvalidtype/doSaveParas">
<input type="hidden" name="validId" value="<bean:write name="FrameTbFpWebvalidtypeForm" property="qvalidId" format="0"/>">
<table border="0" cellpadding="3">
  <tr><td>属性ID</td><td><html:text property="attrId" size="10"/></td></tr>
  <tr><td>顺序</td><td><html:text property="attrSeq" size="10"/></td></tr>
  <tr><td></td><td><html:submit value="增加"/> <html:link page="/Frame/TbFpWebvalidtype/List.do">返回</html:link></td></tr>
</table>
</html:form>
</body>
</html>
