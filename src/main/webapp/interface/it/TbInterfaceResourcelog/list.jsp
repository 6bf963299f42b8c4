<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口资源日志</title></head>
<body>
<h3>接口资源日志</h3>
<html:form action="/interface/it/TbInterfaceResourcelog/QueryList" method="post">
接口 <html:select property="queryInterfaceName"><html:option value="">全部</html:option><html:options collection="allInterfaces" property="value" labelProperty="value"/></html:select>
开始日期 <html:text property="queryStartTime" size="10"/>
结束日期 <html:text property="queryEndTime" size="10"/> (yyyy-MM-dd, 至少给出一个条件)
<html:submit value="查询"/>
</html:form>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th>Id</th><th>接口编码</th><th>接口名称</th><th>开始时间</th><th>结束时间</th><th>结果</th><th>结果信息</th></tr>
<logic:notEmpty name="TbInterfaceResourcelogForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="TbInterfaceResourcelogForm" property="hpage.thisPageElements">
<tr>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="name"/></td>
  <td><bean:write name="row" property="displayName"/></td>
  <td><bean:write name="row" property="startTime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="endtime" format="yyyy-MM-dd HH:mm:ss"/></td>
  <td><bean:write name="row" property="results"/></td>
  <td><bean:write name="row" property="resultInfo"/></td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<bean:write name="TbInterfaceResourcelogForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
