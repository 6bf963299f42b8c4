<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>处理器</title></head>
<body>
<h3>处理器</h3>
<html:form action="/app/am/TbAppHandler/AllList" method="get">
功能 <html:select property="queryFunctionId"><html:options collection="allFunctions" property="key" labelProperty="value"/></html:select>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbAppHandler/Edit.do" paramId="queryFunctionId" paramName="TbAppHandlerForm" paramProperty="queryFunctionId">新增处理器</html:link>
  <html:link page="/app/am/TbFpFunctionInfo/QueryList.do">返回功能列表</html:link></p>
<html:form action="/app/am/TbAppHandler/SaveDelete" method="post">
<html:hidden property="queryFunctionId"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>处理器Id</th><th>功能Id</th><th>顺序</th><th>处理器类</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="handler" name="TbAppHandlerForm" property="hpage.thisPageElements">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="handler" property="id" format="#"/>"></td>
  <td><bean:write name="handler" property="id" format="#"/></td>
  <td><bean:write name="handler" property="functionId" format="#"/></td>
  <td><bean:write name="handler" property="appHandlerOrder" format="#"/></td>
  <td><bean:write name="handler" property="handerImp"/></td>
  <td><bean:write name="handler" property="state1"/></td>
  <td><html:link page="/app/am/TbAppHandler/Editmodify.do" paramId="selectIDs" paramName="handler" paramProperty="id">修改</html:link>
    <html:link page="/app/am/TbAppHandlerparas/AllList.do" paramId="queryHandlerId" paramName="handler" paramProperty="id">参数</html:link></td>
</tr>
</logic:iterate>
</table>
<html:submit value="删除选中的处理器" onclick="return confirm('确定删除?')"/>
</html:form>
<bean:write name="TbAppHandlerForm" property="hpage.pageDescription" filter="false"/>
</body>
</html>
