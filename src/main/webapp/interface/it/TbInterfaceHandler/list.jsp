<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>接口处理器</title></head>
<body>
<h3>接口处理器</h3>
<html:form action="/interface/it/TbInterfaceHandler/AllList" method="post">
接口 <html:select property="queryInterfaceId"><html:option value="-1">请选择接口</html:option><html:options collection="allInterfaces" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
<html:link page="/interface/it/TbInterfaceHandler/Edit.do" paramId="queryInterfaceId" paramName="TbInterfaceHandlerForm" paramProperty="queryInterfaceId">增加处理器</html:link>
<html:link page="/interface/it/TbInterfaceConfig/QueryList.do">接口定义</html:link>
</html:form>
<html:form action="/interface/it/TbInterfaceHandler/SaveDelete" method="post">
<html:hidden property="queryInterfaceId"/>
<table id="list" border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>处理器Id</th><th>接口Id</th><th>处理类</th><th>顺序</th><th>状态</th><th>操作</th></tr>
<logic:notEmpty name="TbInterfaceHandlerForm" property="hpage.thisPageElements">
<logic:iterate id="row" name="TbInterfaceHandlerForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="row" property="id" format="0"/>"></td>
  <td><bean:write name="row" property="id" format="0"/></td>
  <td><bean:write name="row" property="asId" format="0"/></td>
  <td><bean:write name="row" property="handerImp"/></td>
  <td><bean:write name="row" property="appHandlerOrder" format="0"/></td>
  <td><bean:write name="row" property="states"/></td>
  <td nowrap>
    <html:link page="/interface/it/TbInterfaceHandler/Editmodify.do" paramId="selectIDs" paramName="row" paramProperty="id">修改</html:link>
    <html:link page="/interface/it/TbInterfaceHandlerparas/AllList.do" paramId="queryHandlerId" paramName="row" paramProperty="id">参数</html:link>
  </td>
</tr>
</logic:iterate>
</logic:notEmpty>
</table>
<html:submit value="删除选中的处理器"/>
</html:form>
<bean:write name="TbInterfaceHandlerForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
