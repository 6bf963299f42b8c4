<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>处理器参数</title></head>
<body>
<h3>处理器参数</h3>
<html:form action="/app/am/TbAppHandlerparas/AllList" method="get">
处理器Id <html:text property="queryHandlerId" size="10"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbAppHandlerparas/Edit.do" paramId="queryHandlerId" paramName="TbAppHandlerparasForm" paramProperty="queryHandlerId">新增参数</html:link>
  <html:link page="/app/am/TbAppHandler/AllList.do">返回处理器</html:link></p>
<html:form action="/app/am/TbAppHandlerparas/SaveDelete" method="post">
<html:hidden property="queryHandlerId"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>Id</th><th>处理器Id</th><th>参数编码</th><th>参数值</th><th>操作</th></tr>
<logic:present name="List">
<logic:iterate id="para" name="List">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="para" property="id" format="#"/>"></td>
  <td><bean:write name="para" property="id" format="#"/></td>
  <td><bean:write name="para" property="handerId" format="#"/></td>
  <td><bean:write name="para" property="paraCode"/></td>
  <td><bean:write name="para" property="paraValue"/></td>
  <td><html:link page="/app/am/TbAppHandlerparas/Editmodify.do" paramId="selectIDs" paramName="para" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</logic:present>
</table>
<html:submit value="删除选中的参数" onclick="return confirm('确定删除?')"/>
</html:form>
</body>
</html>
