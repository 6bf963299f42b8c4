<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>地区实现参数</title></head>
<body>
<h3>地区实现参数</h3>
<html:form action="/app/am/TbAppImpPara/AllList" method="get">
实现Id <html:text property="queryImpId" size="10"/>
<html:submit value="查询"/>
</html:form>
<p><html:link page="/app/am/TbAppImpPara/Edit.do" paramId="queryImpId" paramName="TbAppImpParaForm" paramProperty="queryImpId">新增参数</html:link>
  <html:link page="/app/am/TbAppAreaImp/AllList.do">返回地区实现</html:link></p>
<html:form action="/app/am/TbAppImpPara/SaveDelete" method="post">
<html:hidden property="queryImpId"/>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th><th>Id</th><th>实现Id</th><th>参数编码</th><th>参数值</th><th>操作</th></tr>
<logic:present name="List">
<logic:iterate id="para" name="List">
<tr>
  <td><input type="checkbox" name="selectIDs" value="<bean:write name="para" property="id" format="#"/>"></td>
  <td><bean:write name="para" property="id" format="#"/></td>
  <td><bean:write name="para" property="impId" format="#"/></td>
  <td><bean:write name="para" property="paraCode"/></td>
  <td><bean:write name="para" property="paraValue"/></td>
  <td><html:link page="/app/am/TbAppImpPara/Editmodify.do" paramId="selectIDs" paramName="para" paramProperty="id">修改</html:link></td>
</tr>
</logic:iterate>
</logic:present>
</table>
<html:submit value="删除选中的参数" onclick="return confirm('确定删除?')"/>
</html:form>
</body>
</html>
