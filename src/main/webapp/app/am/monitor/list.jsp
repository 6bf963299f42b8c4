<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>应用监控</title></head>
<body>
<h3>应用监控</h3>
<html:form action="/app/am/TbAppAccessMonitor/QueryList" method="get">
appKey <html:text property="queryAppName" size="20"/>
开始日期 <html:text property="queryStartTime" size="10"/>
结束日期 <html:text property="queryEndTime" size="10"/> (yyyy-MM-dd, 至少给一个条件)
<html:submit value="查询"/>
</html:form>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>appKey</th><th>应用名称</th><th>机构Id</th><th>实现类</th><th>开始时间</th><th>结束时间</th><th>结果</th><th>结果信息</th><th>运行中</th></tr>
<logic:iterate id="row" name="TbAppAccessMonitorForm" property="hpage.thisPageElements">
<tr>
  <td><bean:write name="row" property="id" format="#"/></td>
  <td><bean:write name="row" property="name"/></td>
  <td><bean:write name="row" property="displayName"/></td>
  <td><bean:write name="row" property="orgId" format="#"/></td>
  <td><bean:write name="row" property="impClass"/></td>
  <td><bean:write name="row" property="startTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="endtime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="result1"/></td>
  <td><bean:write name="row" property="resultInfo"/></td>
  <td><bean:write name="row" property="running"/></td>
</tr>
</logic:iterate>
</table>
<bean:write name="TbAppAccessMonitorForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
