<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>事件</title></head>
<body>
<h3>事件</h3>
<html:form action="/app/am/TbAppEvent/AllList" method="get">
功能 <html:select property="queryFunctionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbAppEvent/Edit.do" paramId="queryFunctionId" paramName="TbAppEventForm" paramProperty="queryFunctionId">新增事件</html:link>
  <html:link page="/app/am/TbFpFunctionInfo/QueryList.do">返回功能列表</html:link></p>
<html:form action="/app/am/TbAppEvent/SaveDelete" method="post">
<html:hidden property="queryFunctionId"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>事件Id</th><th>功能Id</th><th>顺序</th><th>事件类</th><th>事件Id类</th><th>忽略异常</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="event" name="TbAppEventForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="event" property="id" format="#"/>"></td>
  <td><bean:write name="event" property="id" format="#"/></td>
  <td><bean:write name="event" property="functionId" format="#"/></td>
  <td><bean:write name="event" property="appEventOrder" format="#"/></td>
  <td><bean:write name="event" property="eventClass"/></td>
  <td><bean:write name="event" property="eventIdClass"/></td>
  <td><bean:write name="event" property="ignoreExceptions"/></td>
  <td><bean:write name="event" property="states"/></td>
  <td><html:link page="/app/am/TbAppEvent/Editmodify.do" paramId="selectIDs" paramName="event" paramProperty="id">修改</html:link>
    <html:link page="/app/am/TbAppEventPara/AllList.do" paramId="queryEventId" paramName="event" paramProperty="id">参数</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的事件" onclick="return confirm('确定删除?')"/>
</html:form>
<bean:write name="TbAppEventForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
