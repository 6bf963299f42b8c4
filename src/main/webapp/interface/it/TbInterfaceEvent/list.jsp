<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口事件</title></head>
<body>
<h3>接口事件</h3>
<html:form action="/interface/it/TbInterfaceEvent/AllList" method="post">
接口 <html:select property="queryInterfaceId"><html:option value="-1">请选择接口</html:option><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
<html:link page="/interface/it/TbInterfaceEvent/Edit.do" paramId="queryInterfaceId" paramName="TbInterfaceEventForm" paramProperty="queryInterfaceId">增加事件</html:link>
<html:link page="/interface/it/TbInterfaceConfig/QueryList.do">接口定义</html:link>
</html:form>
<html:form action="/interface/it/TbInterfaceEvent/SaveDelete" method="post">
<html:hidden property="queryInterfaceId"/>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>事件Id</th><th>接口Id</th><th>事件类</th><th>事件Id类</th><th>顺序</th><th>忽略的异常</th><th>状态</th><th>操作</th></tr>
<logic:notEmpty name="TbInterfaceEventForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="TbInterfaceEventForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="asId" format="0"/></td>
  <td><bean:write name="row" property="eventClass"/></td>
  <td><bean:write name="row" property="eventIdClass"/></td>
  <td><bean:write name="row" property="eventOrder" format="0"/></td>
  <td><bean:write name="row" property="ignoreExceptions"/></td>
  <td><bean:write name="row" property="states"/></td>
  <td nowrap>
    <html:link page="/interface/it/TbInterfaceEvent/Editmodify.do" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/interface/it/TbInterfaceEventPara/AllList.do" paramId="queryEventId" paramName="row" paramProperty="id">参数</html:link>
  </td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<html:submit value="删除选中的事件"/>
</html:form>
<bean:write name="TbInterfaceEventForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
