<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口错误日志</title></head>
<body>
<h3>接口错误日志</h3>
<html:form action="/Frame/TbInterfaceErrorLog/QueryList" method="post">
接口编码 <html:text property="itKey" size="20"/>
<html:submit value="查询"/>
</html:form>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>错误编码</th><th>接口编码</th><th>接口名称</th><th>时间</th><th>地区</th><th>类型</th><th>操作</th></tr>
<logic:notEmpty name="FrameTbInterfaceErrorLogForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="FrameTbInterfaceErrorLogForm" property="hpage.thisPageElements">
<tr>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="errcode"/></td>
  <td><bean:write name="row" property="itKey"/></td>
  <td><bean:write name="row" property="name"/></td>
  <td><bean:write name="row" property="logTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="careaCode"/></td>
  <td><bean:write name="row" property="errotype"/></td>
  <td><html:link page="/Frame/TbInterfaceErrorLog/detail.do" paramId="id" paramName="row" paramProperty="id">详细</html:link></td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<bean:write name="FrameTbInterfaceErrorLogForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
