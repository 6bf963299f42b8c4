<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>处理器参数</title></head>
<body>
<h3>处理器参数</h3>
<html:form action="/interface/it/TbInterfaceHandlerparas/AllList" method="post">
处理器Id <html:text property="queryHandlerId" size="10"/>
<html:submit value="查询"/>
<html:link page="/interface/it/TbInterfaceHandlerparas/Edit.do" paramId="queryHandlerId" paramName="TbInterfaceHandlerparasForm" paramProperty="queryHandlerId">增加参数</html:link>
<html:link page="/interface/it/TbInterfaceHandler/AllList.do">处理器</html:link>
</html:form>
<html:form action="/interface/it/TbInterfaceHandlerparas/SaveDelete" method="post">
<html:hidden property="queryHandlerId"/>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>参数Id</th><th>处理器Id</th><th>参数编码</th><th>参数值</th><th>操作</th></tr>
<logic:notEmpty name="List" scope="request">
<logic:iterate id="row" name="List" scope="request">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="handerId" format="0"/></td>
  <td><bean:write name="row" property="paraCode"/></td>
  <td><bean:write name="row" property="paraValue"/></td>
  <td><html:link page="/interface/it/TbInterfaceHandlerparas/Editmodify.do" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<html:submit value="删除选中的参数"/>
</html:form>
</body>
</html>
